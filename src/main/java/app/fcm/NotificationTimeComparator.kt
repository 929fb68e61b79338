/*
 * Orders status-bar notifications by postTime, oldest first, so cancelExcessNotices can pick the
 * oldest one.
 */
package app.fcm

import android.service.notification.StatusBarNotification
import java.util.Comparator

class NotificationTimeComparator : Comparator<StatusBarNotification> {
    override fun compare(c1: StatusBarNotification, c2: StatusBarNotification): Int {
        return compareValues(c1.postTime, c2.postTime)
    }
}
