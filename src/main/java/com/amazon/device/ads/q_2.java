/*
 * Each instance carries one target object and an int n fixed at construction, and run casts the
 * target to the type its branch expects before performing a single step on it. The branches cover
 * an ad-request callback, starting a MediaCodec, dropping a serialized purchase acknowledgement
 * from the pending set, opening the keyboard on the comment input, and stopping a waterfall
 * loader.
 */
package com.amazon.device.ads;

import android.media.MediaCodec;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.gson.Gson;
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity;
import com.telrenia.paysdk.core.model.GoogleAckModel;

import kotlin.jvm.internal.Intrinsics;

import billing.PendingAckStore;

import waterfall.WaterfallLoader;

import databinding.ActivityNewsCommentBinding;

import logging.LogUtils;

// Runs one of several deferred actions on the captured target t; n selects the action.
public final class q_2 implements Runnable {
    public final Object t;
    public final int n;

    public q_2(Object obj, int i) {
        this.n = i;
        this.t = obj;
    }

    @Override
    public final void run() {
        int i = this.n;
        Object obj = this.t;
        switch (i) {
            case 0:
                DTBAdRequest.c((DTBAdRequest) obj);
                return;
            case 1:
                ((MediaCodec) obj).start();
                return;
            case 2:
                GoogleAckModel googleAckModel = (GoogleAckModel) obj;
                PendingAckStore store = PendingAckStore.INSTANCE;
                if (googleAckModel != null) {
                    // The model is matched by its Gson JSON form, so removal succeeds only when
                    // that string equals the one stored when it was added; a null model is
                    // ignored.
                    PendingAckStore.pendingAcks.remove(new Gson().toJson(googleAckModel));
                    return;
                }
                return;
            case 3:
                NewsCommentActivity newsCommentActivity = (NewsCommentActivity) obj;
                NewsCommentActivity.Companion companion = NewsCommentActivity.Companion;
                Intrinsics.checkNotNullParameter(newsCommentActivity, "this$0");
                AppCompatEditText appCompatEditText = ((ActivityNewsCommentBinding) newsCommentActivity.getBinding()).etComment;
                Intrinsics.checkNotNullExpressionValue(appCompatEditText, "binding.etComment");
                newsCommentActivity.showKeyboard(appCompatEditText);
                return;
            default:
                WaterfallLoader loader = (WaterfallLoader) obj;
                // Clearing running and setting stopped together mark the loader as ended, and the
                // log line then records the placement id under the algorithm tag.
                loader.running.set(false);
                loader.stopped.set(true);
                LogUtils.appendAndLog(new StringBuilder().append("["), loader.placementId, "] stopWork10s\u540e\u7ed3\u675f\u7011\u5e03\u6d41", "algorithm");
                return;
        }
    }
}
