/*
 * Passes auction results to a loaded Pangle native ad. A win reports the winner's real eCPM, or
 * 0.0 when no winner info is given. A loss turns the loss reason into a Pangle reason code and
 * reports it with the winning price and the winner's platform name.
 */
package ads.pangle;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.optimobi.ads.ad.data.OptAdInfoInner;

public final class PangleNativeBidNotifier implements bidding.BidWinLossCallback {
    public final PAGNativeAd nativeAd;

    public PangleNativeBidNotifier(PAGNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void notifyWin(OptAdInfoInner myInfo, OptAdInfoInner winOptInfo) {
        if (winOptInfo != null) {
            nativeAd.win(winOptInfo.getRealEcpm());
        } else {
            nativeAd.win(0.0);
        }
    }

    @Override
    public void notifyLoss(OptAdInfoInner myOptInfo, OptAdInfoInner winOptInfo, bidding.LossReason lossReason) {
        String reasonCode;
        // BID_WIN_NOT_SHOW maps to "2", a load failure or timeout maps to "1", and everything
        // else, null included, maps to "102".
        if (lossReason == bidding.LossReason.BID_WIN_NOT_SHOW) {
            reasonCode = "2";
        } else if (lossReason == bidding.LossReason.AD_LOAD_FAIL || lossReason == bidding.LossReason.TIMEOUT) {
            reasonCode = "1";
        } else {
            reasonCode = "102";
        }

        if (winOptInfo != null) {
            nativeAd.loss(winOptInfo.getRealEcpm(), reasonCode, PangleSupport.getPlatformName(winOptInfo.getPlatformId()));
        } else {
            nativeAd.loss(0.0, reasonCode, "");
        }
    }

}
