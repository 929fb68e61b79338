package app.task2;

import billing.PurchaseManager;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode picks the target type: 0 ViewOwner, 1 DTBAdMRAIDBannerController, 2 StandaloneScrollBar,
 * anything else GooglePayStateManager. A mismatch fails with ClassCastException.
 */
public final class ScrollBarTask implements Runnable {
    public final Object target;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ViewOwner owner = (ViewOwner) this.target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.releaser.release();
                break;
            case 1:
                DTBAdMRAIDBannerController.s((DTBAdMRAIDBannerController) this.target);
                break;
            case 2:
                StandaloneScrollBar scrollBar = (StandaloneScrollBar) this.target;
                Intrinsics.checkNotNullParameter(scrollBar, "this$0");
                int hideDelay = StandaloneScrollBar.AUTO_HIDE_DELAY;
                scrollBar.hide();
                break;
            // Any mode above 2 lands here, not only 3.
            default:
                ((PurchaseManager.GooglePayStateManager) this.target).connect();
                break;
        }
    }

    public ScrollBarTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
