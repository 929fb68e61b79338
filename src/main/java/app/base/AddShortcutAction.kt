/*
 * Handles an add-shortcut event by asking ShortcutHelper to add the app shortcut, but only when
 * ShortcutHelper reports no earlier attempt.
 */
package app.base

import com.telrenia.android.localnews.core.eventbus.AddAppShortCutEvent
import com.telrenia.android.localnews.ui.MainActivity
import app.deeplink.ShortcutHelper

class AddShortcutAction(private val activity: MainActivity) : (AddAppShortCutEvent) -> Unit {
    override fun invoke(event: AddAppShortCutEvent) {
        if (!ShortcutHelper.hasTriedAddShortcut()) {
            ShortcutHelper.addAppShortcut(activity)
        }
    }
}
