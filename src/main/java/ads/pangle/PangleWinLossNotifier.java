/*
 * Reports the outcome of a client-side auction back to the single Pangle rewarded ad it was
 * created for. The bidding layer calls notifyWin or notifyLoss with the winning and losing ad
 * info. The price and platform name sent to Pangle come only from lossInfo; when lossInfo is null,
 * they fall back to 0.0 and, on loss, an empty platform name. The loss reason is reduced to one of
 * three code strings before the call.
 */
package ads.pangle;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.optimobi.ads.ad.data.OptAdInfoInner;

import bidding.BidWinLossCallback;
import bidding.LossReason;

public final class PangleWinLossNotifier implements BidWinLossCallback {

    public final PAGRewardedAd ad;

    public PangleWinLossNotifier(PAGRewardedAd ad) {
        this.ad = ad;
    }

    @Override
    public void notifyWin(OptAdInfoInner winInfo, @Nullable OptAdInfoInner lossInfo) {
        if (lossInfo != null) {
            ad.win(lossInfo.getRealEcpm());
        } else {
            ad.win(0.0);
        }
    }

    @Override
    public void notifyLoss(OptAdInfoInner winInfo, @Nullable OptAdInfoInner lossInfo, LossReason reason) {
        String errorCode;
        if (reason == LossReason.BID_WIN_NOT_SHOW) {
            // 竞价胜出但未展示
            errorCode = "2";
        } else if (reason == LossReason.AD_LOAD_FAIL || reason == LossReason.TIMEOUT) {
            // 广告加载失败或超时
            errorCode = "1";
        } else {
            // 其他竞败原因
            errorCode = "102";
        }
        if (lossInfo != null) {
            ad.loss(lossInfo.getRealEcpm(), errorCode, PangleSupport.getPlatformName(lossInfo.getPlatformId()));
        } else {
            ad.loss(0.0, errorCode, "");
        }
    }
}
