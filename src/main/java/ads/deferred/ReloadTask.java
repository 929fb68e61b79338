/*
 * Reloads its target with the stored retry flag, but only if the target reports isReady when the
 * task runs. A null target fails the Intrinsics check with an exception before any reload.
 */
package ads.deferred;

import kotlin.jvm.internal.Intrinsics;

public final class ReloadTask implements Runnable {
    public final ReloadTarget target;
    public final boolean retry;

    public ReloadTask(ReloadTarget reloadTarget, boolean retry) {
        this.target = reloadTarget;
        this.retry = retry;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReloadTarget target = this.target;
        boolean retry = this.retry;
        Intrinsics.checkNotNullParameter(target, "this$0");
        if (target.isReady()) {
            ReloadTarget.reload(target, retry, 1);
        }
    }
}
