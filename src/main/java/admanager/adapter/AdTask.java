/*
 * Runs one of two background jobs, chosen by kind, which the constructor sets. Kind 0 comes from
 * AppOpenAdapter.load: it starts an app-open load with the application context and hands the
 * result to an AppOpenLoadCallback. Kind 1 runs one-time SDK set-up guarded by the shared
 * AppOpenLoader.loading flag. It initializes AdSettings, records the mode, initializes SdkHelper
 * and marks AppOpenLoader.initialized. It then resumes a pending load through the callback.
 */
package admanager.adapter;

import android.content.Context;

import adinit.AppOpenLoader;

import adload.AdLoadState;

import adsdk.SdkHelper;

import adsettings.AdSettings;

import appcontext.AppContextHolder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.optimobi.ads.admanager.log.AdLog;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final int value;

    public AdTask(AppOpenAdapter appOpenAdapter, String str, int i) {
        this.kind = 0;
        this.target = appOpenAdapter;
        this.argument = str;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The constructors only ever set kind to 0 (app-open load) or 1 (set-up); any value other
        // than 0 falls into the set-up branch.
        switch (this.kind) {
            case 0:
                AppOpenAdapter adapter = (AppOpenAdapter) this.target;
                int i = this.value;
                String adId = (String) this.argument;
                AdLog.d("third", "[A4G] [开屏] 开始加载，adId：" + adId);
                // value is already 1 or 2 here because AppOpenAdapter.load maps its input; it is
                // passed as the int argument of this AppOpenAd.load overload.
                AppOpenAd.load(AppContextHolder.getInstance().getContext(), adId, new AdRequest.Builder().build(), i, new AppOpenLoadCallback(adapter, adId));
                return;
            default:
                Context context = (Context) this.target;
                int i2 = this.value;
                AppOpenLoader.Callback callback = (AppOpenLoader.Callback) this.argument;
                boolean acquired = false;
                try {
                    try {
                        AtomicBoolean loading = AppOpenLoader.loading;
                        // Only the caller that flips the flag from false to true runs set-up. A
                        // concurrent call finds it already true and returns at once, without
                        // invoking its callback.
                        if (loading.compareAndSet(false, true)) {
                            acquired = true;
                            AdSettings settings = AdSettings.Holder.INSTANCE;
                            settings.init(context);
                            // mode is written under the settings monitor, so code that
                            // synchronizes on the same instance sees a consistent value.
                            synchronized (settings) {
                                settings.mode = i2;
                            }
                            SdkHelper.Holder.INSTANCE.init(context);
                            AppOpenLoader.initialized.set(true);
                            if (callback != null) {
                                // sdkReady is set only on this success path; the exception path
                                // below resumes the load without it.
                                callback.owner.sdkReady = true;
                                AdLoadState.continueLoad(callback.owner, callback.adId, callback.tag, callback.extra);
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        // On failure the pending load is still resumed, but sdkReady is not set
                        // first.
                        if (callback != null) {
                            AdLoadState.continueLoad(callback.owner, callback.adId, callback.tag, callback.extra);
                            return;
                        }
                        return;
                    }
                } finally {
                    // Clears the flag only for the caller that set it, so a later call can start set-up again.
                    AtomicBoolean bool = AppOpenLoader.loading;
                    if (acquired) {
                        bool.set(false);
                    }
                }
        }
    }

    public AdTask(Context context, int i, AppOpenLoader.Callback callback) {
        this.kind = 1;
        this.target = context;
        this.value = i;
        this.argument = callback;
    }
}
