/*
 * Handles the result of a gallery permission request for PermissionManagerActivity. Any denial
 * shows a titled dialog whose OK button opens this app's page in the system settings. A grant logs
 * an event and asks the activity to refresh its media permission state. OpenAppSettingsAction is
 * the dialog's OK handler, and it builds the settings intent from the activity's package name.
 */
package com.telrenia.android.localnews.ui.settings

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.br.R
import app.dialog.CommonTitleButtonDialog
import app.deeplink.UpEventUtils
import com.hjq.permissions.OnPermissionCallback

class GalleryPermissionCallback(private val activity: PermissionManagerActivity) :
    OnPermissionCallback {
    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        CommonTitleButtonDialog(
            R.string.App_Upload8,
            R.string.App_Upload9,
            R.string.App_Upload10,
            onOkClick = OpenAppSettingsAction(activity)
        ).show(activity.supportFragmentManager)
    }

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // A partial grant does nothing, so the state is refreshed only when every requested
        // permission was granted.
        if (allGranted) {
            UpEventUtils.logEvent("Gallery_Permisson_Get")
            activity.refreshMediaPermissionState()
        }
    }


    class OpenAppSettingsAction(private val activity: PermissionManagerActivity) : (() -> Unit) {
        override operator fun invoke() {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            // The flag is set before startActivity, so it is already in place when leaving for
            // settings stops this activity.
            ActivityLifecycleTracker.skipNextStop = true
            activity.startActivity(intent)
        }
    }
}
