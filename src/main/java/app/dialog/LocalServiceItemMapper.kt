/*
 * Wraps a dialog fragment as a no-argument function that runs a PredicateAdapter coroutine in the
 * host activity's lifecycleScope.
 */
package app.dialog

import app.base.BaseDialogFragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LocalServiceItemMapper(private val fragment: BaseDialogFragment<*>) : () -> Unit {
    override operator fun invoke() {
        fragment.requireActivity().lifecycleScope.launch(block = PredicateAdapter(fragment))
    }
}
