/*
 * Uses one captured target and a selector n to run one of six steps: an ad-request callback, a
 * download helper callback, recording a purchase acknowledgement as JSON in the pending store,
 * submitting a news comment or reply, opening the keyboard on the post editor, and telling a
 * waterfall listener that a load is already in progress. The comment branch carries the most
 * logic. It reads the input, passes it through yp.r_2.g0 and hides the keyboard. It then hands a
 * reply or send task to f_2.c, choosing between them by the reply id.
 */
package com.amazon.device.ads;

import android.text.Editable;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.gson.Gson;
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity;
import com.telrenia.android.localnews.ui.post.PostActivity;
import com.telrenia.paysdk.core.model.GoogleAckModel;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

import kotlin.jvm.internal.Intrinsics;
import db.v2_2;

import billing.PendingAckStore;

import databinding.ActivityNewsCommentBinding;
import databinding.ActivityPostBinding;

import comment.ReplyCommentTask;
import comment.SendCommentTask;

import app.deeplink.UpEventUtils;

import waterfall.WaterfallLoader;

import zp.f_2;
import zp.p0_2;

// Runs one of several deferred actions on the captured target t; n selects the action.
public final class s_2 implements Runnable {
    public final Object t;
    public final int n;

    public s_2(Object obj, int i) {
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
                DownloadHelper.b((DownloadHelper) obj);
                return;
            case 2:
                GoogleAckModel googleAckModel = (GoogleAckModel) obj;
                PendingAckStore store = PendingAckStore.INSTANCE;
                if (googleAckModel != null) {
                    // Stores the Gson JSON of the model, the same form that q_2 case 2 removes, so
                    // both sides must serialize identically for the entry to be cleared; a null
                    // model is skipped.
                    PendingAckStore.pendingAcks.add(new Gson().toJson(googleAckModel));
                    return;
                }
                return;
            case 3:
                NewsCommentActivity newsCommentActivity = (NewsCommentActivity) obj;
                NewsCommentActivity.Companion companion = NewsCommentActivity.Companion;
                Intrinsics.checkNotNullParameter(newsCommentActivity, "this$0");
                // When checkCanComment(true) returns false, nothing happens: the keyboard stays
                // open and the text is kept.
                if (newsCommentActivity.checkCanComment(true)) {
                    Editable text = ((ActivityNewsCommentBinding) newsCommentActivity.getBinding()).etComment.getText();
                    // Starting from an empty string means a null Editable yields empty content
                    // rather than a failure.
                    String str = "";
                    if (text != null) {
                        String input = text.toString();
                        if (input != null) {
                            str = input;
                        }
                    }
                    // The string sent is the result of yp.r_2.g0 on the raw input, not the raw
                    // text itself.
                    String content = yp.r_2.g0(str).toString();
                    newsCommentActivity.hideKeyboard();
                    // A non-negative reply id sends the text as a reply, otherwise as a new comment.
                    if (newsCommentActivity.replyId >= 0) {
                        // Both paths log Comment_Anonymous before launching their task, and they
                        // do so only when anonymous is set.
                        if (newsCommentActivity.anonymous) {
                            UpEventUtils.INSTANCE.onEvent("Comment_Anonymous");
                        }
                        // Both paths call f_2.c with v2_2.g of the activity, p0_2.b, 0 and 2, and
                        // only the task type differs; for example, replyId 0 picks
                        // ReplyCommentTask, while replyId -1 picks SendCommentTask.
                        f_2.c(v2_2.g(newsCommentActivity), p0_2.b, 0, new ReplyCommentTask(newsCommentActivity, content, null), 2);
                        return;
                    }
                    if (newsCommentActivity.anonymous) {
                        UpEventUtils.INSTANCE.onEvent("Comment_Anonymous");
                    }
                    f_2.c(v2_2.g(newsCommentActivity), p0_2.b, 0, new SendCommentTask(newsCommentActivity, content, null), 2);
                    return;
                }
                return;
            case 4:
                PostActivity postActivity = (PostActivity) obj;
                PostActivity.Launcher launcher = PostActivity.Companion;
                Intrinsics.checkNotNullParameter(postActivity, "this$0");
                AppCompatEditText appCompatEditText = ((ActivityPostBinding) postActivity.getBinding()).etContent;
                Intrinsics.checkNotNullExpressionValue(appCompatEditText, "binding.etContent");
                postActivity.showKeyboard(appCompatEditText);
                return;
            default:
                OptAdLoadListener optAdLoadListener = ((WaterfallLoader) obj).loadListener;
                if (optAdLoadListener != null) {
                    // No error object is built here. The listener is only told that a concurrent
                    // load for this placement was refused, and a null listener drops the notice.
                    optAdLoadListener.cannotConcurrencyLoadByPlacementIsLoading();
                    return;
                }
                return;
        }
    }
}
