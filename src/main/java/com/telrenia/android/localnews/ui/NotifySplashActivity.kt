package com.telrenia.android.localnews.ui

import com.telrenia.android.localnews.ui.splash.BaseSplashActivity

/**
 * The splash a notification opens: the push's extras (intent_param_from, jump_page, the news
 * ids) are read by the base splash, which carries them on to the main screen. It shows no ad.
 */
class NotifySplashActivity : BaseSplashActivity() {

    override fun releaseAds() {
    }

    override fun onSplashTimeout() {
    }
}
