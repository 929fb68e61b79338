/*
 * Handles a location event by showing the location guide dialog, but only when the stored shown
 * flag is false and the local home fragment is current. Confirming the dialog invokes
 * ShowLocationGuideLambda with this handler's activity.
 */
package com.telrenia.android.localnews.ui

import app.base.ShowLocationGuideLambda
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.tencent.mmkv.MMKV
import app.dialog.LocationGuideDialog
import app.home.LocalHomeFragment

class LocationEventHandler(
    private val activity: MainActivity
) : Function1<LocationEvent, Unit> {
    override fun invoke(it: LocationEvent) {
        // A read failure counts as not shown, so the dialog can still appear.
        val show = try {
            MMKV.defaultMMKV().decodeBool("permission_guide_location_show", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (!show && MainActivity.currentFragmentTag == LocalHomeFragment::class.java.name) {
            LocationGuideDialog().apply {
                onConfirmListener = ShowLocationGuideLambda(this@LocationEventHandler.activity)
            }.show(activity.supportFragmentManager)
        }
    }
}
