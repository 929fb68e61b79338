/*
 * Passes auction results to a loaded Pangle interstitial ad. A win reports the winner's real eCPM,
 * or 0.0 when no winner info is given. A loss turns the loss reason into a Pangle reason code and
 * reports it with the winning price and the winner's platform name from PangleSupport.
 */
package ads.pangle;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.optimobi.ads.ad.data.OptAdInfoInner;

public final class PangleInterstitialBidNotifier implements bidding.BidWinLossCallback {
    public final PAGInterstitialAd interstitialAd;

    public PangleInterstitialBidNotifier(PAGInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void notifyWin(OptAdInfoInner myInfo, OptAdInfoInner winOptInfo) {
        if (winOptInfo != null) {
            interstitialAd.win(winOptInfo.getRealEcpm());
        } else {
            interstitialAd.win(0.0);
        }
    }

    @Override
    public void notifyLoss(OptAdInfoInner myOptInfo, OptAdInfoInner winOptInfo, bidding.LossReason lossReason) {
        String reasonCode;
        // BID_WIN_NOT_SHOW maps to "2", a load failure or timeout maps to "1", and any other
        // reason, including null, maps to "102".
        if (lossReason == bidding.LossReason.BID_WIN_NOT_SHOW) {
            reasonCode = "2";
        } else if (lossReason == bidding.LossReason.AD_LOAD_FAIL || lossReason == bidding.LossReason.TIMEOUT) {
            reasonCode = "1";
        } else {
            reasonCode = "102";
        }

        if (winOptInfo != null) {
            interstitialAd.loss(winOptInfo.getRealEcpm(), reasonCode, PangleSupport.getPlatformName(winOptInfo.getPlatformId()));
        } else {
            interstitialAd.loss(0.0, reasonCode, "");
        }
    }

}
