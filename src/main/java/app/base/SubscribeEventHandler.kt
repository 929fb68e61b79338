/*
 * On a subscribe event, recreates the main activity so its screens are rebuilt.
 */
package app.base

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.SubscribeEvent
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class SubscribeEventHandler(private val activity: com.telrenia.android.localnews.ui.MainActivity) : Lambda<Unit>(1),
    Function1<SubscribeEvent, Unit> {

    override fun invoke(it: com.telrenia.android.localnews.core.eventbus.SubscribeEvent) {
        // Runs in the lifecycle scope on Main and does not run if the activity is already
        // destroyed.
        activity.lifecycleScope.launch {
            activity.recreate()
        }
    }
}
