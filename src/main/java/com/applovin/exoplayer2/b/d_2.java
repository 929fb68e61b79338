package com.applovin.exoplayer2.b;

import android.media.AudioAttributes;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.l.ai_2;

/**
 * Immutable audio attributes. The platform AudioAttributes is built on first use and cached.
 */
public final class d_2 implements g_2 {

    /**
     * Defaults are content type 0, flags 0, usage 1 and capture policy 1.
     */
    public static final d_2 a =
            new d_2.a_2().a();
    public static final g_2.a_2<d_2> f = z_2.t;

    // content type, flags, usage and allowed capture policy of the platform attributes
    public final int b;
    public final int c;
    public final int d;
    public final int e;

    @Nullable
    private AudioAttributes g;

    /**
     * Builder for {@link d_2}.
     */
    public static final class a_2 {

        private int a;
        private int b;
        private int c;
        private int d;

        public a_2() {
            a = 0;
            b = 0;
            c = 1;
            d = 1;
        }

        /**
         * Sets {@link AudioAttributes#setContentType(int)}.
         *
         * @param contentType The content type values, one of
         *      {@code AudioAttributes.CONTENT_TYPE_*}.
         * @return The same Builder instance.
         */
        public a_2 a(int contentType) {
            this.a = contentType;
            return this;
        }

        /**
         * Sets {@link AudioAttributes#setFlags(int)}.
         *
         * @param flags The combination of all flags to set, a bit field between
         *      {@code AudioAttributes.FLAG_*}.
         * @return The same Builder instance.
         */
        public a_2 b(int flags) {
            this.b = flags;
            return this;
        }

        /**
         * Sets {@link AudioAttributes#setUsage(int)}.
         *
         * @param usage The usage,one of
         *      {@code AudioAttributes.USAGE_*}.
         * @return The same Builder instance.
         */
        public a_2 c(int usage) {
            this.c = usage;
            return this;
        }

        /**
         *Sets {@link AudioAttributes#setAllowedCapturePolicy(int)}.
         *
         * @param allowedCapturePolicy The capture policy,one of
         *      {@link AudioAttributes#ALLOW_CAPTURE_BY_ALL},
         *      {@link AudioAttributes#ALLOW_CAPTURE_BY_SYSTEM} or
         *      {@link AudioAttributes#ALLOW_CAPTURE_BY_NONE}.
         * @return The same Builder instance.
         */
        public a_2 d(int allowedCapturePolicy) {
            this.d = allowedCapturePolicy;
            return this;
        }

        public d_2 a() {
            return new d_2(a, b, c, d);
        }
    }

    /**
     * Built once and reused. setAllowedCapturePolicy exists on the platform only from API 29, so e
     * is applied only past that check and ignored below it.
     */
    @RequiresApi(21)
    public AudioAttributes a() {
        if (g == null) {
            final AudioAttributes.Builder builder = new AudioAttributes.Builder()
                    .setContentType(b)
                    .setFlags(c)
                    .setUsage(d);

            if (ai_2.a >= 29) {
                builder.setAllowedCapturePolicy(e);
            }

            g = builder.build();
        }
        return g;
    }

    /**
     * Compares the four values only. The cached g is left out, so whether it has been built never
     * affects equality or hashCode.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || d_2.class != obj.getClass()) {
            return false;
        }

        final d_2 attrs = (d_2) obj;

        return b == attrs.b
                && c == attrs.c
                && d == attrs.d
                && e == attrs.e;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + b;
        result = 31 * result + c;
        result = 31 * result + d;
        result = 31 * result + e;
        return result;
    }

    private d_2(int contentType, int flags, int usage, int allowedCapturePolicy) {
        this.b = contentType;
        this.c = flags;
        this.d = usage;
        this.e = allowedCapturePolicy;
    }

    /**
     * Missing keys keep the builder defaults. Keys 0 to 3 hold content type, flags, usage and
     * capture policy, and reordering them changes how existing bundles are read.
     */
    private static d_2 a(Bundle bundle) {
        d_2.a_2 builder = new d_2.a_2();
        if (bundle.containsKey(a(0))) {
            builder.a(bundle.getInt(a(0)));
        }
        if (bundle.containsKey(a(1))) {
            builder.b(bundle.getInt(a(1)));
        }
        if (bundle.containsKey(a(2))) {
            builder.c(bundle.getInt(a(2)));
        }
        if (bundle.containsKey(a(3))) {
            builder.d(bundle.getInt(a(3)));
        }
        return builder.a();
    }

    // bundle key for the given field index
    private static String a(int field) {
        // Uses base 36, so indices 0 to 9 give "0" to "9" and 10 would give "a".
        return Integer.toString(field, Character.MAX_RADIX);
    }

    public static d_2 b(Bundle bundle) {
        return a(bundle);
    }
}
