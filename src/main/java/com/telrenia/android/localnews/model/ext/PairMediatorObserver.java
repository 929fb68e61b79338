/*
 * Connects a Kotlin Function1 listener to LiveData as an Observer, selecting one of four delivery
 * branches by a mode set once in the constructor. Mode 0 defers to
 * PairMediatorLiveData.onFirstChanged with the listener and value. The other branches invoke the
 * listener directly with the value it was given.
 */
package com.telrenia.android.localnews.model.ext;

import androidx.lifecycle.Observer;

import com.telrenia.android.localnews.ui.comment.CommentListActivity;
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity;
import com.telrenia.android.localnews.ui.settings.SelectLanguageActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class PairMediatorObserver implements Observer {
    public final int mode;
    public final Function1 callback;

    // Modes other than 0 read a static field of their owning class before forwarding the value.
    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0 : {
                PairMediatorLiveData.onFirstChanged(callback, value);
                break;
            }
            case 1 : {
                Function1 handler = callback;
                // Reading CommentListActivity.launcher initializes that class first if it has not
                // been, before the listener runs.
                CommentListActivity.Launcher launcher = CommentListActivity.launcher;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
            case 2 : {
                Function1 handler = callback;
                WeatherDetailActivity.Launcher launcher = WeatherDetailActivity.launcher;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
            // Mode 3 and higher, and any negative mode, fall here; for mode 3 the listener is
            // invoked after SelectLanguageActivity.DEFAULT_TAB is read.
            default : {
                Function1 handler = callback;
                int defaultTab = SelectLanguageActivity.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
        }
    }

    public PairMediatorObserver(Function1 listener, int type) {
        mode = type;
        callback = listener;
    }
}
