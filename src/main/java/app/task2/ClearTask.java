package app.task2;

import android.widget.TextView;

import com.amazon.device.ads.DtbOmSdkSessionManager;

import kotlin.jvm.internal.Intrinsics;

import databinding.DialogLocationGuideBinding;

import location.CityLocator;

import app.dialog.LocationGuideDialog;

/**
 * Mode picks the target type: 0 CacheOwner, 1 DtbOmSdkSessionManager, 2 the flush reason, anything
 * else DialogLocationGuideBinding.
 */
public final class ClearTask implements Runnable {
    public final Object target;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CacheOwner owner = (CacheOwner) this.target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.releaser.release();
                return;
            case 1:
                DtbOmSdkSessionManager.d((DtbOmSdkSessionManager) this.target);
                return;
            case 2:
                com.facebook.appevents.r_2 reason = (com.facebook.appevents.r_2) this.target;
                com.facebook.appevents.k_2 logger = com.facebook.appevents.k_2.a;
                // When CrashGuard has disabled the class, no flush happens for this reason.
                if (!d9.CrashGuard.isDisabled(com.facebook.appevents.k_2.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(reason, "$reason");
                        com.facebook.appevents.k_2.d(reason);
                        return;
                    } catch (Throwable e) {
                        d9.CrashGuard.handle(e, com.facebook.appevents.k_2.class);
                        return;
                    }
                } else {
                    return;
                }
            default:
                DialogLocationGuideBinding it = (DialogLocationGuideBinding) this.target;
                int requestCode = LocationGuideDialog.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(it, "$it");
                TextView textView = it.tvCity;
                // tvCity may be null; then the city name is not looked up at all.
                if (textView != null) {
                    textView.setText(CityLocator.Companion.getCityName());
                    return;
                }
                return;
        }
    }

    public ClearTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
