package app.base;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.telrenia.android.localnews.network.rsp.VersionResp;
import com.telrenia.android.localnews.ui.MainActivity;

import db.LifecycleUtils;

import java.util.List;

import qp.BooleanRef;

import zp.CoroutineBuilders;
import zp.Dispatchers;

/**
 * Runs the version check once the task ends, whether it succeeded, failed or was cancelled. task
 * is never inspected.
 */
public final class VersionCheckCompleteListener implements OnCompleteListener {
  public final MainActivity activity;

  public final BooleanRef callback;

  public final VersionResp version;

  public final List ignoreList;

  public VersionCheckCompleteListener(MainActivity activity, BooleanRef callback, VersionResp version,
      List ignoreList) {
    this.activity = activity;
    this.callback = callback;
    this.version = version;
    this.ignoreList = ignoreList;
  }

  @Override
  public final void onComplete(Task task) {
    // A destroyed activity's lifecycle scope can no longer run work, so the check is skipped
    // entirely.
    if (!activity.isDestroyed()) {
      // Runs on the IO dispatcher inside the activity's lifecycle scope, so the work is cancelled
      // if the activity is destroyed first.
      CoroutineBuilders.launch(LifecycleUtils.getLifecycleScope(activity), Dispatchers.IO, 0,
          new VersionCheckTask(callback, version, activity, ignoreList, null), 2);
    }
  }
}
