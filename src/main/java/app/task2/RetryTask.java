/*
 * Runs one UI step chosen by mode. Mode 2 hides the soft keyboard for the activity hosting a
 * CitySearchFragment. Any other value moves the post editor's cursor to the end of its text.
 */
package app.task2;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.telrenia.android.localnews.ui.post.PostActivity;

import kotlin.jvm.internal.Intrinsics;


import app.home.CitySearchFragment;

import app.deeplink.ViewUtils;

/**
 * Mode picks the target type: 2 CitySearchFragment, anything else PostActivity (the modes for
 * Room's invalidation client and Amazon's metrics, kept out, are gone).
 */
public final class RetryTask implements Runnable {
    public final Object target;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 2:
                CitySearchFragment fragment = (CitySearchFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this step must run while it is.
                FragmentActivity requireActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                ViewUtils.hideKeyboard(requireActivity);
                return;
            default:
                PostActivity activity = (PostActivity) this.target;
                PostActivity.Launcher launcher = PostActivity.Launcher;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EditText editText = activity.getBinding().etContent;
                CharSequence text = activity.getBinding().etContent.getText();
                // Setting the selection to the text length puts the cursor after the last
                // character, for example position 5 for "hello". A null text gives position 0.
                editText.setSelection(text != null ? text.length() : 0);
                return;
        }
    }

    public RetryTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
