/*
 * Runnable with three captured references. Selector 0 delivers a format change through the audio
 * event dispatcher, and any other value submits a wrapped runnable via the scheduler's field.
 */
package com.applovin.exoplayer2.b;

public final class e0_2 implements Runnable {

    public final int n;
    public final Object t;
    public final Object u;
    public final Object v;

    public e0_2(Object obj, Object obj2, Object obj3, int k) {
        n = k;
        t = obj;
        u = obj2;
        v = obj3;
    }

    @Override
    public final void run() {
        switch (n) {
            case 0:
                // g.a_2.f calls the listener's deprecated a(format) before b(format, evaluation).
                g.a_2.f((g.a_2) t, (com.applovin.exoplayer2.v_2) u, (com.applovin.exoplayer2.c.h_2) v);
                break;
            default:
                be.i_2 scheduler = (be.i_2) t;
                Runnable runnable = (Runnable) u;
                be.j_2.b_2 completer = (be.j_2.b_2) v;
                // The runnable is not run here. It is wrapped together with the completer in a new
                // o8.g and passed to execute on scheduler.n.
                scheduler.n.execute(new o8.g(runnable, completer, 1));
        }
    }
}
