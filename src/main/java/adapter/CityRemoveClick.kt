/*
 * Click handler that marks the adapter as changed, logs a remove event, drops the city from the
 * adapter's list, passes it to onCityChanged with true, then redraws every row.
 */
package adapter

import android.view.View
import com.telrenia.android.localnews.network.rsp.DalroVioListItem
import kotlin.jvm.internal.Lambda
import app.deeplink.UpEventUtils

internal class CityRemoveClick(
    private val adapter: CityListAdapter,
    private val city: DalroVioListItem
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(v: View) {
        adapter.changed = true
        UpEventUtils.logEvent2("ManageCities_FollowedRemove")
        adapter.cities.remove(city)
        adapter.onCityChanged?.invoke(city, true)
        adapter.notifyDataSetChanged()
    }
}
