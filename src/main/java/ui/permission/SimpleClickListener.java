/*
 * Two-way click handler keyed by a construction-time index. Index 0 writes a second fixed
 * longitude and latitude pair into a CoordinateBinding's inputs, and any other index finishes an
 * ElectionSubscriptionLockActivity.
 */
package ui.permission;

import android.view.View;

import com.telrenia.android.localnews.ui.push.ElectionSubscriptionLockActivity;

import databinding.CoordinateBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleClickListener implements View.OnClickListener {
    // index selects which of the bundled click handlers runs for target
    public final int index;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (index) {
            case 0:
                CoordinateBinding coordinateBinding = (CoordinateBinding) target;
                int coordinateCode = CoordinateDialogFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(coordinateBinding, "$bd");
                // As in case 0 of GuidePermissionClickListener, these are plain decimal strings
                // that Double.parseDouble accepts, so the save button can dismiss afterwards.
                coordinateBinding.longitudeInput.setText("-76.2486");
                coordinateBinding.latitudeInput.setText("43.08508");
                return;
            default:
                ElectionSubscriptionLockActivity electionSubscriptionLockActivity = (ElectionSubscriptionLockActivity) target;
                int lockCode = ElectionSubscriptionLockActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(electionSubscriptionLockActivity, "this$0");
                electionSubscriptionLockActivity.finish();
                return;
        }
    }

    /**
     * A target of the wrong type for index only fails with ClassCastException when the view is
     * clicked.
     */
    public SimpleClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }
}
