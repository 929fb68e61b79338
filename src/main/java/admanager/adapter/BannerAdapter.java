/*
 * Adapts a banner view to the platform's sized-adapter interface. loadSized queues a
 * BannerLoadTask, which builds a new AdManagerAdView and fills adView and adSizeType; showInView
 * then places that view in a container. The shown and impressionPending flags are shared with
 * BannerListener. They ensure an impression reaches notifyShown even when the SDK records it
 * before the view is attached.
 */
package admanager.adapter;

import android.view.ViewGroup;

import adcommon.AdEventListener;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.optimobi.ads.admanager.log.AdLog;

import db.TestDeviceUtil;

import executor.TaskExecutor;

import java.util.Map;

public final class BannerAdapter extends adcore.BaseAdapter {
    public AdManagerAdView adView;
    public String adId;
    public int adSizeType;
    public boolean impressionPending;
    public boolean shown;

    public BannerAdapter(adcore.AdAdapterContext adAdapterContext) {
        super(adAdapterContext, 0);
        this.adSizeType = -1;
        this.adId = "";
    }

    @Override // adcore.BaseAdapter
    public final void handleSizedEvent(String str, int i, AdEventListener adListener, Map<String, Object> map) {
    }

    @Override // adcore.BaseAdapter
    public final void destroy() {
        AdManagerAdView adManagerAdView = this.adView;
        if (adManagerAdView != null) {
            adManagerAdView.destroy();
            this.adView = null;
            this.shown = false;
        }
    }

    @Override // adcore.BaseAdapter
    public final void loadSized(String adId, int i, Map<String, Object> map) {
        this.adId = adId;
        TaskExecutor.getInstance().execute(new BannerLoadTask(this, i, adId));
    }

    @Override // adcore.BaseAdapter
    public final boolean showInView(ViewGroup viewGroup) {
        AdLog.d("third", "[A4G] [Banner] 开始调用show，adId：" + this.adId);
        // shown is set before the null check, so a later impression is reported directly even if
        // this call returns false.
        this.shown = true;
        if (this.adView == null) {
            return false;
        }
        viewGroup.removeAllViews();
        // Size type 1002 is laid out at a fixed 300 by 250 dp, matching the medium-rectangle size
        // chosen in BannerLoadTask. Other types keep the view's own layout.
        if (this.adSizeType == 1002) {
            viewGroup.addView(this.adView, TestDeviceUtil.dpToPx(300.0f), TestDeviceUtil.dpToPx(250.0f));
        } else {
            viewGroup.addView(this.adView);
        }
        AdLog.d("third", "[A4G] [Banner] 开始show，直接回调show成功，adId：" + this.adId);
        // The flag is cleared before notifying, so a second showInView does not report the same
        // pending impression again.
        if (this.impressionPending) {
            this.impressionPending = false;
            notifyShown();
        }
        return true;
    }
}
