/*
 * When the Play update-info task finishes, starts a VersionCheckTask coroutine on the IO
 * dispatcher in the activity's lifecycle scope. It hands the coroutine the shared BooleanRef, the
 * server version response, the activity and the ignore list.
 */
package app.base;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Dispatchers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.telrenia.android.localnews.network.rsp.VersionResp;
import com.telrenia.android.localnews.ui.MainActivity;


import java.util.List;

import kotlin.jvm.internal.Ref.BooleanRef;


public final class VersionCheckCompleteListener implements OnCompleteListener<AppUpdateInfo> {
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
  public final void onComplete(Task<AppUpdateInfo> task) {
    // a destroyed activity is given no new work, and lifecycleScope cancels the coroutine if the
    // activity is destroyed later; the task's result is never read here.
    if (!activity.isDestroyed()) {
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
          new VersionCheckTask(callback, version, activity, ignoreList, null));
    }
  }
}
