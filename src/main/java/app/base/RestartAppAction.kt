/*
 * Restarts the app. It removes the saved restore_main_bean entry, finishes the activity, starts
 * the package's launch intent with CLEAR_TOP, and then kills the current process.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.os.Process
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import app.deeplink.ErrorLogger

class RestartAppAction(private val activity: MainActivity) : (RestartAppCommand) -> Unit {
    override fun invoke(event: RestartAppCommand) {
        try {
            MMKV.defaultMMKV().removeValueForKey("restore_main_bean")
        } catch (e: Exception) {
            e.toString()
        }
        activity.finish()
        val context: Context = activity
        try {
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            if (intent != null) {
                val packageName = context.packageName
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
                // The process is killed only after startActivity, and only if a launch intent
                // exists. Without one, the activity is finished but nothing is started.
                Process.killProcess(Process.myPid())
            }
        } catch (ex: Throwable) {
            // Any failure while building or starting the intent is logged under
            // restartApplication.
            ErrorLogger.logError("restartApplication", ex)
        }
    }
}
