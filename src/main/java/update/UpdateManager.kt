package update

/**
 * The app's version facts. The code compares against version code 10113000 in several places
 * (InitDelayCoroutine, UpgradedDialogFragment, LocaleManager), so that is this build's code.
 */
object UpdateManager {
    const val VERSION_CODE = 10113000L

    @JvmStatic
    fun getVersionCode(): Long = VERSION_CODE
}
