/*
 * Builds and sends an analytics event describing which permissions the app currently holds:
 * location, notifications, auto start, exact alarms and calendar. Callers use
 * checkPermissionStatus, which compares a compact snapshot string with the one last saved in MMKV
 * and only reports when they differ. The event body itself is assembled separately in getBody when
 * the reporter asks for it. After reporting, the snapshot is saved so that later checks return
 * nothing until some permission changes.
 */
package com.telrenia.android.localnews.network.event

import android.Manifest
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV
import app.analytics.EventReporter
import app.analytics.getTimestamp
import tracking.BaseEvent

import app.deeplink.PermissionHelper

/**
 * Reports the current permission states; through checkPermissionStatus it is sent only when the
 * snapshot differs from the last one stored.
 */
class PermissionStatusEvent : BaseEvent() {


    /**
     * Reads each permission live from PermissionHelper and writes it as 1 for granted or 0 for not
     * granted; the result is a one-element array.
     */
    override fun getBody(context: Context?): JsonArray {
        val rsp = JsonArray()
        try {
            val body = JsonObject()
            body.addProperty("timestamp", getTimestamp())
            val permission = JsonObject()
            // location
            val isLocationSuc =
                PermissionHelper.isLocationGranted(NewsApplication.INSTANCE)
            permission.addProperty(
                LOCATION,
                if (isLocationSuc) 1 else 0
            )
            //  notice
            val isNoticeSuc =
                PermissionHelper.isNotificationEnabled(NewsApplication.INSTANCE)
            permission.addProperty(NOTICE, if (isNoticeSuc) 1 else 0)
            // auto start: the user's switch must be on and the system must allow it
            val autoStartSwitch = try {
                // A failed MMKV read counts as the switch being off. When the switch is off, &&
                // short-circuits and isAutoStartGranted is never called.
                MMKV.defaultMMKV().decodeBool("auto_start_switch", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            val autoStartOpen =
                autoStartSwitch && PermissionHelper.isAutoStartGranted(NewsApplication.INSTANCE)
            permission.addProperty(
                AUTOSTART,
                if (autoStartOpen) 1 else 0
            )
            //  alarm clock
            val isAlarmSuc =
                PermissionHelper.canScheduleExactAlarm(NewsApplication.INSTANCE.applicationContext)
            // Alarm and calendar go directly on the top-level body, not inside the permission
            // object like the three flags above.
            body.addProperty(ALARM, if (isAlarmSuc) 1 else 0)
            //  calender
            val isCalenderSuc = PermissionHelper.hasPermissions(
                NewsApplication.INSTANCE.applicationContext,
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR
            )
            body.addProperty(CALENDAR, if (isCalenderSuc) 1 else 0)

            // The permission object is stored as a JSON string, not as a nested object, so the
            // receiver gets text such as {"Location_Permission":1,...}.
            body.addProperty(
                KEY_PERMISSION,
                permission.toString()
            )
            body.addProperty("event", EVENT)
            rsp.add(body)
        } catch (e: Exception) {
            // Any exception leaves rsp empty, so the event carries no body rather than a partial
            // one.
            e.printStackTrace()
        }
        return rsp
    }

    companion object {
        private const val KEY_PERMISSION = "permission"

        private const val EVENT = "permission_status"

        private const val LOCATION = "Location_Permission"
        private const val NOTICE = "AllowNotice"
        private const val AUTOSTART = "AutoStart"
        private const val ALARM = "Alarm"
        private const val CALENDAR = "Calendar"
        private const val FULL_SCREEN = "FullScreen"

        /**
         * Produces five booleans joined by '@' in a fixed order: location, notice, auto start,
         * alarm, calendar. The order must stay stable, or every stored snapshot will mismatch
         * once.
         */
        private fun getCurtPermissionStatus(): String {
            // location
            val isLocationSuc =
                PermissionHelper.isLocationGranted(NewsApplication.INSTANCE)
            // notice
            val isNoticeSuc =
                PermissionHelper.isNotificationEnabled(NewsApplication.INSTANCE)
            // autoStart
            val autoStartSwitch = try {
                MMKV.defaultMMKV().decodeBool("auto_start_switch", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            val autoStartOpen =
                autoStartSwitch && PermissionHelper.isAutoStartGranted(NewsApplication.INSTANCE)
            //  alarm clock
            val isAlarmSuc =
                PermissionHelper.canScheduleExactAlarm(NewsApplication.INSTANCE.applicationContext)
            //  calender
            val isCalenderSuc = PermissionHelper.hasPermissions(
                NewsApplication.INSTANCE.applicationContext,
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR
            )
            // Example: location granted, notifications off, auto start off, alarm allowed,
            // calendar granted gives "true@false@false@true@true".
            return "$isLocationSuc@$isNoticeSuc@$autoStartOpen@$isAlarmSuc@$isCalenderSuc"
        }

        private fun isChangePermissionStatus(): Boolean {
            val last = try {
                // A missing key or a failed read yields "", which never equals a snapshot. The
                // first check therefore always reports.
                MMKV.defaultMMKV().decodeString("key_permission_status_last") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            return last != getCurtPermissionStatus()
        }

        /**
         * Reports first, then computes the snapshot again rather than reusing one, and saves it. A
         * failed save is ignored, so the next check reports again.
         */
        private fun onPermissionStatusEvent() {
            EventReporter.reportEvent(PermissionStatusEvent())
            val curt = getCurtPermissionStatus()
            try {
                MMKV.defaultMMKV().encode("key_permission_status_last", curt)
            } catch (e: Exception) {
                e.toString()
            }
        }

        /**
         * Intended entry point; repeated calls with unchanged permissions send nothing.
         */
        fun checkPermissionStatus() {
            if (isChangePermissionStatus()) {
                onPermissionStatusEvent()
            }
        }

    }
}
