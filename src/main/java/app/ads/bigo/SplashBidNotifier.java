/*
 * Carries auction outcomes back to a loaded Bigo splash's bid object, mirroring the banner
 * notifier. notifyWin3 sends the winning real eCPM and platform name. notifyLoss3 sends the same
 * plus a reason code. Both fall back to 0.0 and an empty name without winner info.
 */
package app.ads.bigo;

import com.optimobi.ads.ad.data.OptAdInfoInner;

import bid.BidWinLossCallback;
import bid.LossReason;

import platforms.PlatformNames;

import sg.bigo.ads.api.SplashAd;

public final class SplashBidNotifier implements BidWinLossCallback {
    /**
     * BigoSplashAd builds this only once getBid() on the splash returned non-null, which the
     * getBid() calls here rely on.
     */
    public final SplashAd splashAd;

    public SplashBidNotifier(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public final void notifyWin3(OptAdInfoInner optAdInfoInner, OptAdInfoInner winnerInfo) {
        if (winnerInfo != null) {
            this.splashAd.getBid().notifyWin(winnerInfo.getRealEcpm(), PlatformNames.nameOf(winnerInfo.getPlatformId()));
        } else {
            this.splashAd.getBid().notifyWin(0.0d, "");
        }
    }

    @Override
    public final void notifyLoss3(OptAdInfoInner optAdInfoInner, OptAdInfoInner winnerInfo, LossReason lossReason) {
        // Loss reason code reported to Bigo
        int i;
        // Example: TIMEOUT maps to 1, BID_WIN_NOT_SHOW to 2, and a null or unlisted reason to 102.
        if (lossReason == LossReason.BID_WIN_NOT_SHOW) {
            i = 2;
        } else if (lossReason != LossReason.AD_LOAD_FAIL && lossReason != LossReason.TIMEOUT) {
            i = 102;
        } else {
            i = 1;
        }
        if (winnerInfo != null) {
            this.splashAd.getBid().notifyLoss(winnerInfo.getRealEcpm(), PlatformNames.nameOf(winnerInfo.getPlatformId()), i);
        } else {
            this.splashAd.getBid().notifyLoss(0.0d, "", i);
        }
    }
}
