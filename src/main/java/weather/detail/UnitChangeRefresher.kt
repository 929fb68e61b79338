/*
 * Refreshes the app's widgets, passing true to NewsWidgetHelper.
 */
package weather.detail

import app.widget.NewsWidgetHelper

class UnitChangeRefresher() {
    suspend fun refresh() {
        NewsWidgetHelper.refreshWidgets(true)
    }
}
