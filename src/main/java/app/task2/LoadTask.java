/*
 * Runs one no-argument action chosen by mode. Mode 0 calls release() on a CacheOwner's releaser.
 * Modes 1 and 2 hand the target to static helpers of the ad and media SDKs. Any other value tells
 * an en.PlacementLoader's load listener that a concurrent load was refused because the placement
 * is already loading.
 */
package app.task2;

import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

import kotlin.jvm.internal.Intrinsics;

public final class LoadTask implements Runnable {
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
                DtbOmSdkSessionManager.a((DtbOmSdkSessionManager) this.target);
                return;
            case 2:
                com.applovin.exoplayer2.m.a.i_2.a((com.applovin.exoplayer2.m.a.i_2) this.target);
                return;
            default:
                OptAdLoadListener optAdLoadListener = ((en.PlacementLoader) this.target).loadListener;
                // With no listener set, the refusal is not reported.
                if (optAdLoadListener != null) {
                    optAdLoadListener.cannotConcurrencyLoadByPlacementIsLoading();
                    return;
                }
                return;
        }
    }

    public LoadTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
