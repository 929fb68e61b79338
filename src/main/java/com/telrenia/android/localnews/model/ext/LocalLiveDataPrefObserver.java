/*
 * Relays LiveData changes to a Kotlin Function1 listener through one of four branches chosen by a
 * mode fixed at construction. Mode 0 hands the work to LocalLiveData.onThirdChanged with the
 * listener and value. Modes 1, 2 and the default pass the value unchanged to the listener and
 * ignore its result.
 */
package com.telrenia.android.localnews.model.ext;

import androidx.lifecycle.Observer;

import com.telrenia.android.localnews.ui.election.ElectionDiscussFactionFragment;
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment;
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class LocalLiveDataPrefObserver implements Observer {
    public final int mode;
    public final Function1 callback;

    // Modes other than 0 read a static field of their owning class before forwarding the value.
    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0:
                LocalLiveData.onThirdChanged(callback, value);
                break;
            case 1:
                Function1 electionHandler = callback;
                int defaultIndex = ElectionDiscussFactionFragment.DEFAULT_INDEX;
                // checkNotNullParameter fails with an exception when callback is null, so the
                // listener is not invoked in that case.
                Intrinsics.checkNotNullParameter(electionHandler, "$tmp0");
                electionHandler.invoke(value);
                break;
            case 2:
                Function1 detailHandler = callback;
                int zeroValue = NewsDetailBaseFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(detailHandler, "$tmp0");
                detailHandler.invoke(value);
                break;
            // Any mode other than 0, 1 or 2, for example 3, ends here after
            // PreferenceSettingsActivity.Companion is read, which initializes that class first if
            // it has not been.
            default:
                Function1 preferenceHandler = callback;
                PreferenceSettingsActivity.Companion companion = PreferenceSettingsActivity.Companion;
                Intrinsics.checkNotNullParameter(preferenceHandler, "$tmp0");
                preferenceHandler.invoke(value);
                break;
        }
    }

    public LocalLiveDataPrefObserver(Function1 listener, int type) {
        mode = type;
        callback = listener;
    }
}
