/*
 * Stateless adapter that fills five unrelated callback interfaces at once. Each method passes its
 * argument straight to one static helper or factory and returns that result. The five static
 * instances hold no state, so they behave identically and differ only by identity.
 */
package com.applovin.exoplayer2.a;

import android.os.Bundle;

import com.applovin.exoplayer2.aj_2;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;

import y9.t_2;

public final class r0_2 implements p_2.b_2, g_2.a_2, t_2.a_2, Bundleable.Creator, ExtractorsFactory {

    public static final r0_2 n = new r0_2();
    public static final r0_2 t = new r0_2();
    public static final r0_2 u = new r0_2();
    public static final r0_2 v = new r0_2();
    public static final r0_2 w = new r0_2();

    @Override
    public final Object apply(Object obj) {
        Throwable t = (Throwable) obj;
        o9.b_2 ignored = t_2.x;
        throw new SynchronizationException("Timed out while trying to acquire the lock.", t);
    }

    @Override
    public final Extractor[] createExtractors() {
        return OggExtractor.a();
    }

    /**
     * Both fromBundle variants take a Bundle; this one builds the aj_2 form through aj_2.c, the
     * other builds a ThumbRating.
     */
    @Override
    public final g_2 fromBundle_2(Bundle bundle) {
        return aj_2.c(bundle);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        return ThumbRating.b(bundle);
    }

    @Override
    public final void invoke(Object obj, m_2 flagSet) {
        a_2.i0((b_2) obj, flagSet);
    }
}
