/*
 * Click handler for a city row that logs a followed-click event and passes the city to the
 * adapter's onCityChanged with false, leaving the list unchanged.
 */
package adapter

import android.view.View
import com.telrenia.android.localnews.network.rsp.DalroVioListItem
import kotlin.jvm.internal.Lambda
import app.deeplink.UpEventUtils

internal class CityFollowClick(
    private val adapter: CityListAdapter,
    private val city: DalroVioListItem
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(v: View) {
        UpEventUtils.logEvent2("ManageCities_FollowedClick")
        adapter.onCityChanged?.invoke(city, false)
    }
}
