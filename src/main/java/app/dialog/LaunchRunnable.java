package app.dialog;

import db.Intrinsics;
import db.ImageLoadContext;

import coroutine.CoroutineBuilders;

public final class LaunchRunnable implements Runnable {
    public final int index;
    public final RateDialog owner;

    @Override // java.lang.Runnable
    public final void run() {
        RateDialog rateDialog = this.owner;
        int index = this.index;
        int dialogCode = RateDialog.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(rateDialog, "this$0");
        // The work runs in the dialog's lifecycle scope, so it is tied to that lifecycle. index is
        // passed unchanged to RateStarUpdate.
        CoroutineBuilders.launch$default(ImageLoadContext.getLifecycleScope(rateDialog), null, 0, new RateStarUpdate(rateDialog, index, null), 3);
    }

    public LaunchRunnable(RateDialog rateDialog, int index) {
        this.owner = rateDialog;
        this.index = index;
    }
}
