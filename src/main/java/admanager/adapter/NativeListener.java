/*
 * Relays native-ad SDK events for one ad id to its NativeAdapter. The clicked flag links
 * onAdClicked and onAdOpened: an open that follows a click yields one click notification, and an
 * open with no click before it still reports one.
 */
package admanager.adapter;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.optimobi.ads.admanager.log.AdLog;

public final class NativeListener extends AdListener {
    public final String adId;
    public boolean clicked = false;
    public final NativeAdapter owner;

    public NativeListener(NativeAdapter nativeAdapter, String str) {
        this.owner = nativeAdapter;
        this.adId = str;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClicked() {
        // The flag is set before notifying, so a following onAdOpened skips its own click report.
        // A click then an open gives one notifyClicked, not two.
        this.clicked = true;
        AdLog.d("third", "[A4G] [原生] 点击，adId：" + this.adId);
        this.owner.notifyClicked();
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClosed() {
        this.clicked = false;
        AdLog.d("third", "[A4G] [原生] 关闭，adId：" + this.adId);
        this.owner.notifyClosed();
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdLog.d("third", "[A4G] [原生] 加载失败，adId：" + this.adId + " code：" + loadAdError.getCode() + " message：" + loadAdError.toString());
        this.owner.notifyLoadFailed(-1001, loadAdError.getCode(), loadAdError.toString());
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdImpression() {
        // Impression and close both reset the flag, so a click from an earlier display does not
        // suppress the click report of the next open.
        this.clicked = false;
        AdLog.d("third", "[A4G] [原生] show成功，adId：" + this.adId);
        this.owner.notifyShown();
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdOpened() {
        // Report a click when the SDK opened the ad without a click callback first
        if (!this.clicked) {
            this.owner.notifyClicked();
        }
        this.clicked = false;
        this.owner.notifyOpened();
    }
}
