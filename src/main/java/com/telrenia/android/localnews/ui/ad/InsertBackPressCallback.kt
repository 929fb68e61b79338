package com.telrenia.android.localnews.ui.ad

import androidx.activity.OnBackPressedCallback

/** Back does not leave a full-screen ad; its close button does. */
class InsertBackPressCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {}
}
