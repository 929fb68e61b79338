package com.telrenia.android.localnews.ui.ad

import androidx.activity.OnBackPressedCallback

/** Back does not leave the full-screen open-screen ad; tapping its top bar does. */
class BackPressCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {}
}
