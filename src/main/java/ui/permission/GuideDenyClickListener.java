/*
 * Click handler that picks one of four actions by a construction-time index and casts target to
 * match. Index 0 only dismisses. Index 1 stores false for auto_start_switch in MMKV and reports
 * false under permission_user_check_request_key to the parent fragment manager, then dismisses.
 * Index 2 opens the schedule on the lock activity. The default logs Location_No_Click, then either
 * refreshes the location at once or asks the system for fine-location permission.
 */
package ui.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.DialogFragment;

import com.telrenia.android.localnews.ui.push.ElectionSubscriptionLockActivity;
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity;
import com.tencent.mmkv.MMKV;

import androidx.core.content.ContextCompat;
import app.deeplink.UpEventUtils;
import app.dialog.PermissionUserCheckDialogFragment;
import location.CityLocator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Index 0 accepts any DialogFragment target, 1 a PermissionUserCheckDialogFragment, 2 an
 * ElectionSubscriptionLockActivity, and any other value a NewGuideLocationActivity.
 */
public final class GuideDenyClickListener implements View.OnClickListener {
    // index selects which of the bundled click handlers runs for target
    public final int index;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ((DialogFragment) this.target).dismiss();
                return;
            case 1:
                DialogFragment dialogFragment = (PermissionUserCheckDialogFragment) this.target;
                int userCheckCode = PermissionUserCheckDialogFragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // A storage failure is swallowed, so the result is still sent and the dialog still
                // closes.
                try {
                    // This case mirrors case 1 of GuidePermissionClickListener, which writes true
                    // to the same key and the same bundle entry.
                    MMKV.defaultMMKV().encode("auto_start_switch", false);
                } catch (Exception e) {
                    e.toString();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("permission_switch", false);
                // The result is set before dismiss(), while the dialog is still attached;
                // getParentFragmentManager throws IllegalStateException on a fragment that is no
                // longer associated with a manager.
                dialogFragment.getParentFragmentManager().setFragmentResult("permission_user_check_request_key", bundle);
                dialogFragment.dismiss();
                return;
            case 2:
                ElectionSubscriptionLockActivity electionSubscriptionLockActivity = (ElectionSubscriptionLockActivity) this.target;
                int lockCode = ElectionSubscriptionLockActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(electionSubscriptionLockActivity, "this$0");
                // Case 2 opens the schedule, while the matching case in GuidePermissionClickListener
                // finishes the activity.
                electionSubscriptionLockActivity.openSchedule();
                return;
            default:
                NewGuideLocationActivity newGuideLocationActivity = (NewGuideLocationActivity) this.target;
                int guideCode = NewGuideLocationActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(newGuideLocationActivity, "this$0");
                // This event is logged on every click of this case, before the permission check
                // decides which branch runs.
                UpEventUtils.INSTANCE.logSubBehaviorEvent("Location_No_Click", "From", newGuideLocationActivity.guideSource);
                Context applicationContext = newGuideLocationActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // If fine location is already granted, locating starts at
                // once and no prompt event is logged.
                if (ContextCompat.checkSelfPermission(applicationContext, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    CityLocator.Companion.refreshLocation(newGuideLocationActivity);
                } else {
                    UpEventUtils.INSTANCE.logSubBehaviorEvent("LocationpermissionsDialoge_Show", "From", newGuideLocationActivity.guideSource);
                    // The launcher may be null. In that case nothing is requested, although the
                    // prompt event has already been logged.
                    ActivityResultLauncher<String> activityResultLauncher = newGuideLocationActivity.getPermissionLauncherTwo();
                    if (activityResultLauncher != null) {
                        activityResultLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
                    }
                }
                return;
        }
    }

    /**
     * The target must match the type that index expects; a mismatch only fails with
     * ClassCastException once a click arrives.
     */
    public GuideDenyClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }
}
