package app.notify

/**
 * The image load that a deep-link notification waits on: DeepLinkNotificationBuilder registers
 * itself when it is made. Opening the deep-linked news in the app clears it, and the image of a
 * cleared load posts nothing.
 */
object ImageLoadCallback {
    @Volatile
    var pending: Any? = null

    fun clear() {
        pending = null
    }
}
