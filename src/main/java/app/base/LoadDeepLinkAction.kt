/*
 * Handles a load-deep-link event by running the activity's deepLinkCoroutine in its lifecycle
 * scope, so the work is cancelled with the activity.
 */
package app.base

import kotlinx.coroutines.launch

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.ui.MainActivity

class LoadDeepLinkAction(private val activity: MainActivity) : (LoadDeepLink) -> Unit {
    override fun invoke(event: LoadDeepLink) {
        activity.lifecycleScope.launch { activity.deepLinkCoroutine(event) }
    }
}
