/*
 * Audio event listener contract, plus a dispatcher that moves each event onto a chosen handler
 * thread. Every listener method defaults to doing nothing. Public dispatcher methods wrap an event
 * in a lambda or one of the small selector-driven runnables and post it to the handler. Those
 * runnables come back through the static helpers at the end, which reach the private delivery
 * methods that call the listener. With no listener, no handler is kept and every dispatch call
 * does nothing.
 */
package com.applovin.exoplayer2.b;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.l.ai_2;
import com.applovin.exoplayer2.v_2;

import app.task2.p0_2;

public interface g {
    /**
     * Each method has an empty default, so an implementation overrides only the events it needs.
     */
    default void c(e_2 counters) {
    }

    default void b(String decoderName,
                   long initializedTimestampMs, long initializationDurationMs) {
    }

    default void b(String decoderName) {
    }

    default void d(e_2 counters) {
    }

    default void a(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }

    default void c(Exception audioCodecError) {
    }

    default void b(Exception audioSinkError) {
    }

    default void a(long playoutStartSystemTimeMs) {
    }

    /**
     * The dispatcher still calls this right before b(format, evaluation), so an implementation
     * overriding both sees every format change twice.
     */
    @Deprecated
    default void a(v_2 format) {
    }

    default void b(v_2 format,
                   @Nullable h_2 decoderReuseEvaluation) {
    }

    default void a_(boolean skipSilenceEnabled) {
    }

    final class a_2 {

        /**
         * Null exactly when the listener is null. Every public method tests this field first, so a
         * dispatcher without a listener drops all events.
         */
        @Nullable
        private final Handler a;
        @Nullable
        private final g b;

        public a_2(@Nullable Handler handler, @Nullable g listener) {
            // The handler goes through com.applovin.exoplayer2.l.a_2.b only when a listener
            // exists; with a null listener the handler is not used at all.
            this.a = listener != null ? com.applovin.exoplayer2.l.a_2.b(handler) : null;
            this.b = listener;
        }

        /**
         * a0_2 with selector 0 leads to the static b, then to d(e_2), and finally to the
         * listener's c(counters).
         */
        public void a(e_2 decoderCounters) {
            if (a != null) {
                a.post(new a0_2(this, decoderCounters, 0));
            }
        }

        public void b(e_2 decoderCounters) {
            // a() runs on the counters here, on the calling thread, before posting, even when no
            // listener is set.
            decoderCounters.a();
            if (a != null) {
                a.post(new p0_2(this, decoderCounters, 1));
            }
        }

        public void a(String decoderName) {
            if (a != null) {
                a.post(new d0_2(this, decoderName, 0));
            }
        }

        public void a(String decoderName,
                      long initializedTimestampMs, long initializationDurationMs) {
            if (a != null) {
                // The primitive arguments are copied into the lambda when it is posted, so the
                // listener gets the values as they were at this call.
                a.post(() -> b(decoderName, initializedTimestampMs, initializationDurationMs));
            }
        }

        public void b(Exception audioCodecError) {
            if (a != null) {
                // Codec errors go through b0_2 and the static j, and reach the listener's
                // c(Exception).
                a.post(new b0_2(this, audioCodecError, 0));
            }
        }

        public void a(Exception audioSinkError) {
            if (a != null) {
                // Sink errors go through c0_2 and the static d, and reach the listener's
                // b(Exception); the names cross over, so keep the pairs straight.
                a.post(new c0_2(this, audioSinkError, 0));
            }
        }

        public void a(v_2 format, @Nullable h_2 decoderReuseEvaluation) {
            if (a != null) {
                // e0_2 with selector 0 reaches the static f, which calls b(format, evaluation)
                // below.
                a.post(new e0_2(this, format, decoderReuseEvaluation, 0));
            }
        }

        public void a(long playoutStartSystemTimeMs) {
            if (a != null) {
                a.post(() -> b(playoutStartSystemTimeMs));
            }
        }

        public void a(boolean skipSilenceEnabled) {
            if (a != null) {
                a.post(() -> b(skipSilenceEnabled));
            }
        }

        public void a(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            if (a != null) {
                a.post(() -> b(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs));
            }
        }

        /**
         * The private methods from here down run on the handler thread, reached from the posted
         * lambdas or the static helpers. Each passes the listener field through ai_2.a before
         * calling it.
         */
        private void b(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            ai_2.a(b).b(decoderName, initializedTimestampMs, initializationDurationMs);
        }

        private void c(e_2 decoderCounters) {
            // Unlike d(e_2), which passes the counters on untouched to the listener's c, this
            // calls a() on them first and then delivers to the listener's d.
            decoderCounters.a();
            ai_2.a(b).d(decoderCounters);
        }

        private void d(e_2 decoderCounters) {
            ai_2.a(b).c(decoderCounters);
        }

        private void c(Exception audioCodecError) {
            ai_2.a(b).c(audioCodecError);
        }

        private void d(Exception audioSinkError) {
            ai_2.a(b).b(audioSinkError);
        }

        private void b(v_2 format, @Nullable h_2 decoderReuseEvaluation) {
            // The same format goes to the deprecated a first and then to b with the evaluation.
            ai_2.a(b).a(format);
            ai_2.a(b).b(format, decoderReuseEvaluation);
        }

        private void b(long playoutStartSystemTimeMs) {
            ai_2.a(b).a(playoutStartSystemTimeMs);
        }

        private void b(boolean skipSilenceEnabled) {
            ai_2.a(b).a_(skipSilenceEnabled);
        }
        private void b(String decoderName) {
            ai_2.a(b).b(decoderName);
        }

        private void b(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            ai_2.a(b).a(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
        }

        /**
         * The static entry points let runnables outside this class reach the private methods. Each
         * forwards one-to-one: b goes to d(e_2), d to the sink-error path, f to the format path, g
         * to b(String), h to c(e_2) and j to the codec-error path.
         */
        public static void b(a_2 dispatcher, e_2 decoderCounters) {
            dispatcher.d(decoderCounters);
        }

        public static void d(a_2 dispatcher, Exception audioSinkError) {
            dispatcher.d(audioSinkError);
        }

        public static void f(a_2 dispatcher, v_2 format, h_2 decoderReuseEvaluation) {
            dispatcher.b(format, decoderReuseEvaluation);
        }

        public static void g(a_2 dispatcher, String decoderName) {
            dispatcher.b(decoderName);
        }

        /**
         * Within this class, h is the only caller of c(e_2), the path that runs a() on the
         * counters before delivery.
         */
        public static void h(a_2 dispatcher, e_2 decoderCounters) {
            dispatcher.c(decoderCounters);
        }

        public static void j(a_2 dispatcher, Exception audioCodecError) {
            dispatcher.c(audioCodecError);
        }
    }
}
