/*
 * Runnable whose selector picks one of three jobs. It can report an audio sink error through the
 * audio event dispatcher, requeue or drop processed events after an error code, or pass a video
 * size to a video dispatcher helper.
 */
package com.applovin.exoplayer2.b;

import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class c0_2 implements Runnable {

    public final int n;
    public final Object t;
    public final Object u;

    public c0_2(Object obj, Object obj2, int k) {
        n = k;
        t = obj;
        u = obj2;
    }

    @Override
    public final void run() {
        switch (n) {
            case 0:
                // g.a_2.d leads to the listener's b(Exception), the sink-error callback.
                g.a_2.d((g.a_2) t, (Exception) u);
                break;
            case 1:
                Integer errorCode = (Integer) t;
                List processedEvents = (List) u;
                Intrinsics.checkNotNullParameter(processedEvents, "$processedEvents");
                // Nothing changes when G matches the code against b_4. Otherwise, when G matches
                // it against c, the events are either requeued or dropped; any other code is
                // ignored.
                if (!ep.p_2.G(n8.g.b_4, errorCode)) {
                    n8.g eventBuffer = n8.g.a;
                    if (ep.p_2.G(n8.g.c, errorCode)) {
                        // n8.g.f counts requeues. Starting from 0, five requeues bring it to 5,
                        // and the next matching error clears the whole buffer and resets the count
                        // to 0.
                        if (n8.g.f >= 5) {
                            eventBuffer.c().clear();
                            n8.g.f = 0;
                            break;
                        } else {
                            // Inserting at index 0 puts the returned events ahead of anything
                            // added since they were taken out.
                            eventBuffer.c().addAll(0, processedEvents);
                            n8.g.f++;
                            break;
                        }
                    }
                }
                break;
            default:
                VideoRendererEventListener.EventDispatcher.h((VideoRendererEventListener.EventDispatcher) t,
                        (VideoSize) u);
        }
    }
}
