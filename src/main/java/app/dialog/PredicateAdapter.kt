package app.dialog

import app.base.BaseDialogFragment
import kotlinx.coroutines.CoroutineScope

/** The block LocalServiceItemMapper launches: it closes the fragment's dialog. */
class PredicateAdapter(private val fragment: BaseDialogFragment<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.dismissDialog()
    }
}
