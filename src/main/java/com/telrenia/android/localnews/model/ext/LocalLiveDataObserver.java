/*
 * Forwards each LiveData change to a Kotlin Function1 listener along one of three branches picked
 * by the mode given at construction. Mode 0 passes the listener and value to
 * LocalLiveData.onSecondChanged, while mode 1 and every other value invoke the listener directly.
 */
package com.telrenia.android.localnews.model.ext;

import androidx.lifecycle.Observer;

import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity;
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class LocalLiveDataObserver implements Observer {
    public final int mode;
    public final Function1 callback;

    // Modes other than 0 read a static field of their owning class before forwarding the value.
    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0:
                LocalLiveData.onSecondChanged(callback, value);
                break;
            case 1:
                Function1 weatherHandler = callback;
                // Reading WeatherDetailActivity.launcher initializes that class first if it has
                // not been, before the null check and delivery.
                WeatherDetailActivity.Launcher launcher = WeatherDetailActivity.launcher;
                Intrinsics.checkNotNullParameter(weatherHandler, "$tmp0");
                weatherHandler.invoke(value);
                break;
            // Modes 2, 5 and -1 all reach this branch.
            default:
                Function1 detailHandler = callback;
                int zeroValue = NewsDetailBaseFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(detailHandler, "$tmp0");
                detailHandler.invoke(value);
                break;
        }
    }

    /**
     * Neither argument is checked here; a null listener is reported by checkNotNullParameter only
     * when a change arrives in a non-zero mode.
     */
    public LocalLiveDataObserver(Function1 listener, int type) {
        mode = type;
        callback = listener;
    }
}
