package app.base

import android.text.TextUtils
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import app.api.UserCenter
import app.deeplink.ViewUtils
import app.store.ForceUpdateGuard
import json.JsonConverter
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Handles a version-check response: loads ignored versions, records force-update info, then picks
 * the update path from updateMethod.
 */
class VersionCheckAction(private val activity: MainActivity) : (VersionResp?) -> Unit {
    override fun invoke(result: VersionResp?) {
        // While sessionFlag is set, one response is dropped and the flag is reset.
        if (ActivityLifecycleTracker.sessionFlag) {
            ActivityLifecycleTracker.sessionFlag = false
            return
        }
        // A null response ends the check through transformWhenNullOrFalse.
        if (result == null) {
            activity.transformWhenNullOrFalse()
            return
        }
        // With updateForced set and no newer version, only the latest-version toast is shown.
        if (!result.hasNewVersion() && activity.updateForced) {
            ViewUtils.showToast(activity.getString(R.string.App_Is_Latest_Version))
            return
        }
        val data: MutableList<String> = ArrayList()
        var tempValue = ""
        try {
            // ignored versions are stored as indexed JSON entries
            val arraySize = try {
                MMKV.defaultMMKV().decodeInt("ignore_version_array_index")
            } catch (e: Exception) {
                e.toString()
                0
            }
            // A count of 0, including after a failed read, leaves data empty.
            for (index in 0 until arraySize) {
                val key = "ignore_version$index"
                tempValue = try {
                    MMKV.defaultMMKV().decodeString(key) ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                // Empty entries are skipped; a value that is not valid JSON throws and goes to the
                // catch below.
                if (!TextUtils.isEmpty(tempValue)) {
                    data.add(JsonConverter.getGson().fromJson(tempValue, StringTypeToken().type))
                }
            }
        } catch (ex: Throwable) {
            // On failure, data keeps only entries parsed before it; the failing value, user info
            // and exception go to Crashlytics, then every indexed key and the count key are removed.
            try {
                FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.user?.toString() ?: "")
                FirebaseCrashlytics.getInstance().setCustomKey("Data", "MMKV getArray key ignore_version, tempValue $tempValue, class ${String::class}")
                FirebaseCrashlytics.getInstance().recordException(ex)
                val editor = MMKV.defaultMMKV()
                val arraySize = try {
                    MMKV.defaultMMKV().decodeInt("ignore_version_array_index")
                } catch (e: Exception) {
                    e.toString()
                    0
                }
                for (index in 0 until arraySize) {
                    val key = "ignore_version$index"
                    editor.removeValueForKey(key)
                }
                editor.removeValueForKey("ignore_version_array_index")
            } catch (e: Exception) {
                e.toString()
            }
        }
        // Stored on the activity for every non-null response, even when no update path follows.
        activity.versionResp = result
        if (result.info != null) {
            // A full-force response keeps info as JSON under key_force_update_version; any other
            // response removes that key.
            if (result.info.isFullForce) {
                val info = result.info
                try {
                    val mmkv = MMKV.defaultMMKV()
                    if (info == null) {
                        mmkv.removeValueForKey("key_force_update_version")
                    } else {
                        val jsonString = JsonConverter.getGson().toJson(info)
                        try {
                            MMKV.defaultMMKV().encode("key_force_update_version", jsonString)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                } catch (e: Exception) {
                    e.toString()
                }

            } else {
                try {
                    MMKV.defaultMMKV().removeValueForKey("key_force_update_version")
                } catch (e: Exception) {
                    e.toString()
                }
            }

            NewsApplication.appHelper.getInstance()
            val pkg = if (result.info.pkg.isEmpty()) "" else result.info.pkg
            val scn = result.info.scn
            // A null or empty scn is saved as an empty string.
            val safeScn = if (scn.isNullOrEmpty()) "" else scn
            NewsApplication.appHelper.let { helper ->
                ForceUpdateGuard.saveUpdateTarget(pkg, safeScn)
                ForceUpdateGuard.tryLaunchUpdatePackage(helper.getInstance())
            }


            val method = result.info.updateMethod
            // updateMethod 1 uses the in-app update dialog and 2 the activity's own handler; any
            // other value ends the check.
            when (method) {
                1 -> launchUpdateDialog(activity, result, data)
                2 -> activity.handleVersionUpdate(result, data)
                else -> activity.transformWhenNullOrFalse()
            }
        } else {
            activity.transformWhenNullOrFalse()
        }
    }


    /**
     * Starts the Play in-app update check unless the version is non-forced and ignored.
     */
    private fun launchUpdateDialog(
        activity: MainActivity,
        versionResp: VersionResp,
        data: MutableList<String>
    ) {
        if (versionResp.info == null) {
            activity.transformWhenNullOrFalse()
            return
        }
        // A non-forced, ignored version is skipped unless updateForced is set.
        if (versionResp.info.isNonForceAndIgnore && !activity.updateForced) {
            versionResp.info.version
            activity.transformWhenNullOrFalse()
            return
        }
        // Only forceUpdate == 1 yields 1; any other value leaves 0.
        var mandatoryUpdate = 0
        if (versionResp.info.forceUpdate == 1) {
            mandatoryUpdate = 1
        }
        val appUpdateManager = AppUpdateManagerFactory.create(activity)
        activity.permissionDialog = appUpdateManager

        val allowNextVersionCheckCallback = qp.q_2()
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // All three listeners share one callback instance; the complete listener fires on both
        // success and failure.
        appUpdateInfoTask.addOnCompleteListener(VersionCheckCompleteListener(activity, allowNextVersionCheckCallback, versionResp, data))
        appUpdateInfoTask.addOnFailureListener(UpdateCheckFailureListener(activity, allowNextVersionCheckCallback, versionResp, data))
        appUpdateInfoTask.addOnSuccessListener(AppUpdateResultHandler(activity, allowNextVersionCheckCallback, appUpdateManager, mandatoryUpdate))
        // One install-state listener is kept on the activity and reused, and it is registered with
        // each new AppUpdateManager.
        if (activity.pendingDialog == null) {
            activity.pendingDialog = InstallStateListener(activity, appUpdateManager)
        }
        activity.pendingDialog?.let {
            appUpdateManager.registerListener(it)
        }
    }
}
