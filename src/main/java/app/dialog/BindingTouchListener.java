/*
 * Touch listener that redraws the star rating of a RateDialog from its bound views, but only while
 * the dialog's shouldUpdateStars flag is set. It never consumes the touch.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import databinding.RateDialogBinding;

public final class BindingTouchListener implements View.OnTouchListener {
    public final RateDialogBinding binding;
    public final RateDialog owner;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        RateDialog rateDialog = this.owner;
        RateDialogBinding rateDialogBinding = this.binding;
        int dialogCode = RateDialog.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(rateDialog, "this$0");
        Intrinsics.checkNotNullParameter(rateDialogBinding, "$binding");
        // Both branches return false, so the view's own touch handling still runs after the stars
        // are redrawn.
        if (rateDialog.shouldUpdateStars) {
            rateDialog.updateStars(rateDialogBinding);
            return false;
        }
        return false;
    }

    public BindingTouchListener(RateDialog rateDialog, RateDialogBinding rateDialogBinding) {
        this.owner = rateDialog;
        this.binding = rateDialogBinding;
    }
}
