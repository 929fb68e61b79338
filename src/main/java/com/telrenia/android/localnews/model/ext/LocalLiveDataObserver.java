package com.telrenia.android.localnews.model.ext;

import androidx.lifecycle.Observer;

import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity;
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment;

import db.tt;

import pp.l_2;

/**
 * Observer adapter whose mode 0 routes through LocalLiveData.onSecondChanged; other modes invoke
 * the callback directly.
 */
public final class LocalLiveDataObserver implements Observer {
    public final int mode;
    public final l_2 callback;

    // Modes other than 0 read a static field of their owning class before forwarding the value.
    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0:
                LocalLiveData.onSecondChanged(callback, value);
                break;
            case 1:
                l_2 weatherHandler = callback;
                // Reading this reference field initialises WeatherDetailActivity first if it has
                // not been.
                WeatherDetailActivity.Launcher launcher = WeatherDetailActivity.launcher;
                tt.j(weatherHandler, "$tmp0");
                weatherHandler.invoke(value);
                break;
            default:
                l_2 detailHandler = callback;
                int zeroValue = NewsDetailBaseFragment.ZERO_VALUE;
                tt.j(detailHandler, "$tmp0");
                // The value, null included, reaches the handler exactly as LiveData delivered it.
                detailHandler.invoke(value);
                break;
        }
    }

    public LocalLiveDataObserver(l_2 listener, int type) {
        mode = type;
        callback = listener;
    }
}
