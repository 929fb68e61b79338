/*
 * Supplies the default ViewModel factory of the fragment's host activity on request;
 * requireActivity throws if the fragment is not attached.
 */
package news.search.events

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryGetter(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {

    override operator fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
