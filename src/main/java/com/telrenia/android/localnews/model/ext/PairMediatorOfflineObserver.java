/*
 * Adapts a Kotlin Function1 listener into a LiveData Observer with seven branches keyed on a mode
 * fixed at construction. Mode 0 gives the listener and value to
 * PairMediatorLiveData.onSecondChanged. Each remaining branch reads a static member of a different
 * class, null-checks the listener and then invokes it with the value. The constructor is the only
 * place that sets mode and callback, both final, so an instance keeps one branch for its lifetime.
 */
package com.telrenia.android.localnews.model.ext;

import androidx.lifecycle.Observer;

import com.telrenia.android.localnews.ui.comment.CommentListActivity;
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity;
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment;
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity;

import kotlin.jvm.internal.Intrinsics;

import election.ElectionDiscussFragment;

import kotlin.jvm.functions.Function1;

import relate.RelateFragment;

public final class PairMediatorOfflineObserver implements Observer {
    public final int mode;
    public final Function1 callback;

    // Modes other than 0 read a static field of their owning class before forwarding the value.
    @Override
    public final void onChanged(Object value) {
        // The numbered cases stop at 5, so a mode of 6, 10 or -1 takes the default branch that
        // reads RelateFragment.DEFAULT_VALUE.
        switch (mode) {
            case 0 : {
                PairMediatorLiveData.onSecondChanged(callback, value);
                break;
            }
            case 1 : {
                Function1 handler = callback;
                // Modes 1 to 5 and the default each read one static field, then call Intrinsics.checkNotNullParameter and
                // invoke, in that order.
                CommentListActivity.Launcher launcher = CommentListActivity.launcher;
                // When callback is null, checkNotNullParameter throws here and invoke is not
                // reached.
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
            case 2 : {
                Function1 handler = callback;
                int defaultIndex = ElectionDiscussFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
            case 3 : {
                Function1 handler = callback;
                WeatherDetailActivity.Launcher launcher = WeatherDetailActivity.launcher;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
            case 4 : {
                Function1 handler = callback;
                int zeroValue = NewsDetailBaseFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
            case 5 : {
                Function1 handler = callback;
                // Reading OfflineNewsActivity.Companion makes the JVM initialize that class first
                // if it has not been, ahead of delivery.
                OfflineNewsActivity.Companion companion = OfflineNewsActivity.Companion;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
            default : {
                Function1 handler = callback;
                int defaultValue = RelateFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
        }
    }

    /**
     * The arguments are stored without checks, and the listener is null-checked only inside
     * onChanged for modes other than 0.
     */
    public PairMediatorOfflineObserver(Function1 listener, int type) {
        mode = type;
        callback = listener;
    }
}
