package com.telrenia.android.localnews.model.ext;

import androidx.lifecycle.Observer;

import com.telrenia.android.localnews.ui.election.ElectionScheduleFragment;
import com.telrenia.android.localnews.ui.home.PreferenceActivity;
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity;
import com.telrenia.android.localnews.ui.settings.AboutActivity;

import db.tt;

import host.ObserverHost;

import pp.l_2;

/**
 * Six-branch adapter; mode 0 defers to TripleMediatorLiveData.onThirdChanged, and modes 1 to 4 and
 * the default invoke the callback here.
 */
public final class TripleMediatorAboutObserver implements Observer {
    public final int mode;
    public final l_2 callback;

    // Modes other than 0 read a static field of their owning class before forwarding the value.
    @Override
    public final void onChanged(Object value) {
        // Modes 5 and up, and negative modes, take the ObserverHost branch, as
        // TripleMediatorObserver's default does.
        switch (mode) {
            case 0 : {
                TripleMediatorLiveData.onThirdChanged(callback, value);
                break;
            }
            case 1 : {
                l_2 handler = callback;
                int defaultSource = ElectionScheduleFragment.DEFAULT_SOURCE;
                tt.j(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
            case 2 : {
                l_2 handler = callback;
                // Reading the Companion reference initialises PreferenceActivity first if it has
                // not been.
                PreferenceActivity.Companion companion = PreferenceActivity.Companion;
                tt.j(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
            case 3 : {
                l_2 handler = callback;
                WeatherDetailActivity.Launcher launcher = WeatherDetailActivity.launcher;
                tt.j(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
            case 4 : {
                l_2 handler = callback;
                int initialFlag = AboutActivity.INITIAL_FLAG;
                tt.j(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
            default : {
                l_2 handler = callback;
                int initFlag = ObserverHost.INIT_FLAG;
                tt.j(handler, "$tmp0");
                // The same callback object is invoked in every branch; only the static field read
                // differs.
                handler.invoke(value);
                break;
            }
        }
    }

    public TripleMediatorAboutObserver(l_2 listener, int type) {
        mode = type;
        callback = listener;
    }
}
