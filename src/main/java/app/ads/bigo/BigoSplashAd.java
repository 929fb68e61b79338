/*
 * Loads and shows a Bigo splash ad for the full-screen adapter layer. load asks the SDK for a
 * splash with the app name and, when configured, the app logo. On success it keeps the SplashAd,
 * attaches bid data to the caller's ad info and reports the load. show attaches a listener that
 * turns SDK impression, click, error and close events into base-class notifications, then posts
 * the display work. The splashAd field links the steps: it is null until a load succeeds and again
 * after destroyAd.
 */
package app.ads.bigo;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.z_2;

import com.applovin.exoplayer2.m.y_2;
import com.mbridge.msdk.click.j_2;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;

import java.util.Map;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.SplashAd;
import sg.bigo.ads.api.SplashAdInteractionListener;
import sg.bigo.ads.api.SplashAdLoader;
import sg.bigo.ads.api.SplashAdRequest;

import adcore.AdAdapterContext;
import adcore.FullScreenAdapter;

import bid.AdListener2;


import tracking.ActivityTracker;

import config.AppContextHolder;

import executor.TaskExecutor;

public final class BigoSplashAd extends FullScreenAdapter {
    public static final int DEFAULT_CODE = 0;
    public String adId = "";
    /**
     * Holds the loaded splash; show returns false while it is null.
     */
    public SplashAd splashAd;

    public BigoSplashAd(AdAdapterContext context) {
        super(context);
    }

    @Override
    public final void destroyAd() {
        Ad ad = this.splashAd;
        if (ad != null) {
            ad.destroy();
            // Clearing the field makes a later show return false and a repeated destroyAd do
            // nothing.
            this.splashAd = null;
        }
    }

    @Override
    public final boolean closeOnBackPressed() {
        // Returns true and reports closure only when the top activity passes the check below and
        // is not already finishing. Otherwise it leaves the activity alone and returns false.
        Activity activity = ActivityTracker.AppStateHolder.instance.getTopActivity();
        // Close the splash activity opened by the Bigo SDK
        if (!z_2.d(activity, "sg.bigo.ads.") || activity.isFinishing()) {
            return false;
        }
        activity.finish();
        notifyClosed();
        return true;
    }

    @Override
    public final void load(int i, final String str, Map<String, Object> map) {
        this.adId = str;
        AdLog.d("third", "[Bigo] [开屏] 开始加载，adId：" + str);
        OptAdInfoInner optAdInfoInner = null;
        if (map != null) {
            try {
                // A wrong-typed entry is caught and ignored, leaving adInfo null so no bid info is
                // attached.
                optAdInfoInner = (OptAdInfoInner) map.get("arg_ad_data_info");
            } catch (Exception ignored) {
            }
        }
        // Logo and name are read from AppContextHolder on every load. A logo of 0 or more is
        // treated as configured, while a value such as -1 builds the request with the app name
        // alone.
        int appLogo = AppContextHolder.get().appLogo;
        String appName = AppContextHolder.get().appName;
        // The logo is only set when one is configured
        SplashAdRequest request = appLogo > -1 ? new SplashAdRequest.Builder().withSlotId(str).withAppLogo(appLogo).withAppName(appName).build() : new SplashAdRequest.Builder().withSlotId(str).withAppName(appName).build();
        final OptAdInfoInner adInfo = optAdInfoInner;
        new SplashAdLoader.Builder().withAdLoadListener(new AdLoadListener() {
            @Override
            public final void onAdLoaded(@NonNull Ad ad) {
                SplashAd splashAd = (SplashAd) ad;
                y_2.b(new StringBuilder("[Bigo] [开屏] 加载成功，adId："), str, "third");
                if (splashAd != null && splashAd.getBid() != null) {
                    // Example: a bid of 1.2 is recorded as this adapter's bid price. If adInfo is
                    // present, it is also attached as USD bid info whose SplashBidNotifier
                    // forwards later auction results to this splash. A bid of 0.0 attaches
                    // nothing.
                    double price = splashAd.getBid().getPrice();
                    // Only a positive bid price is reported
                    if (!(price < 1e-10)) {
                        BigoSplashAd.this.setBidPrice(price);
                        if (adInfo != null) {
                            AdListener2 bidInfo = new AdListener2(price, "USD", "", new SplashBidNotifier(splashAd));
                            bidInfo.isBid = true;
                            adInfo.setBidInfo(bidInfo);
                        }
                    }
                }
                BigoSplashAd bigoSplashAd = BigoSplashAd.this;
                // Stored before notifyLoaded, so a show started from that notification finds the
                // splash.
                bigoSplashAd.splashAd = splashAd;
                bigoSplashAd.notifyLoaded();
            }

            @Override
            public final void onError(@NonNull AdError adError) {
                int code = adError.getCode();
                StringBuilder builder = new StringBuilder("[Bigo] [开屏] 加载失败，adId：");
                j_2.b(builder, str, " code：", code, " message：");
                builder.append(adError.getMessage());
                AdLog.d("third", builder.toString());
                // The load failure carries the fixed code -1001 with the SDK's own code and
                // message.
                BigoSplashAd.this.notifyLoadFailed(-1001, code, adError.getMessage());
            }
        }).build().loadAd(request);
    }

