/*
 * Runnable whose selector picks one of three jobs. It can pass a decoder name to the audio
 * listener's b(String) through the dispatcher, invoke a success callback, or pass a string to a
 * video dispatcher helper.
 */
package com.applovin.exoplayer2.b;

import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class d0_2 implements Runnable {

    public final int n;
    public final Object t;
    public final Object u;

    public d0_2(Object obj, Object obj2, int k) {
        n = k;
        t = obj;
        u = obj2;
    }

    @Override
    public final void run() {
        switch (n) {
            case 0:
                g.a_2.g((g.a_2) t, (String) u);
                break;
            case 1:
                com.facebook.internal.y_2.b_2 callback = (com.facebook.internal.y_2.b_2) t;
                com.facebook.internal.y_2 instance = com.facebook.internal.y_2.a;
                // Only the first captured reference is used in this branch; the second is ignored.
                callback.onSuccess();
                break;
            default:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) t,
                        (String) u);
        }

    }
}
