package com.telrenia.android.localnews.model.ext;

import androidx.lifecycle.Observer;

import com.telrenia.android.localnews.ui.comment.CommentListActivity;
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity;
import com.telrenia.android.localnews.ui.settings.SelectLanguageActivity;

import db.tt;

import pp.l_2;

/**
 * Observer adapter for PairMediatorLiveData; mode 0 goes through onFirstChanged, and modes 1, 2
 * and the default invoke the callback here.
 */
public final class PairMediatorObserver implements Observer {
    public final int mode;
    public final l_2 callback;

    // Modes other than 0 read a static field of their owning class before forwarding the value.
    @Override
    public final void onChanged(Object value) {
        // Modes 3 and up, and negative modes, all take the SelectLanguageActivity branch.
        switch (mode) {
            case 0 : {
                PairMediatorLiveData.onFirstChanged(callback, value);
                break;
            }
            case 1 : {
                l_2 handler = callback;
                // Reading the launcher reference initialises CommentListActivity first if it has
                // not been.
                CommentListActivity.Launcher launcher = CommentListActivity.launcher;
                tt.j(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
            case 2 : {
                l_2 handler = callback;
                WeatherDetailActivity.Launcher launcher = WeatherDetailActivity.launcher;
                tt.j(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
            default : {
                l_2 handler = callback;
                int defaultTab = SelectLanguageActivity.DEFAULT_TAB;
                tt.j(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
        }
    }

    public PairMediatorObserver(l_2 listener, int type) {
        mode = type;
        callback = listener;
    }
}
