/*
 * Builds and loads a banner for one adapter on the executor thread. It resets the adapter's shown
 * flag and installs a new AdManagerAdView in the adapter. It then picks the ad size from sizeType,
 * attaches BannerListener and a paid-event listener, and starts the request. A load that throws is
 * reported to the adapter as a -2006 failure instead of propagating.
 */
package admanager.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import appcontext.AppContextHolder;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.admanager.log.ThrowableLogHelper;

public final class BannerLoadTask implements Runnable {
    public final BannerAdapter adapter;
    public final int sizeType;
    public final String adId;

    public BannerLoadTask(BannerAdapter bannerAdapter, int i, String str) {
        this.adapter = bannerAdapter;
        this.sizeType = i;
        this.adId = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DisplayMetrics displayMetrics;
        BannerAdapter adapter = this.adapter;
        int i = this.sizeType;
        String adId = this.adId;
        adapter.shown = false;
        Context context = AppContextHolder.getInstance().getContext();
        AdManagerAdView adManagerAdView = new AdManagerAdView(context);
        // The adapter holds the view before the request starts, so showInView can attach it while
        // the load is still pending.
        adapter.adView = adManagerAdView;
        adapter.adSizeType = i;
        AdSize adSize;
        if (i == 1002) {
            adSize = AdSize.MEDIUM_RECTANGLE;
        } else {
            // Display metrics come from the default display when a WindowManager is available;
            // otherwise they come from the context's resources.
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            displayMetrics = new DisplayMetrics();
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            } else {
                displayMetrics = context.getResources().getDisplayMetrics();
            }
            // The anchored adaptive size takes the screen width in dp. For example, 1080 pixels at
            // density 2.75 gives 392.7, which the int cast truncates to 392.
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (displayMetrics.widthPixels / displayMetrics.density));
        }
        adManagerAdView.setAdSize(adSize);
        adManagerAdView.setAdUnitId(adId);
        adManagerAdView.setAdListener(new BannerListener(adapter, adId));
        adManagerAdView.setOnPaidEventListener(new com.amazon.aps.ads.c_2(adapter, adManagerAdView));
        try {
            AdLog.d("third", "[A4G] [Banner] 开始加载，adId：" + adId);
            adManagerAdView.loadAd(new AdManagerAdRequest.Builder().build());
        } catch (Throwable th) {
            // Any throwable raised while logging or notifying is swallowed, so nothing escapes to
            // the executor thread.
            try {
                AdLog.d("third", "[A4G] [Banner] 加载失败，adId：" + adId + " code：-2006 message：" + ThrowableLogHelper.exception(th));
                adapter.notifyLoadFailed(-2006, 0, "load banner exception, platformId = 4" + ("error : " + ThrowableLogHelper.exception(th)));
            } catch (Throwable unused) {
            }
        }
    }
}
