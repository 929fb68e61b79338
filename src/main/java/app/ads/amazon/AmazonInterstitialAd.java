/*
 * Loads and shows one interstitial through the DTB SDK. loadInterstitial records the slot id and,
 * on TaskExecutor, sends a DTBAdRequest for an interstitial slot. Only when the bid succeeds is a
 * DTBAdInterstitial created and the bid's rendering bundle fetched into it; its listener turns SDK
 * events into notifyLoaded, notifyFailed, notifyClicked, notifyClosed and notifyShown.
 * showInterstitial shows that object once it exists, and destroy drops it.
 */
package app.ads.amazon;

import an.AdListener2;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.AdAdapterContext;
import cn.BaseAdapter;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.SDKUtilities;
import com.optimobi.ads.admanager.log.AdLog;

import java.util.Map;

import wn.AppContextHolder;

import zn.TaskExecutor;

public final class AmazonInterstitialAd extends BaseAdapter {
    /**
     * Slot id from the latest loadInterstitial call; both the request and the show logs read it.
     */
    public String adId = "";
    /**
     * Null until a bid succeeds, replaced by each later success and cleared by destroy.
     */
    public DTBAdInterstitial interstitial;

    public AmazonInterstitialAd(AdAdapterContext context) {
        super(context, 1);
    }

    @Override
    public final void destroy() {
        // Only drops the reference; showInterstitial then returns false until another bid
        // succeeds.
        this.interstitial = null;
    }

    @Override
    public final void loadInterstitial(final String adId, Map<String, Object> extras) {
        this.adId = adId;
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                DTBAdRequest loader = new DTBAdRequest();
                // Reads the field rather than the parameter, so if loadInterstitial is called
                // again before this task runs, the newer id is requested.
                loader.setSizes(new DTBAdSize.DTBInterstitialAdSize(AmazonInterstitialAd.this.adId));
                loader.loadAd(new DTBAdCallback() {
                    @Override
                    public final void onFailure(@NonNull AdError adError) {
                        AdLog.d("third", "[amazon] [插页] 加载失败，adId：" + adId + " code：" + adError.getCode() + " message：" + adError.getMessage());
                        // The SDK error-code enum's ordinal is reported, so the value follows that
                        // enum's declaration order.
                        AmazonInterstitialAd.this.notifyFailed(-1001, adError.getCode().ordinal(), adError.getMessage());
                    }

                    @Override
                    public final void onSuccess(@NonNull DTBAdResponse response) {
                        // The interstitial is built with the application context, not an activity,
                        // and only after a successful bid.
                        AmazonInterstitialAd.this.interstitial = new DTBAdInterstitial(AppContextHolder.getInstance().getContext(), new DTBAdInterstitialListener() {
                            @Override
                            public final void onAdClicked(View view) {
                                AdLog.d("third", "[amazon] [插页] 点击，adId：" + adId);
                                AmazonInterstitialAd.this.notifyClicked();
                            }

                            @Override
                            public final void onAdClosed(View view) {
                                AdLog.d("third", "[amazon] [插页] 关闭，adId：" + adId);
                                AmazonInterstitialAd.this.notifyClosed();
                            }

                            @Override
                            public final void onAdFailed(View view) {
                                // This callback has no error object, so a fixed code 0 and message
                                // are reported.
                                AdLog.d("third", "[amazon] [插页] 加载失败，adId：" + adId + " code：" + 0 + " message：failedToReceiveAd");
                                AmazonInterstitialAd.this.notifyFailed(-1001, 0, "failedToReceiveAd");
                            }

                            @Override
                            public final void onAdLeftApplication(View view) {
                            }

                            @Override
                            public final void onAdLoaded(View view) {
                                AdLog.d("third", "[amazon] [插页] 加载成功，adId：" + adId);
                                AmazonInterstitialAd.this.notifyLoaded();
                            }

                            @Override
                            public final void onAdOpen(View view) {
                            }

                            @Override
                            public final void onImpressionFired(View view) {
                                AdLog.d("third", "[amazon] [插页] show成功，adId：" + adId);
                                AmazonInterstitialAd.this.notifyShown();
                            }
                        });
                        SDKUtilities.getPricePoint(response);
                        // notifyLoaded comes from the listener's onAdLoaded after this fetch, not
                        // from the bid success itself.
                        AmazonInterstitialAd.this.interstitial.fetchAd(response.getRenderingBundle());
                    }
                });
            }
        });
    }

    @Override
    public final void prepare(String slotId, AdListener2 listener) {
    }

    @Override
    public final boolean showInterstitial(@Nullable Activity host) {
        AdLog.d("third", "[amazon] [插页] 开始调用show，adId：" + this.adId);
        // This is null before a successful bid. A true result means a bid succeeded, not that the
        // fetch finished loading.
        if (this.interstitial == null) {
            return false;
        }
        AdLog.d("third", "[amazon] [插页] 开始show，adId：" + this.adId);
        this.interstitial.show();
        return true;
    }
}
