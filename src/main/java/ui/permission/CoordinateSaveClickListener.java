package ui.permission;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import databinding.CoordinateBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checks that both coordinate inputs parse before calling dismiss(). The parsed values are not kept.
 */
public final class CoordinateSaveClickListener implements View.OnClickListener {
    public final CoordinateBinding binding;
    public final CoordinateDialogFragment owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CoordinateBinding coordinateBinding = this.binding;
        DialogFragment dialogFragment = this.owner;
        int coordinateCode = CoordinateDialogFragment.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(coordinateBinding, "$bd");
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        // the dialog is only dismissed when both inputs parse as numbers
        try {
            // Empty or non-numeric text throws here, so dismiss() is not reached and the exception is
            // only printed.
            Double.parseDouble(coordinateBinding.longitudeInput.getText().toString());
            Double.parseDouble(coordinateBinding.latitudeInput.getText().toString());
            dialogFragment.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CoordinateSaveClickListener(CoordinateBinding coordinateBinding, CoordinateDialogFragment coordinateDialogFragment) {
        this.binding = coordinateBinding;
        this.owner = coordinateDialogFragment;
    }
}
