/*
 * On a location-modify event, refreshes the Me badge unless the event's isFromLocal is set.
 */
package app.base

import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class LocationModifyEventHandler(private val activity: com.telrenia.android.localnews.ui.MainActivity) :
    Lambda<Unit>(1), Function1<com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent, Unit> {

    override fun invoke(it: com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent) {
        // Launched in the activity's lifecycle scope, so the update is dropped once the activity
        // is destroyed.
        activity.lifecycleScope.launch {
            if (!it.isFromLocal) {
                activity.updateMeBadge()
            }
        }
    }
}
