/*
 * onUpdate starts one coroutine in the IO scope for each widget id, and each one calls the
 * subclass's updateWidget. Instances therefore redraw concurrently, and onUpdate returns before
 * any of them finishes.
 */
package widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import app.deeplink.CoroutineScopes
import kotlinx.coroutines.launch

/**
 * Base of the home-screen widgets: each update redraws every instance through [updateWidget].
 */
abstract class BaseWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // The application context outlives this broadcast, so the coroutines can still use it
        // after onUpdate returns.
        val appContext = context.applicationContext
        for (appWidgetId in appWidgetIds) {
            CoroutineScopes.ioScope.launch { updateWidget(appContext, appWidgetManager, appWidgetId) }
        }
    }

    abstract suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int)
}
