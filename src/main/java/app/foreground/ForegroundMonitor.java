/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks. Any activity
 * start sets foreground, and each stop recomputes it from process importance or the isAppFocused
 * hook. setForeground reacts only to real changes. It notifies only while registered is true,
 * calling the onStateChanged hook for subclasses first and then the optional listener.
 */
package app.foreground;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {

  public boolean foreground;

  public boolean registered;

  public StateListener listener;

  public final boolean isInForeground() {
    ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
    ActivityManager.getMyMemoryState(processInfo);
    // True if the process importance is foreground, or else if isAppFocused says so; the base hook
    // returns false, so here only importance counts.
    return processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || isAppFocused();
  }

  public final void setForeground(boolean value) {
    if (foreground != value) {
      foreground = value;
      // The flag is stored even when unregistered, so later calls compare against it, but no
      // notifications go out in that case.
      if (registered) {
        onStateChanged(value);
        if (listener != null) {
          listener.onForegroundChanged(value);
        }
      }
    }
  }

  public boolean isAppFocused() {
    return false;
  }

  public void onStateChanged(boolean isForeground) {
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    setForeground(true);
  }

  @Override
  public final void onActivityResumed(Activity activity) {
  }

  @Override
  public final void onActivityPaused(Activity activity) {
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    setForeground(isInForeground());
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
  }

  public interface StateListener {

    void onForegroundChanged(boolean inForeground);
  }
}
