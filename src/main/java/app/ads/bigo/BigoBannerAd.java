/*
 * Loads and shows a Bigo banner through the shared adapter base class. load builds a slot request,
 * and the SDK's load callback stores the returned BannerAd. That callback also attaches bid data
 * to the caller's ad info when a price is present, and reports success or failure. show then wires
 * impression, click, error and close events to the base class's notify methods and posts the
 * display work to TaskExecutor. The bannerAd field links the two steps: it stays null until a load
 * succeeds.
 */
package app.ads.bigo;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.applovin.exoplayer2.m.q_2;
import com.applovin.exoplayer2.m.y_2;
import com.mbridge.msdk.click.j_2;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;

import java.util.Map;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.AdSize;
import sg.bigo.ads.api.BannerAd;
import sg.bigo.ads.api.BannerAdLoader;
import sg.bigo.ads.api.BannerAdRequest;

import adcore.AdAdapterContext;
import adcore.BaseAdapter;

import bid.AdListener2;


import executor.TaskExecutor;

public final class BigoBannerAd extends BaseAdapter {
    /**
     * Set by each load call: medium rectangle for type 1002, standard banner otherwise.
     */
    public AdSize adSize;
    /**
     * Slot id of the latest load, kept for the show-time logs.
     */
    public String adId = "";
    public BannerAd bannerAd;
    public final String tag = BigoBannerAd.class.getSimpleName();

    public BigoBannerAd(AdAdapterContext context) {
        super(context, 0);
    }

    @Override
    public final void destroyAd() {
        BannerAd ad = this.bannerAd;
        if (ad != null) {
            ad.destroy();
        }
    }

    @Override
    public final void load(String str, int i, Map<String, Object> map) {
        this.adId = str;
        AdLog.d("third", "[Bigo] [Banner] 开始加载，adId：" + str);
        OptAdInfoInner optAdInfoInner = null;
        if (map != null) {
            try {
                // A missing entry leaves adInfo null. A value of another type throws
                // ClassCastException, which is swallowed, so the load still runs without attaching
                // bid info.
                optAdInfoInner = (OptAdInfoInner) map.get("arg_ad_data_info");
            } catch (Exception ignored) {
            }
        }
        if (i == 1002) {
            this.adSize = AdSize.MEDIUM_RECTANGLE;
        } else {
            this.adSize = AdSize.BANNER;
        }
        BannerAdRequest request = new BannerAdRequest.Builder().withSlotId(str).withAdSizes(this.adSize).build();
        final OptAdInfoInner adInfo = optAdInfoInner;
        new BannerAdLoader.Builder().withAdLoadListener(new AdLoadListener() {
            @Override
            public final void onAdLoaded(@NonNull Ad ad) {
                BannerAd bannerAd = (BannerAd) ad;
                y_2.b(new StringBuilder("[Bigo] [Banner] 加载成功，adId："), str, "third");
                if (bannerAd != null && bannerAd.getBid() != null) {
                    // For example, a price of 0.85 is stored with setBidPrice. When adInfo exists,
                    // it is also wrapped with currency USD and a BannerBidNotifier, so later win
                    // or loss results reach this banner. A price of 0.0 skips both.
                    double price = bannerAd.getBid().getPrice();
                    // Only a positive bid price is reported
                    if (!(price < 1e-10)) {
                        BigoBannerAd.this.setBidPrice(price);
                        if (adInfo != null) {
                            AdListener2 bidInfo = new AdListener2(price, "USD", "", new BannerBidNotifier(bannerAd));
                            bidInfo.isBid = true;
                            adInfo.setBidInfo(bidInfo);
                        }
                    }
                }
                BigoBannerAd bigoBannerAd = BigoBannerAd.this;
                // The field is assigned before notifyLoaded, so a show triggered by that
                // notification sees the loaded banner.
                bigoBannerAd.bannerAd = bannerAd;
                bigoBannerAd.notifyLoaded();
            }

            @Override
            public final void onError(@NonNull AdError adError) {
                AdLog.d("third", new StringBuilder("[Bigo] [Banner] 加载失败，adId：").append(str).append(" code：").append(adError.getCode()).append(" message：").append(adError.getMessage()).toString());
                // The SDK's error code and message are passed through beside the fixed code -1001.
                BigoBannerAd.this.notifyLoadFailed(-1001, adError.getCode(), adError.getMessage());
            }
        }).build().loadAd(request);
    }

    @Override
    public final boolean show(ViewGroup viewGroup) {
        // Returns false before a successful load, because the listener is attached to bannerAd.
        y_2.b(new StringBuilder("[Bigo] [Banner] 开始调用show，adId："), this.adId, "third");
        if (this.bannerAd == null) {
            return false;
        }
        // Each show call sets a fresh interaction listener on the banner.
        this.bannerAd.setAdInteractionListener(new AdInteractionListener() {
            @Override
            public final void onAdImpression() {
                y_2.b(new StringBuilder("[Bigo] [Banner] show成功，adId："), BigoBannerAd.this.adId, "third");
                // One impression reports both shown and impression to the base class.
                BigoBannerAd.this.notifyShown();
                BigoBannerAd.this.notifyImpression();
            }

            @Override
            public final void onAdClicked() {
                y_2.b(new StringBuilder("[Bigo] [Banner] 点击，adId："), BigoBannerAd.this.adId, "third");
                BigoBannerAd.this.notifyClicked();
            }

            @Override
            public final void onAdError(@NonNull AdError adError) {
                int code = adError.getCode();
                StringBuilder builder = new StringBuilder("[Bigo] [Banner] show失败，adId：");
                j_2.b(builder, BigoBannerAd.this.adId, " code：", code, " message：");
                builder.append(adError.getMessage());
                AdLog.d("third", builder.toString());
                // The failure message is prefixed with the class's simple name held in tag.
                BigoBannerAd.this.notifyShowFailed(-4002, code, BigoBannerAd.this.tag + " | " + adError.getMessage());
            }

            @Override
            public final void onAdOpened() {
            }

            @Override
            public final void onAdClosed() {
                y_2.b(new StringBuilder("[Bigo] [Banner] 关闭，adId："), BigoBannerAd.this.adId, "third");
                BigoBannerAd.this.notifyClosed();
            }
        });
        if (this.bannerAd == null || this.bannerAd.adView() == null) {
            return false;
        }
        // Returning true means only that the display task was posted; the shown state arrives
        // later through onAdImpression.
        TaskExecutor.getInstance().post(new q_2(this, viewGroup, 5));
        return true;
    }

    @Override
    public final void onBidResult(String str, int i, AdListener2 bidInfo, Map<String, Object> map) {
    }
}
