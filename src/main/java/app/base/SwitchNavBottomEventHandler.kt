/*
 * Maps a bottom-navigation event's tab index to a bottom-bar item and selects it: 0 news, 1 local,
 * 3 me.
 */
package app.base

import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import kotlin.jvm.internal.Lambda

class SwitchNavBottomEventHandler(private val activity: com.telrenia.android.localnews.ui.MainActivity) : Lambda<Unit>(1),
    Function1<SwitchNavBottomEvent, Unit> {

    override fun invoke(event: SwitchNavBottomEvent) {
        // Any other index, 2 included, leaves the selection unchanged; setting selectedItemId acts
        // like tapping the item.
        when (event.tab) {
            0 -> {
                activity.binding.bottomBar.selectedItemId = R.id.navigation_news
            }
            1 -> {
                activity.binding.bottomBar.selectedItemId = R.id.navigation_local
            }
            3 -> {
                activity.binding.bottomBar.selectedItemId = R.id.navigation_me
            }
        }
    }
}
