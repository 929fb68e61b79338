package localnews.ui

import com.telrenia.android.localnews.widget.MenuItemView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Lets the dark-mode switch take clicks again, half a second (the fast-click interval) after a change blocked them.
 * The continuation argument is the caller's form and goes unused.
 */
class DarkModeCoroutine(private val menuItemView: MenuItemView, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        withContext(Dispatchers.Main) { menuItemView.getSwitch().isClickable = true }
    }
}
