/*
 * Turns Pangle native interaction events for one display session into adapter notifications. The
 * first onAdShowed reports shown and an impression, each click reports and tracks a click, and
 * dismissal is ignored. Every message goes to the adapter held by the session.
 */
package ads.pangle;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.optimobi.ads.admanager.log.AdLog;

public final class PangleNativeInteractionListener implements PAGNativeAdInteractionListener {
    public final PangleNativeAdSession holder;

    public PangleNativeInteractionListener(PangleNativeAdSession holder) {
        this.holder = holder;
    }

    @Override
    public void onAdShowed() {
        AdLog.d("third", "[Pangle] [原生] show成功，adId：" + holder.adId);

        // showPending is set only in showAd, so repeated show callbacks for the same session
        // report nothing after the first.
        if (!holder.showPending) return;

        holder.showPending = false;

        if (holder.adapter != null) {
            holder.adapter.notifyAdShown();
            holder.adapter.trackAdImpression();
        }
    }

    @Override
    public void onAdClicked() {
        AdLog.d("third", "[Pangle] [原生] 点击，adId：" + holder.adId);

        if (holder.adapter != null) {
            holder.adapter.notifyAdClicked();
        }
        if (holder.adapter != null) {
            holder.adapter.trackAdClick();
        }
    }

    @Override
    public void onAdDismissed() {
    }
}
