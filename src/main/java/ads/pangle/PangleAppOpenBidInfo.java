/*
 * Reports the outcome of a Pangle app-open bid back to the ad. A win is reported with the
 * runner-up's price, and a loss with the winner's price, a reason code and the winning platform's
 * name.
 */
package ads.pangle;

import bid.BidWinLossCallback;
import bid.LossReason;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.optimobi.ads.ad.data.OptAdInfoInner;

public final class PangleAppOpenBidInfo implements BidWinLossCallback {
   public final PAGAppOpenAd ad;

   public PangleAppOpenBidInfo(PAGAppOpenAd ad) {
      this.ad = ad;
   }

   @Override
   public final void onWin(OptAdInfoInner own, OptAdInfoInner second) {
      // Without a runner-up, the win is reported at 0.0.
      if (second != null) {
         this.ad.win(second.getRealEcpm());
      } else {
         this.ad.win(0.0D);
      }
   }

   @Override
   public final void onLoss(OptAdInfoInner own, OptAdInfoInner winner, LossReason reason) {
      String code;
      // BID_WIN_NOT_SHOW gives "2", AD_LOAD_FAIL and TIMEOUT give "1", and any other reason gives
      // "102". For example, losing for another reason to a winner with real ecpm 3.2 calls
      // loss(3.2, "102", name).
      if (reason == LossReason.BID_WIN_NOT_SHOW) {
         code = "2";
      } else if (reason != LossReason.AD_LOAD_FAIL && reason != LossReason.TIMEOUT) {
         code = "102";
      } else {
         code = "1";
      }

      if (winner != null) {
         this.ad.loss(winner.getRealEcpm(), code, PlatformNames.nameOf(winner.getPlatformId()));
      } else {
         this.ad.loss(0.0D, code, "");
      }
   }
}
