/*
 * On a location-guide event, removes any local-service fragment and switches to the local tab.
 */
package app.base

import com.telrenia.android.localnews.br.R
import kotlin.jvm.internal.Lambda

class LocationGuideEventHandler(private val activity: com.telrenia.android.localnews.ui.MainActivity) : Lambda<Unit>(1),
    Function1<com.telrenia.android.localnews.core.eventbus.LocationGuideEvent, Unit> {

    override fun invoke(it: com.telrenia.android.localnews.core.eventbus.LocationGuideEvent) {
        activity.localServiceFragment?.let {
            activity.supportFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
        // Cleared so the activity no longer refers to the removed fragment.
        activity.localServiceFragment = null
        activity.switchTab(R.id.navigation_local, true)
    }
}
