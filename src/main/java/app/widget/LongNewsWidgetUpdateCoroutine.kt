/*
 * Pushes the given RemoteViews to one app widget id through AppWidgetManager.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews

fun updateLongNewsWidget(manager: AppWidgetManager, appWidgetId: Int, views: RemoteViews) {
    manager.updateAppWidget(appWidgetId, views)
}
