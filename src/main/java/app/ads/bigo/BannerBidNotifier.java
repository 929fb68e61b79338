/*
 * Reports the result of an auction back to a loaded Bigo banner's bid object. A win passes the
 * winner's real eCPM and platform name. A loss adds a numeric reason code. When no winner is
 * known, both send 0.0 and an empty name instead.
 */
package app.ads.bigo;

import com.optimobi.ads.ad.data.OptAdInfoInner;

import bid.BidWinLossCallback;
import bid.LossReason;

import platforms.PlatformNames;

import sg.bigo.ads.api.BannerAd;

public final class BannerBidNotifier implements BidWinLossCallback {
    /**
     * BigoBannerAd creates this notifier only after getBid() returned non-null for this banner.
     */
    public final BannerAd bannerAd;

    public BannerBidNotifier(BannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override
    public final void notifyWin3(OptAdInfoInner optAdInfoInner, OptAdInfoInner winnerInfo) {
        if (winnerInfo != null) {
            this.bannerAd.getBid().notifyWin(winnerInfo.getRealEcpm(), PlatformNames.nameOf(winnerInfo.getPlatformId()));
        } else {
            this.bannerAd.getBid().notifyWin(0.0d, "");
        }
    }

    @Override
    public final void notifyLoss3(OptAdInfoInner optAdInfoInner, OptAdInfoInner winnerInfo, LossReason lossReason) {
        // Loss reason code reported to Bigo
        int i;
        // BID_WIN_NOT_SHOW gives 2, AD_LOAD_FAIL or TIMEOUT give 1, and any other reason, null
        // included, gives 102.
        if (lossReason == LossReason.BID_WIN_NOT_SHOW) {
            i = 2;
        } else if (lossReason != LossReason.AD_LOAD_FAIL && lossReason != LossReason.TIMEOUT) {
            i = 102;
        } else {
            i = 1;
        }
        if (winnerInfo != null) {
            this.bannerAd.getBid().notifyLoss(winnerInfo.getRealEcpm(), PlatformNames.nameOf(winnerInfo.getPlatformId()), i);
        } else {
            this.bannerAd.getBid().notifyLoss(0.0d, "", i);
        }
    }
}
