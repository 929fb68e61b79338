package app.task2;

import billing.PurchaseManager;

import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode picks the target type: 2 StandaloneScrollBar, anything else GooglePayStateManager (the
 * modes for the kept-out SDK types are gone). A mismatch fails with ClassCastException.
 */
public final class ScrollBarTask implements Runnable {
    public final Object target;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 2:
                StandaloneScrollBar scrollBar = (StandaloneScrollBar) this.target;
                Intrinsics.checkNotNullParameter(scrollBar, "this$0");
                int hideDelay = StandaloneScrollBar.AUTO_HIDE_DELAY;
                scrollBar.hide();
                break;
            // Any mode other than 2 lands here, not only 3.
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
