package dalrovio

import com.telrenia.android.localnews.core.eventbus.ManageCityTabSwitchEvent
import com.telrenia.android.localnews.model.City
import eventbus.EventBusProvider

/**
 * The answer to following [city] from the city search: once it is followed, the managed cities
 * switch to its tab, as they do for a city followed already.
 */
class DalroVioAddCallback(private val city: City) : (Boolean) -> Unit {
    override fun invoke(added: Boolean) {
        if (!added) return
        val bus = EventBusProvider.get()
        bus?.getEmitter(false)?.emit(ManageCityTabSwitchEvent::class.java.name, ManageCityTabSwitchEvent(city.serviceCityId))
    }
}
