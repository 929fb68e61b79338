/*
 * Captures one target and a selector n and, when run, performs one UI or ad step on it. The
 * branches hand an interstitial activity to a DTB callback, open the keyboard on the post editor
 * or on the city search screen, and report an empty waterfall to the loader's listener.
 */
package com.amazon.device.ads;

import androidx.appcompat.widget.AppCompatEditText;

import com.telrenia.android.localnews.ui.post.PostActivity;
import com.telrenia.android.localnews.ui.settings.CitySearchActivity;
import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum;
import com.optimobi.ads.optAdApi.bean.OptStatus;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

import kotlin.jvm.internal.Intrinsics;

import waterfall.WaterfallLoader;

import databinding.ActivityPostBinding;

import app.deeplink.ViewUtils;

// Runs one of several deferred actions on the captured target t; n selects the action.
public final class u_2 implements Runnable {
    public final Object t;
    public final int n;

    public u_2(Object obj, int i) {
        this.n = i;
        this.t = obj;
    }

    @Override
    public final void run() {
        int i = this.n;
        Object obj = this.t;
        switch (i) {
            case 0:
                DTBInterstitialActivity.a((DTBInterstitialActivity) obj);
                return;
            case 1:
                PostActivity postActivity = (PostActivity) obj;
                PostActivity.Launcher launcher = PostActivity.Companion;
                Intrinsics.checkNotNullParameter(postActivity, "this$0");
                // The Kotlin null checks on the activity and on the bound etContent view throw
                // before showKeyboard is reached if either one is null.
                AppCompatEditText appCompatEditText = ((ActivityPostBinding) postActivity.getBinding()).etContent;
                Intrinsics.checkNotNullExpressionValue(appCompatEditText, "binding.etContent");
                postActivity.showKeyboard(appCompatEditText);
                return;
            case 2:
                CitySearchActivity citySearchActivity = (CitySearchActivity) obj;
                Intrinsics.checkNotNullParameter(citySearchActivity, "this$0");
                // Unlike the post branch, this branch requests the keyboard for the activity as a
                // whole rather than for a specific field.
                ViewUtils.showKeyboard(citySearchActivity);
                return;
            default:
                OptAdLoadListener optAdLoadListener = ((WaterfallLoader) obj).loadListener;
                if (optAdLoadListener != null) {
                    OptAdErrorEnum optAdErrorEnum = OptAdErrorEnum.ERROR_LOAD_WF_NO_AD;
                    // Reports STATUS_FAILED with no ad info and ERROR_LOAD_WF_NO_AD without
                    // looking at the pool, unlike the result check in r_2; a null listener drops
                    // the report.
                    optAdLoadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(optAdErrorEnum.getCode(), 0, optAdErrorEnum.getMsg()));
                    return;
                }
                return;
        }
    }
}
