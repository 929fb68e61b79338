/*
 * Coroutine block that asks the news widget helper to update.
 */
package app.splash

import kotlinx.coroutines.CoroutineScope
import app.widget.NewsWidgetHelper

internal fun startMainActivityJob(): suspend CoroutineScope.() -> Unit = {
    NewsWidgetHelper.update(true)
}
