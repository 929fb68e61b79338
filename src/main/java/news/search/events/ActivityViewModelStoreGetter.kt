/*
 * Supplies the host activity's ViewModelStore, so ViewModels resolved through it are kept at
 * activity scope.
 */
package news.search.events

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreGetter(private val fragment: Fragment) : Function0<ViewModelStore> {

    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
