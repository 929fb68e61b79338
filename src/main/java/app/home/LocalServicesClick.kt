/*
 * Click handler that opens the local services list with the host fragment's services, and does
 * nothing while that list is empty.
 */
package app.home

import android.view.View
import com.telrenia.android.localnews.ui.localservice.LocalServicesListActivity

class LocalServicesClick(private val fragment: LocalHomeFragment) : (View) -> Unit {
    operator override fun invoke(p1: View) {
        if (this.fragment.localServices.isNotEmpty()) {
            LocalServicesListActivity.start(this.fragment.requireActivity(), fragment.localServices)
        }
    }
}
