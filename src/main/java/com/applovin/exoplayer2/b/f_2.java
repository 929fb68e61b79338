/*
 * Contract for a component that accepts an input audio format and reports the output format it
 * will produce. It takes and returns sample data as ByteBuffers. It also declares the format value
 * type and the exception thrown for a format it cannot handle.
 */
package com.applovin.exoplayer2.b;

import com.applovin.exoplayer2.l.ai_2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface f_2 {

    final class a_2 {

        /**
         * Placeholder format with sample rate, channel count and encoding all set to -1.
         */
        public static final a_2 a = new a_2(-1, -1, -1);

        // sample rate, channel count and encoding; e is derived from them, or -1
        public final int b_4;
        public final int c;
        public final int d;
        public final int e;

        public a_2(int sampleRate, int channelCount, int encoding) {
            this.b_4 = sampleRate;
            this.c = channelCount;
            this.d = encoding;
            // e is fixed at construction from encoding and channel count when ai_2.d accepts the
            // encoding, and is -1 otherwise. toString leaves it out.
            e = ai_2.d(encoding)
                    ? ai_2.c(encoding, channelCount) : -1;

        }

        @Override
        public String toString() {
            return "AudioFormat[" + "sampleRate=" + b_4 + ", channelCount=" + c
                    + ", encoding=" + d + ']';
        }
    }

    final class b_2 extends Exception {

        public b_2(a_2 inputAudioFormat) {
            // The message embeds the format's toString, so it shows sample rate, channel count and
            // encoding.
            super("Unhandled format: " + inputAudioFormat);
        }
    }

    /**
     * A zero-capacity direct buffer in native byte order. As an interface constant, the one
     * instance is shared by every implementation and has no room to write into.
     */
    ByteBuffer a = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    boolean a();
    a_2 a(a_2 inputAudioFormat) throws b_2;
    void a(ByteBuffer inputBuffer);
    void b();
    ByteBuffer c();
    boolean d();
    void e();

    void f();
}
