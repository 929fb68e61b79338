/*
 * Adapts an app-open ad to the platform's simple-adapter interface. load records the ad id and
 * queues an AdTask on the shared executor. AppOpenLoadCallback later stores the loaded ad in the
 * ad field, and show displays it when both the ad and an activity are present.
 */
package admanager.adapter;

import android.app.Activity;

import androidx.annotation.Nullable;

import adcommon.AdEventListener;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.optimobi.ads.admanager.log.AdLog;

import executor.TaskExecutor;

import java.util.Map;

public final class AppOpenAdapter extends adcore.SimpleAdapter {
    public AppOpenAd ad;
    public String adId;
    public final String tag;

    public AppOpenAdapter(adcore.AdAdapterContext adAdapterContext) {
        super(adAdapterContext);
        this.tag = AppOpenAdapter.class.getSimpleName();
        this.adId = "";
    }

    @Override // adcore.SimpleAdapter
    public final void handleEvent(String str, AdEventListener adListener) {
    }

    @Override // adcore.SimpleAdapter
    public final void destroy() {
        if (this.ad != null) {
            this.ad = null;
        }
    }

    @Override // adcore.SimpleAdapter
    public final void load(int i, String adId, Map<String, Object> map) {
        // The request type maps to 1 only when it is 1 and to 2 otherwise; for example, 0 or 3
        // both become 2.
        int i2 = 2;
        if (i == 1) {
            i2 = 1;
        }
        this.adId = adId;
        TaskExecutor.getInstance().execute(new AdTask(this, adId, i2));
    }

    @Override // adcore.SimpleAdapter
    public final boolean show(@Nullable Activity activity) {
        AdLog.d("third", "[A4G] [开屏] 开始调用show，adId：" + this.adId);
        // Returns false without calling the SDK when nothing has loaded or no activity is given.
        // True only means show was requested; its outcome arrives later through AppOpenCallback.
        if (this.ad == null || activity == null) {
            return false;
        }
        AdLog.d("third", "[A4G] [开屏] 开始show，adId：" + this.adId);
        this.ad.show(activity);
        return true;
    }
}
