package com.telrenia.android.localnews.ui.settings

import com.telrenia.android.localnews.ActivityLifecycleTracker
import vf.c_2
import vf.t_2

class PermissionRequestCallback(private val activity: PermissionManagerActivity) :
    c_2 {

    override fun a(permissions: List<String>, allGranted: Boolean) {
        // Nothing starts unless all permissions are granted.
        if (allGranted) {
            ActivityLifecycleTracker.skipNextStop = true
            // The result comes back under request code 1025.
            activity.startActivityForResult(
                t_2.g(activity, permissions),
                1025
            )
        }
    }

    override fun b(permissions: List<String>, allGranted: Boolean) {
        // Calendar state is refreshed whatever the outcome.
        activity.refreshCalendarState()
    }
}
