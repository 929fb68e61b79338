/*
 * Handles two separate results for a BaseBindingActivity host. The first is a fine-location
 * permission request on NewGuideLocationActivity, which re-reads the permission state instead of
 * using the delivered result, stores a granted flag in MMKV, logs an agree or reject event tagged
 * with the guide source and calls the host's granted or denied handler. The second is the install
 * prompt's fragment result on MainActivity, which completes the downloaded app update.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import com.telrenia.android.localnews.ui.MainActivity;
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity;
import com.tencent.mmkv.MMKV;

import app.deeplink.UpEventUtils;
import app.event.BaseBindingActivity;

import com.google.android.play.core.appupdate.AppUpdateManager;

import location.CityLocator;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

public final class LocationPermissionHandler implements FragmentResultListener, ActivityResultCallback {
  /**
   * each callback casts host to a different activity, so an instance must only be registered for
   * the callback that matches its host's type, or the cast throws.
   */
  public final BaseBindingActivity host;

  @Override
  public final void onActivityResult(Object obj) {
    NewGuideLocationActivity activity = (NewGuideLocationActivity) this.host;
    // denied without a rationale to show means the user refused for good
    boolean deniedForGood = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != 0
        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION");
    // on a first refusal the check fails but a rationale can still be shown, so deniedForGood is
    // false; the else branch then logs the reject through its own check.
    if (deniedForGood) {
      UpEventUtils.INSTANCE.logEventWithParam("LocationpermissionsDialoge_Reject_Click", "From", activity.guideSource);
      activity.onPermissionDenied();
    } else {
      Context applicationContext = activity.getApplicationContext();
      if (ContextCompat.checkSelfPermission(applicationContext, "android.permission.ACCESS_FINE_LOCATION") == 0) {
        try {
          // a failed write is swallowed, so logging, the location refresh and onPermissionGranted
          // still run.
          MMKV.defaultMMKV().encode("location_permisson_key", true);
        } catch (Exception e) {
          e.toString();
        }
        UpEventUtils.INSTANCE.logEventWithParam("LocationpermissionsDialoge_Agree_Click", "From", activity.guideSource);
        CityLocator.Companion.refreshLocation(activity);
        activity.onPermissionGranted();
      } else {
        UpEventUtils.INSTANCE.logEventWithParam("LocationpermissionsDialoge_Reject_Click", "From", activity.guideSource);
        activity.onPermissionDenied();
      }
    }
  }

  @Override
  public final void onFragmentResult(String requestKey, Bundle bundle) {
    MainActivity activity = (MainActivity) this.host;
    // results under any other request key are ignored.
    if (requestKey.equals("install_dialog_request_key")) {
      UpEventUtils.INSTANCE.logEvent("Sum_UpdateInstallPush_Click");
      AppUpdateManager appManager = activity.getPermissionDialog();
      if (appManager != null) {
        appManager.completeUpdate();
      }
      Fragment fragment = activity.getInstallPushDialog();
      if (fragment != null) {
        // clearing removes the stored result for this key, so it is not delivered again to a
        // listener registered later.
        fragment.getParentFragmentManager().clearFragmentResult("install_dialog_request_key");
      }
    }
  }

  public LocationPermissionHandler(BaseBindingActivity host) {
    this.host = host;
  }
}
