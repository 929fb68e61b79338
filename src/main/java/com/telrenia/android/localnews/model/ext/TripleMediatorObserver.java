/*
 * Forwards LiveData changes to a Kotlin Function1 listener by one of three branches fixed at
 * construction. Mode 0 defers to TripleMediatorLiveData.onFirstChanged with the listener and
 * value, while mode 1 and any other value invoke the listener directly.
 */
package com.telrenia.android.localnews.model.ext;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.foryou.LatestNewsFragment;

import host.ObserverHost;

import kotlin.jvm.functions.Function1;

public final class TripleMediatorObserver implements Observer {
    public final int mode;
    public final Function1 callback;

    // Modes other than 0 read a static field of their owning class before forwarding the value.
    @Override
    public final void onChanged(Object value) {
        // Only 0 and 1 are named cases, so a mode of 2 or -3 reaches the default branch that reads
        // ObserverHost.INIT_FLAG.
        switch (mode) {
            case 0 : {
                TripleMediatorLiveData.onFirstChanged(callback, value);
                break;
            }
            case 1 : {
                Function1 handler = callback;
                int tagValue = LatestNewsFragment.TAG_VALUE;
                // A null callback makes this check throw before invoke.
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

    public TripleMediatorObserver(Function1 listener, int type) {
        mode = type;
        callback = listener;
    }
}
