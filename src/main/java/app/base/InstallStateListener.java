/*
 * Watches Play Core install state. Once a download completes and ViewUtils.shouldSkipInstall does
 * not hold it back, it detaches the listener held by the activity and asks the activity to show
 * its install prompt.
 */
package app.base;

import com.google.android.play.core.install.InstallState;
import com.telrenia.android.localnews.ui.MainActivity;

import app.deeplink.ViewUtils;

import com.google.android.play.core.appupdate.AppUpdateManager;

import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class InstallStateListener implements InstallStateUpdatedListener {
  public final MainActivity activity;

  public final AppUpdateManager appManager;

  public InstallStateListener(MainActivity activity, AppUpdateManager appManager) {
    this.activity = activity;
    this.appManager = appManager;
  }

  @Override
  public final void onStateUpdate(InstallState state) {
    // status 11: the update has finished downloading
    if (state.installStatus() == 11 && !ViewUtils.shouldSkipInstall()) {
      // unregistering first stops that listener from receiving later state updates; a null result
      // skips this step, but the prompt still shows.
      InstallStateListener listener = activity.getPendingDialog();
      if (listener != null) {
        appManager.unregisterListener(listener);
      }
      activity.showInstallPushDialog();
    }
  }
}
