/*
 * Handles the result of a Play in-app update check for the main activity. It first sets the shared
 * isAppearUpdate flag. It then shows the install prompt for an update already in progress, starts
 * the update flow when one is available, or else starts the activity's dialog queue.
 */
package app.base

import android.content.IntentSender
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppUpdateResultHandler(
    private val activity: com.telrenia.android.localnews.ui.MainActivity,
    private val isAppearUpdate: Ref.BooleanRef,
    private val appUpdateManager: AppUpdateManager,
    private val updateType: Int,
) : Lambda<Unit>(1), Function1<AppUpdateInfo, Unit> {
    override fun invoke(it: AppUpdateInfo) {
        if (activity.isDestroyed) {
            return
        }
        // Set before branching, even when no update exists; checkUpdateInAppCoroutine does nothing
        // when the flag it is given is already true.
        isAppearUpdate.element = true
        when (it.updateAvailability()) {
            UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                activity.showInstallPushDialog()
            }
            UpdateAvailability.UPDATE_AVAILABLE -> {
                // Waits 3 s off the main thread, then starts the flow on Main with the given
                // update type, allowing asset packs to be deleted.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    Thread.currentThread().name
                    delay(3000)
                    withContext(Dispatchers.Main) {
                        try {
                            appUpdateManager.startUpdateFlow(
                                it,
                                activity,
                                AppUpdateOptions.newBuilder(updateType).setAllowAssetPackDeletion(true).build()
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            // A failed launch is only logged, and the dialog queue is not started
                            // on this path.
                            e.printStackTrace()
                        }
                    }
                }
            }
            UpdateAvailability.UPDATE_NOT_AVAILABLE -> {
                activity.initDialogQueue()
            }
            else -> {
                activity.initDialogQueue()
            }
        }
    }
}
