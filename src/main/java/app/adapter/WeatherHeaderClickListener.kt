/*
 * Forwards a click on item, unchanged, to the host holder's onClickListener, tagged with
 * CLICK_HEADER_WEATHER.
 */
package app.adapter

import android.view.View
import app.event.AnalyticsEvent

class WeatherHeaderClickListener(
    private val host: ClickViewHolder,
    private val item: Any
) : (View) -> Unit {
    override fun invoke(view: View) {
        host.onClickListener(
            view,
            item,
            AnalyticsEvent.CLICK_HEADER_WEATHER
        )
    }
}
