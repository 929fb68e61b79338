/*
 * Captures one target and a selector n, and run performs one step on it. The step is one of: a
 * metrics configuration callback, scheduling a close task on the local news list, opening the
 * keyboard on the post editor, or finishing a waterfall loader with the argument true.
 */
package com.amazon.device.ads;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.telrenia.android.localnews.ui.post.PostActivity;

import kotlin.jvm.internal.Intrinsics;

import waterfall.WaterfallLoader;

import databinding.ActivityPostBinding;
import databinding.NewsListBinding;

import app.foryou.LocalNewsFragment;

import app.task2.CloseTask;

// Runs one of several deferred actions on the captured target t; n selects the action.
public final class v_2 implements Runnable {
    public final Object t;
    public final int n;

    public v_2(Object obj, int i) {
        this.n = i;
        this.t = obj;
    }

    @Override
    public final void run() {
        switch (this.n) {
            case 0:
                DTBMetricsConfiguration.a((DTBMetricsConfiguration) this.t);
                return;
            case 1:
                LocalNewsFragment localNewsFragment = (LocalNewsFragment) this.t;
                Intrinsics.checkNotNullParameter(localNewsFragment, "this$0");
                NewsListBinding newsListBinding = (NewsListBinding) localNewsFragment.binding;
                // A null binding or a null list view makes this branch do nothing, so the close
                // task is scheduled only while the fragment's binding and list both exist.
                if (newsListBinding != null) {
                    View view = newsListBinding.list;
                    if (view != null) {
                        // Posts CloseTask with selector 1 to the list view, to run after a 500 ms
                        // delay.
                        view.postDelayed(new CloseTask(localNewsFragment, 1), 500);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                PostActivity postActivity = (PostActivity) this.t;
                PostActivity.Launcher launcher = PostActivity.Companion;
                Intrinsics.checkNotNullParameter(postActivity, "this$0");
                AppCompatEditText appCompatEditText = ((ActivityPostBinding) postActivity.getBinding()).etContent;
                // The null check on etContent throws before showKeyboard is reached if the binding
                // has no such view.
                Intrinsics.checkNotNullExpressionValue(appCompatEditText, "binding.etContent");
                postActivity.showKeyboard(appCompatEditText);
                return;
            default:
                WaterfallLoader loader = (WaterfallLoader) this.t;
                // Calls only finish(true); this task does not touch the loader's flags or listener
                // directly.
                loader.finish(true);
                return;
        }
    }
}
