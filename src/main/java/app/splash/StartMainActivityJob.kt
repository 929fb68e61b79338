package app.splash

import kotlinx.coroutines.CoroutineScope
import app.meltevan.NewsMelteVanHelper

/**
 * This only updates the news desk widget, passing true.
 */
internal fun startMainActivityJob(): suspend CoroutineScope.() -> Unit = {
    NewsMelteVanHelper.update(true)
}
