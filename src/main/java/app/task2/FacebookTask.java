/*
 * Runs one no-argument action chosen by mode. Mode 0 calls release() on a ViewOwner's releaser.
 * Mode 1 passes the target to a static helper of the social SDK. Any other value makes a
 * ForYouFragment report its visible items. The target's type must match the mode, or the cast
 * fails.
 */
package app.task2;

import kotlin.jvm.internal.Intrinsics;

import app.foryou.ForYouFragment;

public final class FacebookTask implements Runnable {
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
                com.facebook.internal.r_2.g((com.facebook.internal.r_2) this.target);
                break;
            default:
                ForYouFragment fragment = (ForYouFragment) this.target;
                ForYouFragment.Companion companion = ForYouFragment.companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.reportVisibleItems();
                break;
        }
    }

    public FacebookTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
