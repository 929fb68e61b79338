/*
 * Click handler choosing one of four actions by a construction-time index, with a target of the
 * matching type. Index 0 fills a CoordinateBinding's inputs with a fixed longitude and latitude
 * pair. Index 1 stores true for auto_start_switch and reports true to the parent fragment manager
 * before dismissing. Index 2 cancels notification 10009 and finishes the lock activity. Any other
 * index logs Location_Yes_Click, stores the location flag and shows the location dialog.
 */
package ui.permission;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.telrenia.android.localnews.ui.push.ElectionSubscriptionLockActivity;
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity;
import com.tencent.mmkv.MMKV;

import databinding.CoordinateBinding;
import app.deeplink.UpEventUtils;
import app.dialog.PermissionUserCheckDialogFragment;
import app.notify.NotificationHelper;

import kotlin.jvm.internal.Intrinsics;

public final class GuidePermissionClickListener implements View.OnClickListener {
    // index selects which of the bundled click handlers runs for target
    public final int index;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                CoordinateBinding coordinateBinding = (CoordinateBinding) this.target;
                int coordinateCode = CoordinateDialogFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(coordinateBinding, "$bd");
                // Both values are plain decimal text, so Double.parseDouble accepts them in
                // CoordinateSaveClickListener and that dialog can then dismiss.
                coordinateBinding.longitudeInput.setText("-79.3733");
                coordinateBinding.latitudeInput.setText("43.7417");
                return;
            case 1:
                DialogFragment dialogFragment = (PermissionUserCheckDialogFragment) this.target;
                int userCheckCode = PermissionUserCheckDialogFragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // A storage failure is swallowed so the result below is still sent and dismiss() still
                // runs.
                try {
                    MMKV.defaultMMKV().encode("auto_start_switch", true);
                } catch (Exception e) {
                    e.toString();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("permission_switch", true);
                // As in GuideDenyClickListener case 1, the result is set on the parent fragment
                // manager before dismiss(); only the boolean differs between the two.
                dialogFragment.getParentFragmentManager().setFragmentResult("permission_user_check_request_key", bundle);
                dialogFragment.dismiss();
                return;
            case 2:
                ElectionSubscriptionLockActivity electionSubscriptionLockActivity = (ElectionSubscriptionLockActivity) this.target;
                int lockCode = ElectionSubscriptionLockActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(electionSubscriptionLockActivity, "this$0");
                // Unlike the default case of SimpleClickListener, which only finishes the
                // activity, this path also cancels notification 10009 first.
                NotificationHelper.INSTANCE.cancelNotification(10009);
                electionSubscriptionLockActivity.finish();
                return;
            default:
                NewGuideLocationActivity newGuideLocationActivity = (NewGuideLocationActivity) this.target;
                int guideCode = NewGuideLocationActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(newGuideLocationActivity, "this$0");
                UpEventUtils.INSTANCE.logSubBehaviorEvent("Location_Yes_Click", "From", newGuideLocationActivity.guideSource);
                try {
                    // The flag is written before showLocationDialog runs. A storage failure is
                    // swallowed so the dialog still opens.
                    MMKV.defaultMMKV().encode("location_permisson_key", true);
                } catch (Exception e) {
                    e.toString();
                }
                newGuideLocationActivity.showLocationDialog();
                return;
        }
    }

    /**
     * No check happens here; a target of the wrong type for index only fails with
     * ClassCastException when clicked.
     */
    public GuidePermissionClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }
}
