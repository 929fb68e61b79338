/*
 * Splash screen variant that keeps base behavior but releases no ads and ignores timeouts.
 */
package com.telrenia.android.localnews.ui.splash

class SplashTransitionActivity : BaseSplashActivity() {

    override fun releaseAds() {

    }

    override fun onSplashTimeout() {
    }
}
