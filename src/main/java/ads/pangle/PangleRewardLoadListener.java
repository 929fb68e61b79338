/*
 * Receives the outcome of a Pangle rewarded-ad load and passes it to the PangleRewardedAdapter
 * that started it. The ad id given at construction identifies which load the callbacks belong to.
 */
package ads.pangle;

import com.applovin.exoplayer2.m.y_2;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.mbridge.msdk.click.j_2;


public final class PangleRewardLoadListener implements PAGRewardedAdLoadListener {

    public final PangleRewardedAdapter adapter;
    public final String adId;

    public PangleRewardLoadListener(PangleRewardedAdapter adapter, String adId) {
        this.adapter = adapter;
        this.adId = adId;
    }

    @Override
    public void onError(int code, String message) {
        StringBuilder builder = new StringBuilder("[Pangle] [激励] 加载失败，adId：");
        j_2.b(builder, adId, " code：", code, " message：");
        y_2.b(builder, message, "third");
        // The fixed -1001 goes first as the adapter-level code, and Pangle's own code and message
        // are kept alongside it.
        adapter.notifyLoadFailed(-1001, code, message);
    }

    @Override
    public void onAdLoaded(PAGRewardedAd ad) {
        y_2.b(new StringBuilder("[Pangle] [激励] 加载成功，adId："), adId, "third");
        // The ad is stored before success is announced, so a show called from that notification
        // finds it.
        adapter.rewardedAd = ad;
        adapter.notifyLoadSuccess();
    }
}
