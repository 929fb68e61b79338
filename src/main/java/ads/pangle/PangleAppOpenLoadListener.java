/*
 * Load listener for PangleAppOpenAdapter's bid path. On success it stores the ad in the owner's
 * appOpenAd and reports it loaded. On error it reports the SDK code and message with the fixed
 * -1001. It never reads a price.
 */
package ads.pangle;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.optimobi.ads.admanager.log.AdLog;

public final class PangleAppOpenLoadListener implements PAGAppOpenAdLoadListener {
   public final PangleAppOpenAdapter owner;
   public final String adId;

   public PangleAppOpenLoadListener(PangleAppOpenAdapter owner, String adId) {
      this.owner = owner;
      this.adId = adId;
   }

   public void onAdLoaded(PAGAppOpenAd ad) {
      AdLog.d("third", "[Pangle] [开屏] 加载成功，adId：" + this.adId);
      PangleAppOpenAdapter adapter = this.owner;
      adapter.appOpenAd = ad;
      adapter.notifyLoaded();
   }

   public void onError(int code, String message) {
      AdLog.d("third", "[Pangle] [开屏] 加载失败，adId：" + this.adId + " code：" + code + " message：" + message);
      this.owner.notifyLoadFailed(-1001, code, message);
   }
}
