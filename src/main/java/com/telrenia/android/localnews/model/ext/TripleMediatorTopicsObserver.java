/*
 * Relays LiveData changes to a Kotlin Function1 listener along one of four branches selected by a
 * mode set in the constructor. Mode 0 hands the listener and value to
 * TripleMediatorLiveData.onSecondChanged. The other branches read a static member of another class
 * and then invoke the listener with the value unchanged.
 */
package com.telrenia.android.localnews.model.ext;

import androidx.lifecycle.Observer;

import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity;
import com.telrenia.android.localnews.ui.settings.TopicsManagerActivity;

import kotlin.jvm.internal.Intrinsics;

import app.newsdetail2.NewsContentFragment;

import kotlin.jvm.functions.Function1;

public final class TripleMediatorTopicsObserver implements Observer {
    public final int mode;
    public final Function1 callback;

    // Modes other than 0 read a static field of their owning class before forwarding the value.
    @Override
    public final void onChanged(Object value) {
        // Values other than 0, 1 and 2, such as 3, take the default branch that reads
        // TopicsManagerActivity.Companion.
        switch (mode) {
            case 0 : {
                TripleMediatorLiveData.onSecondChanged(callback, value);
                break;
            }
            case 1 : {
                Function1 handler = callback;
                // Reading WeatherDetailActivity.launcher initializes that class first if it has
                // not been, before the listener sees the value.
                WeatherDetailActivity.Launcher launcher = WeatherDetailActivity.launcher;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
            case 2 : {
                Function1 handler = callback;
                int zeroPosition = NewsContentFragment.ZERO_POSITION;
                // Intrinsics.checkNotNullParameter runs on the handler before invoke, so its effect comes before delivery.
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
            default : {
                Function1 handler = callback;
                TopicsManagerActivity.Companion companion = TopicsManagerActivity.Companion;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
        }
    }

    public TripleMediatorTopicsObserver(Function1 listener, int type) {
        mode = type;
        callback = listener;
    }
}
