/*
 * Record stored as JSON by NewsNotifier, with one optional notice per type (morning 1, history 2,
 * evening 3) and the time of the last write, where 0 means no time has been stamped.
 */
package app.notify

data class NotificationState(
    var morning: NewsNotice? = null,
    var history: NewsNotice? = null,
    var evening: NewsNotice? = null,
    var lastNotificationTime: Long = 0L, // 上一次推送的时间
) {
    override fun toString(): String {
        return buildString {
            append("[\n")
            append("\t\tmorning ").append(morning).append(" \n")
            append("\t\thistory ").append(history).append(" \n")
            append("\t\tevening ").append(evening).append(" \n")
            append("\t\tlastNotificationTime ").append(lastNotificationTime)
            append(" \n]")
        }
    }
}
