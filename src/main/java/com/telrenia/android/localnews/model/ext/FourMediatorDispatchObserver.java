package com.telrenia.android.localnews.model.ext;

import androidx.lifecycle.Observer;

import db.tt;

import app.home.HomeFragment;

import mycontent.MyContentFragment;

import app.nav.TopNewsFragment;

import pp.l_2;

import topicnews.TopicNewsFragment;

/**
 * Five-branch variant; mode 0 defers to FourMediatorLiveData.onFourthChanged, while modes 1 to 3
 * and the default invoke the callback here.
 */
public final class FourMediatorDispatchObserver implements Observer {
    public final int mode;
    public final l_2 callback;

    // Modes other than 0 read a static field of their owning class before forwarding the value.
    @Override
    public final void onChanged(Object v) {
        // Modes above 3 and negative modes all take the default branch.
        switch (mode) {
            case 0 : {
                FourMediatorLiveData.onFourthChanged(callback, v);
                break;
            }
            case 1 : {
                l_2 handler = callback;
                // Reading the Companion reference makes the JVM initialise HomeFragment first if
                // it has not been.
                HomeFragment.Companion companion = HomeFragment.companion;
                // tt.j always runs on the handler before invoke, so whatever it does comes before
                // delivery.
                tt.j(handler, "$tmp0");
                handler.invoke(v);
                break;
            }
            case 2 : {
                l_2 handler = callback;
                int initFlag = MyContentFragment.INIT_FLAG;
                tt.j(handler, "$tmp0");
                handler.invoke(v);
                break;
            }
            case 3 : {
                l_2 handler = callback;
                TopNewsFragment.Companion companion = TopNewsFragment.Companion;
                tt.j(handler, "$tmp0");
                handler.invoke(v);
                break;
            }
            default : {
                l_2 handler = callback;
                int zeroValue = TopicNewsFragment.ZERO_VALUE;
                tt.j(handler, "$tmp0");
                handler.invoke(v);
                break;
            }
        }
    }

    public FourMediatorDispatchObserver(l_2 listener, int type) {
        mode = type;
        callback = listener;
    }
}
