/*
 * Handles two permission results and a swipe-refresh, choosing the handler by an index fixed at
 * construction and casting target to match. Index 0 takes an activity result for a
 * NotificationPermissionDialog. If notifications are now enabled, it creates the notification
 * channels, posts an AllPermissionOpenEvent when every required permission is held, starts
 * NoticeService and reports analytics; it then runs the close callback and dismisses the dialog.
 * Any other index takes a fine-location grant result for NewGuideLocationActivity. onRefresh
 * ignores index and treats target as a MyContentFragment.
 */
package app.dialog;

import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.core.eventbus.AllPermissionOpenEvent;
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity;
import com.tencent.mmkv.MMKV;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.deeplink.PermissionHelper;
import app.deeplink.UpEventUtils;
import app.notice2.NoticeService;
import app.notify.NotificationHelper;
import location.CityLocator;
import mycontent.MyContentFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import eventbus.EventBus;
import eventbus.EventBusHolder;

public final class PermissionResultHandler implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    // index selects which of the bundled result handlers runs for target
    public final int index;
    public final Object target;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Used as a flag: 1 when fine location is missing and the system would show no rationale,
        // otherwise 0.
        int permanentlyDenied;
        // Starts false and becomes true only in the location branch, after a fresh permission
        // check; case 0 never reads it.
        boolean granted = false;
        switch (this.index) {
            case 0:
                NotificationPermissionDialog notificationPermissionDialog = (NotificationPermissionDialog) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                int dialogCode = NotificationPermissionDialog.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(notificationPermissionDialog, "this$0");
                NewsApplication.AppHelper appHelper = NewsApplication.appHelper;
                // The ActivityResult is not inspected. The enabled state is read back from the app
                // instance, so this branch depends only on the setting as it is now.
                if (PermissionHelper.isNotificationEnabled(appHelper.getInstance())) {
                    NotificationHelper.INSTANCE.createNotificationChannels(appHelper.getInstance());
                    // The event is posted only when notifications and every other required
                    // permission are held. It is skipped if EventBusHolder.get() returns null.
                    if (PermissionHelper.hasAllRequiredPermissions(appHelper.getInstance())) {
                        AllPermissionOpenEvent allPermissionOpenEvent = new AllPermissionOpenEvent();
                        EventBus eventBusCore = EventBusHolder.get();
                        if (eventBusCore != null) {
                            String name = AllPermissionOpenEvent.class.getName();
                            eventBusCore.getBus(false).post(name, allPermissionOpenEvent);
                        }
                    }
                    NoticeService.Companion noticeCompanion = NoticeService.Companion;
                    noticeCompanion.start(appHelper.getInstance());
                    UpEventUtils.INSTANCE.logSubBehaviorEvent("AllowNotice_Permission_Opened", "location", notificationPermissionDialog.getLocationName());
                    UpEventUtils.INSTANCE.reportNotificationUpEvent();
                }
                // The close callback and dismiss() run whether or not notifications were enabled.
                Function0<Unit> function0 = notificationPermissionDialog.onCloseListener;
                if (function0 != null) {
                    function0.invoke();
                }
                notificationPermissionDialog.dismiss();
                return;
            default:
                NewGuideLocationActivity newGuideLocationActivity = (NewGuideLocationActivity) this.target;
                Boolean isGranted = (Boolean) obj;
                int guideCode = NewGuideLocationActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(newGuideLocationActivity, "this$0");
                // missing permission with no rationale to show counts as a rejection
                if (ContextCompat.checkSelfPermission(newGuideLocationActivity, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(newGuideLocationActivity, "android.permission.ACCESS_FINE_LOCATION")) {
                        permanentlyDenied = 1;
                    } else {
                        permanentlyDenied = 0;
                    }
                } else {
                    permanentlyDenied = 0;
                }
                // Example: a denial where the system offers no rationale gives checkSelfPermission
                // != 0 and no rationale, so the flag is 1 and the reject path runs here. A denial
                // where a rationale is still available gives 0 and falls through to the check
                // below.
                if (permanentlyDenied != 0) {
                    UpEventUtils.INSTANCE.logSubBehaviorEvent("LocationpermissionsDialoge_Reject_Click", "From", newGuideLocationActivity.guideSource);
                    newGuideLocationActivity.showLocationDialog();
                    return;
                }
                Context applicationContext = newGuideLocationActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // This is checked again against the application context. When a rationale is still
                // available the permission is still missing here, so granted stays false and the
                // reject path at the end runs.
                if (ContextCompat.checkSelfPermission(applicationContext, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    granted = true;
                }
                if (granted) {
                    // A storage failure is swallowed so that a grant still triggers locating, the
                    // analytics report and the animation.
                    try {
                        MMKV.defaultMMKV().encode("location_permisson_key", true);
                    } catch (Exception e) {
                        e.toString();
                    }
                    UpEventUtils.INSTANCE.logSubBehaviorEvent("LocationpermissionsDialoge_Agree_Click", "From", newGuideLocationActivity.guideSource);
                    CityLocator.companion.startLocating(newGuideLocationActivity);
                    UpEventUtils.INSTANCE.reportLocationUpEvent();
                    newGuideLocationActivity.showGeoAnimation();
                    return;
                }
                // Reached when the permission is missing but a rationale can still be shown. It
                // logs the same reject event and shows the same dialog as the first reject path.
                UpEventUtils.INSTANCE.logSubBehaviorEvent("LocationpermissionsDialoge_Reject_Click", "From", newGuideLocationActivity.guideSource);
                newGuideLocationActivity.showLocationDialog();
                return;
        }
    }

    /**
     * Sets the fragment's refreshing state to true. Because index is not read here, an instance
     * used as a refresh listener must hold a MyContentFragment, or the cast throws
     * ClassCastException.
     */
    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        MyContentFragment myContentFragment = (MyContentFragment) this.target;
        int fragmentCode = MyContentFragment.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(myContentFragment, "this$0");
        myContentFragment.setRefreshing(true);
    }

    /**
     * No type check happens here; a target whose type does not match index only fails with
     * ClassCastException when a callback fires.
     */
    public PermissionResultHandler(Object obj, int index) {
        this.index = index;
        this.target = obj;
    }
}
