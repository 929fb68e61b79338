/*
 * Runnable that launches a RateStarUpdate coroutine for the stored index in the RateDialog's
 * lifecycle scope, with the default start mode and no added context. Because the job is tied to
 * that scope, it is cancelled when the dialog's lifecycle is destroyed.
 */
package app.dialog;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;


public final class LaunchRunnable implements Runnable {
    public final int index;
    public final RateDialog owner;

    @Override // java.lang.Runnable
    public final void run() {
        RateDialog rateDialog = this.owner;
        int index = this.index;
        int dialogCode = RateDialog.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(rateDialog, "this$0");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(rateDialog), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RateStarUpdate(rateDialog, index, null));
    }

    public LaunchRunnable(RateDialog rateDialog, int index) {
        this.owner = rateDialog;
        this.index = index;
    }
}
