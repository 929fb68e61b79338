/*
 * Bridges a Kotlin Function1 listener to LiveData as an Observer, routing each change through one
 * of six branches chosen by a mode stored at construction. Mode 0 delegates to
 * TripleMediatorLiveData.onThirdChanged with the listener and value. Modes 1 to 4 and the default
 * each read one static member of a different class, null-check the listener and pass it the value
 * unchanged, ignoring the result.
 */
package com.telrenia.android.localnews.model.ext;

import androidx.lifecycle.Observer;

import com.telrenia.android.localnews.ui.election.ElectionScheduleFragment;
import com.telrenia.android.localnews.ui.home.PreferenceActivity;
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity;
import com.telrenia.android.localnews.ui.settings.AboutActivity;

import kotlin.jvm.internal.Intrinsics;

import host.ObserverHost;

import kotlin.jvm.functions.Function1;

public final class TripleMediatorAboutObserver implements Observer {
    public final int mode;
    public final Function1 callback;

    // Modes other than 0 read a static field of their owning class before forwarding the value.
    @Override
    public final void onChanged(Object value) {
        // Modes beyond 4 or below 0, for instance 5, run the default branch and read
        // ObserverHost.INIT_FLAG.
        switch (mode) {
            case 0 : {
                TripleMediatorLiveData.onThirdChanged(callback, value);
                break;
            }
            case 1 : {
                Function1 handler = callback;
                int defaultSource = ElectionScheduleFragment.DEFAULT_SOURCE;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
            case 2 : {
                Function1 handler = callback;
                // Reading PreferenceActivity.Companion initializes PreferenceActivity first if it
                // has not been.
                PreferenceActivity.Companion companion = PreferenceActivity.Companion;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
            case 3 : {
                Function1 handler = callback;
                // This read of WeatherDetailActivity.launcher likewise triggers class
                // initialization if that class is not yet initialized.
                WeatherDetailActivity.Launcher launcher = WeatherDetailActivity.launcher;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
            case 4 : {
                Function1 handler = callback;
                int initialFlag = AboutActivity.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
            default : {
                Function1 handler = callback;
                int initFlag = ObserverHost.INIT_FLAG;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
        }
    }

    /**
     * No argument is validated, so any int mode and a null listener are both accepted here.
     */
    public TripleMediatorAboutObserver(Function1 listener, int type) {
        mode = type;
        callback = listener;
    }
}
