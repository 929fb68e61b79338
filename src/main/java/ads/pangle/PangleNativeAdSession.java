/*
 * Holds the state of one native ad display: the Pangle ad in the inherited ad field, the adapter
 * that owns it, the ad id, and a flag that lets the interaction listener report only the first
 * show.
 */
package ads.pangle;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;

import adapter.NativeAdapter;

public final class PangleNativeAdSession extends popup.BasePopup {
    public boolean showPending = false;
    public final NativeAdapter adapter;
    public String adId;

    public PangleNativeAdSession(PAGNativeAd nativeAd, NativeAdapter adapter, String adId) {
        super();
        this.ad = nativeAd;
        this.adapter = adapter;
        this.adId = adId;
    }

}
