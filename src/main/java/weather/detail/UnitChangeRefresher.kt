package weather.detail

import app.meltevan.NewsMelteVanHelper

class UnitChangeRefresher() {
    /**
     * Refreshes every desk widget through the helper after a unit change.
     */
    suspend fun refresh() {
        NewsMelteVanHelper.refreshWidgets(true)
    }
}
