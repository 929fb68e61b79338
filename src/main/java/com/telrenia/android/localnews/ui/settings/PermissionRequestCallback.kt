/*
 * Handles a permission request result for PermissionManagerActivity. Every grant callback
 * refreshes the activity's calendar state. A permanent denial opens this app's system settings
 * page for a result with request code 1025.
 */
package com.telrenia.android.localnews.ui.settings

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.hjq.permissions.OnPermissionCallback
import com.telrenia.android.localnews.ActivityLifecycleTracker

class PermissionRequestCallback(private val activity: PermissionManagerActivity) :
    OnPermissionCallback {

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        // Only a denial the system will not ask about again opens the app's settings page.
        if (doNotAskAgain) {
            ActivityLifecycleTracker.skipNextStop = true
            activity.startActivityForResult(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", activity.packageName, null)),
                1025
            )
        }
    }

    /**
     * Unlike the gallery callback, this refreshes even when only some permissions were granted.
     */
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        activity.refreshCalendarState()
    }
}
