package com.telrenia.android.localnews.model.ext;

import androidx.lifecycle.Observer;

import com.telrenia.android.localnews.ui.election.ElectionCandidatesFragment;
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

/**
 * Bridges a LiveData Observer to an Function1 callback; mode picks the branch on every change.
 */
public final class FourMediatorObserver implements Observer {
    public final int mode;
    public final Function1 callback;

    // Modes other than 0 read a static field of their owning class before forwarding the value.
    @Override
    public final void onChanged(Object value) {
        // Every mode except 0 and 1, negatives included, falls through to the default branch.
        switch (mode) {
            case 0 : {
                FourMediatorLiveData.onFirstChanged(callback, value);
                break;
            }
            case 1 : {
                Function1 handler = callback;
                int defaultSource = ElectionCandidatesFragment.DEFAULT_SOURCE;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
            default : {
                Function1 handler = callback;
                int zeroValue = NewsDetailBaseFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                break;
            }
        }
    }

    /**
     * Listener comes first, type second; both fields are final, so the branch is fixed per
     * instance.
     */
    public FourMediatorObserver(Function1 listener, int type) {
        mode = type;
        callback = listener;
    }
}
