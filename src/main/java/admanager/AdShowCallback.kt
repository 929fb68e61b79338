package admanager

/** Hears an app-open ad shown on the splash screen. */
interface AdShowCallback {
    /** The ad was shown. */
    fun onAdShow()

    /** The ad is on screen; platformId is its network. */
    fun onAdDisplayed(platformId: Int?)

    /** The ad was closed. */
    fun onAdClosed()

    /** The ad could not be shown. */
    fun onAdSkipped()
}
