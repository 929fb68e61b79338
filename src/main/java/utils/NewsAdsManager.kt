package utils

/**
 * The ads a splash screen holds while it shows. The open-screen ads here come from the ad SDK's
 * stand-in, which keeps nothing per screen, so releasing them frees nothing further.
 */
object NewsAdsManager {
    fun release() {
    }
}
