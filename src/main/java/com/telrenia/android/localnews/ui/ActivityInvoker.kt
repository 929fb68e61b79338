/*
 * Zero-argument callback that asks the given MainActivity to show its location guide.
 */
package com.telrenia.android.localnews.ui

class ActivityInvoker(
    private val activity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.showLocationGuide()
    }
}
