package app.notify

/**
 * The deep-link notice: DeepLinkNotificationBuilder, the image-load callback of
 * UpEventUtils.showDeepLinkPushNotification, posts it under id 40001 as an ongoing notice.
 */
object ImageLoadCallback {
    /** Takes the deep-link notice down once its news is opened in the app. */
    fun clear() {
        NotificationHelper.cancelNotification(40001)
    }
}