    @Override
    public final boolean show(@Nullable Activity activity) {
        y_2.b(new StringBuilder("[Bigo] [开屏] 开始调用show，adId："), this.adId, "third");
        // The activity is only checked for null here; it is not passed on to the SDK.
        if (activity == null) {
            return false;
        }
        SplashAd splashAd = this.splashAd;
        if (splashAd == null) {
            return false;
        }
        // Skip and finish events are only logged; closure is reported through onAdClosed or
        // closeOnBackPressed.
        splashAd.setAdInteractionListener(new SplashAdInteractionListener() {
            @Override
            public final void onAdOpened() {
            }

            @Override
            public final void onAdImpression() {
                y_2.b(new StringBuilder("[Bigo] [开屏] show成功，adId："), BigoSplashAd.this.adId, "third");
                BigoSplashAd.this.notifyShown();
                BigoSplashAd.this.notifyImpression();
            }

            @Override
            public final void onAdClicked() {
                y_2.b(new StringBuilder("[Bigo] [开屏] 点击，adId："), BigoSplashAd.this.adId, "third");
                BigoSplashAd.this.notifyClicked();
            }

            @Override
            public final void onAdSkipped() {
                y_2.b(new StringBuilder("[Bigo] [开屏] Skip，adId："), BigoSplashAd.this.adId, "third");
            }

            @Override
            public final void onAdError(@NonNull AdError adError) {
                int code = adError.getCode();
                StringBuilder builder = new StringBuilder("[Bigo] [开屏] show失败，adId：");
                j_2.b(builder, BigoSplashAd.this.adId, " code：", code, " message：");
                builder.append(adError.getMessage());
                AdLog.d("third", builder.toString());
                int defaultCode = BigoSplashAd.DEFAULT_CODE;
                // The SDK error is reported with the fixed code -4002, the SDK's code and its
                // message prefixed with "b | ".
                BigoSplashAd.this.notifyShowFailed(-4002, code, "b | " + adError.getMessage());
            }

            @Override
            public final void onAdClosed() {
                y_2.b(new StringBuilder("[Bigo] [开屏] 关闭，adId："), BigoSplashAd.this.adId, "third");
                BigoSplashAd.this.notifyClosed();
            }

            @Override
            public final void onAdFinished() {
                y_2.b(new StringBuilder("[Bigo] [开屏] Finish，adId："), BigoSplashAd.this.adId, "third");
            }
        });
        if (this.splashAd == null) {
            return false;
        }
        StringBuilder builder = new StringBuilder("[Bigo] [开屏] 开始show，adId：");
        builder.append(this.adId);
        AdLog.d("third", builder.toString());
        // True means the display task was posted; the shown state is reported later by
        // onAdImpression.
        TaskExecutor.getInstance().post(new com.amazon.device.ads.g(this, 2));
        return true;
    }

    @Override
    public final void onBidResult(String str, AdListener2 bidInfo) {
    }
}
