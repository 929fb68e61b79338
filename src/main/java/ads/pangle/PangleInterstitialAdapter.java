/*
 * Loads and shows Pangle interstitial ads for the mediation layer. loadAd sends a plain request,
 * and when Pangle attaches a positive price it records that price as the eCPM and gives the ad
 * info from localExtra a bid record holding a win/loss notifier. loadBidAd instead loads with the
 * ad string from a bid response and hands the result to PangleInterstitialLoadListener. Both paths
 * store the ad in interstitialAd, which showAd needs before it can display the ad and route show,
 * click and dismiss events back to the base adapter.
 */
package ads.pangle;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;

import java.util.Map;

import adapter.AdAdapterContext;
import adapter.BaseAdapter;
import bidding.AdListener2;

public final class PangleInterstitialAdapter extends BaseAdapter {
    public String adId = "";

    /**
     * Set by either load path. showAd refuses to run while it is null, and clearAd drops it.
     */
    public PAGInterstitialAd interstitialAd;
    /**
     * Set by each showAd call and cleared by the first onAdShowed, so one show reports only one
     * shown event and one impression.
     */
    public boolean showRequested = false;

    public PangleInterstitialAdapter(AdAdapterContext ctx) {
        super(ctx, 1);
    }

    @Override
    public void clearAd() {
        if (this.interstitialAd != null) {
            this.interstitialAd = null;
        }
    }

    @Override
    public void loadAd(String adId, Map<String, Object> localExtra) {
        this.adId = adId;
        OptAdInfoInner adDataInfo = null;
        if (localExtra != null) {
            // If the key is missing, adDataInfo stays null. A value of another type throws a
            // ClassCastException, which is swallowed, so the load goes on without bid reporting.
            try {
                adDataInfo = (OptAdInfoInner) localExtra.get("arg_ad_data_info");
            } catch (Exception ignored) {
            }
        }

        AdLog.d("third", "[Pangle] [插页] 开始加载，adId：" + adId);
        // adDataInfo is reassigned above, so this single-assignment copy is what the anonymous
        // listener can capture.
        OptAdInfoInner bidAdInfo = adDataInfo;

        PAGInterstitialAd.loadAd(adId, new PAGInterstitialRequest(), new PAGInterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                AdLog.d("third", "[Pangle] [插页] 加载成功，adId：" + adId);
                // Report the price attached by Pangle and hand the win/loss notifier to the ad info
                if (ad != null && ad.getMediaExtraInfo() != null) {
                    // If the price is not a Double, the cast throws and 0.0 is kept. If the key is
                    // missing, price becomes null, which the next line turns into 0.0.
                    Double price = 0.0;
                    try {
                        price = (Double) ad.getMediaExtraInfo().get("price");
                    } catch (Exception ignored) {
                    }
                    double ecpm = price != null ? price.doubleValue() : 0.0;
                    // Prices below 1e-10 count as no price, so the eCPM and bid record are left
                    // unset. For example, a price of 0.35 passes and is reported as 0.35 USD.
                    if (!(ecpm < 1e-10)) {
                        setEcpm(ecpm);
                        if (bidAdInfo != null) {
                            AdListener2 bidInfo = new AdListener2(ecpm, "USD", "", new PangleInterstitialBidNotifier(ad));
                            bidInfo.fromBid = true;
                            bidAdInfo.setBidInfo(bidInfo);
                        }
                    }
                }

                // Unlike the native adapter, this path does not treat a null ad as a failure: it
                // stores the ad and reports a load either way.
                interstitialAd = ad;
                notifyAdLoaded();
            }

            @Override
            public void onError(int code, String message) {
                AdLog.d("third", "[Pangle] [插页] 加载失败，adId：" + adId + " code：" + code + " message：" + message);
                // Pangle's code and message are forwarded with the fixed code -1001, which every
                // load failure in these adapters uses.
                notifyAdLoadFailed(-1001, code, message);
            }
        });
    }

    @Override
    public void loadBidAd(String adId, AdListener2 ad2) {
        AdLog.d("third", "[Pangle] [插页] 开始加载，adId：" + adId);

        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The ad string from the bid response picks which bid Pangle loads. Without it this would
        // be an ordinary request.
        request.setAdString(ad2.adString);

        PAGInterstitialAd.loadAd(adId, request, new PangleInterstitialLoadListener(this, adId));
    }

    @Override
    public boolean showAd(@Nullable Activity activity) {
        AdLog.d("third", "[Pangle] [插页] 开始调用show，adId：" + adId);

        // Returns false and changes nothing when no ad is loaded or no activity is given.
        if (interstitialAd != null && activity != null) {
            showRequested = true;

            // The listener is set before show() so the show, click and dismiss callbacks reach
            // this adapter.
            interstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                @Override
                public void onAdShowed() {
                    AdLog.d("third", "[Pangle] [插页] show成功，adId：" + adId);

                    // Later onAdShowed calls for the same showAd are dropped, so shown and
                    // impression are reported only once.
                    if (!showRequested) return;
                    showRequested = false;

                    notifyAdShown();
                    trackAdImpression();
                }

                @Override
                public void onAdClicked() {
                    AdLog.d("third", "[Pangle] [插页] 点击，adId：" + adId);
                    notifyAdClicked();
                }

                @Override
                public void onAdDismissed() {
                    AdLog.d("third", "[Pangle] [插页] 关闭，adId：" + adId);
                    notifyAdClosed();
                }
            });

            AdLog.d("third", "[Pangle] [插页] 开始show，adId：" + adId);
            interstitialAd.show(activity);
            return true;
        }

        return false;
    }
}
