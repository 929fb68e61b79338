/*
 * Handles the add button on a city row: removes the city from the adapter's list, reports it
 * through onCityChanged with add set to true, then refreshes the whole list.
 */
package adapter

import android.view.View
import app.deeplink.UpEventUtils
import com.telrenia.android.localnews.network.rsp.DalroVioListItem

class CityAddClickHandler(
    private val adapter: CityListAdapter,
    private val city: DalroVioListItem
) : (View) -> Unit {
    override fun invoke(it: View) {
        adapter.changed = true
        adapter.cities.remove(city)
        // Read before isRecommend is cleared below, so the event reflects the row's state before
        // the click.
        if (city.isRecommend) {
            UpEventUtils.logEvent2("ManageCities_RecommendedClick")
        } else {
            UpEventUtils.logEvent2("ManageCities_FollowedAgainClick")
        }
        city.isRecommend = false
        adapter.onCityChanged?.invoke(city, true)
        adapter.notifyDataSetChanged()
    }
}
