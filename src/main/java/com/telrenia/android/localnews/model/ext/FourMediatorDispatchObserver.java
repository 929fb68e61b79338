/*
 * Adapts a Kotlin Function1 listener to a LiveData Observer, picking one of five delivery branches
 * by an int fixed at construction. Mode 0 hands the listener and the new value to
 * FourMediatorLiveData.onFourthChanged. Modes 1 to 3 and the default first touch a static member
 * of another class, then pass the value straight to the listener and ignore its result. The two
 * final fields are the only state.
 */
package com.telrenia.android.localnews.model.ext;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.home.HomeFragment;

import mycontent.MyContentFragment;

import app.nav.TopNewsFragment;

import kotlin.jvm.functions.Function1;

import topicnews.TopicNewsFragment;

public final class FourMediatorDispatchObserver implements Observer {
    public final int mode;
    public final Function1 callback;

    // Modes other than 0 read a static field of their owning class before forwarding the value.
    @Override
    public final void onChanged(Object v) {
        // The numbered cases stop at 3, so a mode such as 4 or -1 reaches the default branch,
        // which reads TopicNewsFragment.ZERO_VALUE and then invokes the listener.
        switch (mode) {
            case 0 : {
                FourMediatorLiveData.onFourthChanged(callback, v);
                break;
            }
            case 1 : {
                Function1 handler = callback;
                // Reading the Companion field makes the JVM initialize HomeFragment first if it
                // has not been, so its static setup runs before the listener is called.
                HomeFragment.Companion companion = HomeFragment.Companion;
                // Intrinsics.checkNotNullParameter always runs on the handler before invoke, so whatever it does comes before
                // delivery.
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(v);
                break;
            }
            case 2 : {
                Function1 handler = callback;
                int initFlag = MyContentFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(v);
                break;
            }
            case 3 : {
                Function1 handler = callback;
                TopNewsFragment.Companion companion = TopNewsFragment.Companion;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(v);
                break;
            }
            default : {
                Function1 handler = callback;
                int zeroValue = TopicNewsFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(v);
                break;
            }
        }
    }

    public FourMediatorDispatchObserver(Function1 listener, int type) {
        mode = type;
        callback = listener;
    }
}
