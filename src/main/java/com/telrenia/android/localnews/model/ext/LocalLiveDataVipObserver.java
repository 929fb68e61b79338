/*
 * Dispatches each LiveData change to a Kotlin Function1 listener along one of six branches
 * selected by an int mode fixed at construction. Mode 0 delegates to LocalLiveData.onFirstChanged
 * with the listener and value. Modes 1 to 4 and the default each read a static member of another
 * class, null-check the listener and invoke it with the value unchanged. The two public final
 * fields are the only state.
 */
package com.telrenia.android.localnews.model.ext;

import androidx.lifecycle.Observer;

import com.telrenia.android.localnews.ui.election.ElectionCandidateMoreActivity;
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment;
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity;
import com.telrenia.android.localnews.ui.vip.VipActivity;

import kotlin.jvm.internal.Intrinsics;

import app.foryou.ForyouTopNewsFragment;

import kotlin.jvm.functions.Function1;

public final class LocalLiveDataVipObserver implements Observer {
    public final int mode;
    public final Function1 callback;

    // Modes other than 0 read a static field of their owning class before forwarding the value.
    @Override
    public final void onChanged(Object v) {
        // Modes above 4 or below 0, such as 9, all take the default branch, which reads
        // VipActivity.Companion.
        switch (mode) {
            case 0:
                LocalLiveData.onFirstChanged(callback, v);
                break;
            case 1:
                Function1 electionHandler = callback;
                // Reading a Companion field makes the JVM initialize its class first if it has not
                // been, so ElectionCandidateMoreActivity's static setup comes before delivery.
                ElectionCandidateMoreActivity.Companion companion2 = ElectionCandidateMoreActivity.Companion;
                // Intrinsics.checkNotNullParameter runs before invoke in every branch, so the handler sees the value only
                // afterwards.
                Intrinsics.checkNotNullParameter(electionHandler, "$tmp0");
                electionHandler.invoke(v);
                break;
            case 2:
                Function1 topNewsHandler = callback;
                ForyouTopNewsFragment.Companion companion = ForyouTopNewsFragment.Companion;
                Intrinsics.checkNotNullParameter(topNewsHandler, "$tmp0");
                topNewsHandler.invoke(v);
                break;
            case 3:
                Function1 detailHandler = callback;
                int zeroValue = NewsDetailBaseFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(detailHandler, "$tmp0");
                detailHandler.invoke(v);
                break;
            case 4:
                Function1 preferenceHandler = callback;
                PreferenceSettingsActivity.Companion preferenceCompanion = PreferenceSettingsActivity.Companion;
                Intrinsics.checkNotNullParameter(preferenceHandler, "$tmp0");
                preferenceHandler.invoke(v);
                break;
            default:
                Function1 vipHandler = callback;
                VipActivity.Companion launcher = VipActivity.Companion;
                Intrinsics.checkNotNullParameter(vipHandler, "$tmp0");
                vipHandler.invoke(v);
                break;
        }
    }

    /**
     * Neither argument is validated, and an out-of-range type is accepted and routed to the
     * default branch.
     */
    public LocalLiveDataVipObserver(Function1 listener, int type) {
        mode = type;
        callback = listener;
    }
}
