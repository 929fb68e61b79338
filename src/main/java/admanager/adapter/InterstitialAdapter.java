/*
 * Adapts an interstitial to the platform's base-adapter interface. loadAd stores the ad id and
 * queues a load task on the shared executor. The ad field is set to a loaded ad only by
 * InterstitialLoadCallback.onAdLoaded, and show displays it.
 */
package admanager.adapter;

import android.app.Activity;

import androidx.annotation.Nullable;

import adcommon.AdEventListener;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.optimobi.ads.admanager.log.AdLog;

import executor.TaskExecutor;

import java.util.Map;

public final class InterstitialAdapter extends adcore.BaseAdapter {
    public AdManagerInterstitialAd ad;
    public String adId;
    public final String tag;

    public InterstitialAdapter(adcore.AdAdapterContext adAdapterContext) {
        super(adAdapterContext, 1);
        this.tag = InterstitialAdapter.class.getSimpleName();
        this.adId = "";
    }

    @Override // adcore.BaseAdapter
    public final void handleAdEvent(String str, AdEventListener adListener) {
    }

    @Override // adcore.BaseAdapter
    public final void destroy() {
        if (this.ad != null) {
            this.ad = null;
        }
    }

    @Override // adcore.BaseAdapter
    public final void loadAd(String adId, Map<String, Object> map) {
        this.adId = adId;
        // adId is stored before queuing, so the logs in show carry the id of the latest request.
        TaskExecutor.getInstance().execute(new com.amazon.device.ads.o_2(this, adId, 4));
    }

    @Override // adcore.BaseAdapter
    public final boolean show(@Nullable Activity activity) {
        AdLog.d("third", "[A4G] [插页] 开始调用show，adId：" + this.adId);
        // Returns false without touching the SDK when no ad is loaded or no activity is given.
        // Success or failure of the show is reported later through InterstitialCallback.
        if (this.ad == null || activity == null) {
            return false;
        }
        AdLog.d("third", "[A4G] [插页] 开始show，adId：" + this.adId);
        this.ad.show(activity);
        return true;
    }
}
