/*
 * Adapts Pangle rewarded ads to the mediation BaseAdapter. It loads an ad either from a plain ad
 * id or from a bid response string and keeps the loaded ad in rewardedAd. It then forwards the
 * SDK's show, click, reward and close events to the base class notifiers. Loading by ad id also
 * reads the price Pangle attaches to the ad; when that price is positive, it records it as the
 * eCPM and attaches bid info with a win/loss notifier to the caller's ad info. The adapter holds
 * one ad at a time, and show works only after a load has set rewardedAd.
 */
package ads.pangle;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.m.y_2;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.mbridge.msdk.click.j_2;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;

import mediation.BaseAdapter;
import mediation.AdAdapterContext;
import bidding.BidInfo;

import java.util.Map;

public final class PangleRewardedAdapter extends BaseAdapter {

    public String adId = "";
    public PAGRewardedAd rewardedAd;
    /**
     * Set in show and cleared on the first onAdShowed, so show and impression are reported once
     * per show call even if the SDK repeats onAdShowed.
     */
    public boolean rewardPending = false;

    public PangleRewardedAdapter(AdAdapterContext adapterContext) {
        super(adapterContext, 2);
    }

    @Override
    public final void clearAd() {
        if (rewardedAd != null) {
            rewardedAd = null;
        }
    }

    @Override
    public final void loadAd(String adId, Map<String, Object> localExtras) {
        // Each load by ad id overwrites the stored id that show and the callbacks include.
        this.adId = adId;
        // 提取 OptAdInfoInner 对象，用于注入胜负通知回调
        OptAdInfoInner extraInfo = null;
        if (localExtras != null) {
            // A missing key leaves extraInfo null, and a value of another type throws
            // ClassCastException. That exception is swallowed, so the load goes on without bid
            // info.
            try {
                extraInfo = (OptAdInfoInner) localExtras.get("arg_ad_data_info");
            } catch (Exception ignored) {
            }
        }
        // The value is copied into a final local so the anonymous listener can capture it.
        final OptAdInfoInner optAdInfoInner = extraInfo;
        AdLog.d("third", "[Pangle] [激励] 开始加载，adId：" + adId);
        PAGRewardedAd.loadAd(adId, new PAGRewardedRequest(), new PAGRewardedAdLoadListener() {
            @Override
            public void onAdLoaded(PAGRewardedAd ad) {
                y_2.b(new StringBuilder("[Pangle] [激励] 加载成功，adId："), adId, "third");
                if (ad != null && ad.getMediaExtraInfo() != null) {
                    Double price = 0.0;
                    try {
                        // An absent price entry gives null, which becomes 0.0 below; a non-Double
                        // value throws, and price keeps its 0.0.
                        price = (Double) ad.getMediaExtraInfo().get("price");
                    } catch (Exception ignored) {
                    }
                    double ecpm = price != null ? price.doubleValue() : 0.0;
                    // 仅在价格有效时设置竞价信息
                    if (!(ecpm < 1e-10)) {
                        setEcpm(ecpm);
                        if (optAdInfoInner != null) {
                            // The notifier keeps this ad so the auction outcome can later be
                            // reported back to Pangle on it.
                            BidInfo bidInfo = new BidInfo(ecpm, "USD", "", new PangleWinLossNotifier(ad));
                            bidInfo.clientBidding = true;
                            optAdInfoInner.setBidInfo(bidInfo);
                        }
                    }
                }
                // The ad is stored even when no usable price was found, so show works whether or
                // not bidding applied.
                rewardedAd = ad;
                notifyLoadSuccess();
            }

            @Override
            public void onError(int code, String message) {
                StringBuilder builder = new StringBuilder("[Pangle] [激励] 加载失败，adId：");
                j_2.b(builder, adId, " code：", code, " message：");
                y_2.b(builder, message, "third");
                notifyLoadFailed(-1001, code, message);
            }
        });
    }

    @Override
    public final void loadWithBid(String adId, BidInfo adm) {
        AdLog.d("third", "[Pangle] [激励] 开始加载，adId：" + adId);
        final PAGRewardedRequest paramRequest = new PAGRewardedRequest();
        // 竞价返回的广告数据
        paramRequest.setAdString(adm.adString);
        // The result goes through PangleRewardLoadListener instead of an inline listener.
        PAGRewardedAd.loadAd(adId, paramRequest, new PangleRewardLoadListener(this, adId));
    }

    @Override
    public final boolean show(@Nullable Activity activity) {
        y_2.b(new StringBuilder("[Pangle] [激励] 开始调用show，adId："), adId, "third");
        // Returns false with no side effects when no ad is loaded or the activity is null.
        if (rewardedAd != null && activity != null) {
            // 只在首次 onAdShowed 时回调展示事件
            rewardPending = true;
            // The listener is attached before show is called, so events raised during show reach
            // it.
            rewardedAd.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
                @Override
                public void onAdShowed() {
                    y_2.b(new StringBuilder("[Pangle] [激励] show成功，adId："), adId, "third");
                    if (rewardPending) {
                        rewardPending = false;
                        notifyAdShow();
                        notifyAdImpression();
                    }
                }

                @Override
                public void onAdClicked() {
                    y_2.b(new StringBuilder("[Pangle] [激励] 点击，adId："), adId, "third");
                    notifyAdClick();
                }

                @Override
                public void onUserEarnedReward(PAGRewardItem item) {
                    y_2.b(new StringBuilder("[Pangle] [激励] 获奖，adId："), adId, "third");
                    // The SDK's reward amount is passed straight through.
                    notifyRewarded(item.getRewardAmount());
                }

                @Override
                public void onUserEarnedRewardFail(int code, String message) {
                }

                @Override
                public void onAdDismissed() {
                    y_2.b(new StringBuilder("[Pangle] [激励] 关闭，adId："), adId, "third");
                    notifyAdClose();
                }
            });
            y_2.b(new StringBuilder().append("[Pangle] [激励] 开始show，adId："), adId, "third");
            rewardedAd.show(activity);
            // True means show was started, not that the ad appeared; appearance is reported later
            // through onAdShowed.
            return true;
        }
        return false;
    }
}
