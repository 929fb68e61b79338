package com.telrenia.android.localnews.model.ext;

import androidx.lifecycle.Observer;

import com.telrenia.android.localnews.ui.election.ElectionDiscussFactionFragment;
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment;
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity;

import db.tt;

import pp.l_2;

/**
 * Four-branch adapter; mode 0 defers to LocalLiveData.onThirdChanged, and any mode above 2 or
 * below 0 uses the preferences branch.
 */
public final class LocalLiveDataPrefObserver implements Observer {
    public final int mode;
    public final l_2 callback;

    // Modes other than 0 read a static field of their owning class before forwarding the value.
    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0:
                LocalLiveData.onThirdChanged(callback, value);
                break;
            case 1:
                l_2 electionHandler = callback;
                // Branches 1 to 3 differ only in the static field read; each then passes the value
                // to the same callback.
                int defaultIndex = ElectionDiscussFactionFragment.DEFAULT_INDEX;
                tt.j(electionHandler, "$tmp0");
                electionHandler.invoke(value);
                break;
            case 2:
                l_2 detailHandler = callback;
                int zeroValue = NewsDetailBaseFragment.ZERO_VALUE;
                tt.j(detailHandler, "$tmp0");
                detailHandler.invoke(value);
                break;
            default:
                l_2 preferenceHandler = callback;
                // Reading the Companion reference initialises PreferenceSettingsActivity first if
                // it has not been.
                PreferenceSettingsActivity.Companion companion = PreferenceSettingsActivity.Companion;
                tt.j(preferenceHandler, "$tmp0");
                preferenceHandler.invoke(value);
                break;
        }
    }

    public LocalLiveDataPrefObserver(l_2 listener, int type) {
        mode = type;
        callback = listener;
    }
}
