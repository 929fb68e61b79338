package viewmodel

import androidx.fragment.app.Fragment
import databinding.FragmentNewsListBinding

/** Runs once a subject's list is shown: after a pull-to-refresh the list goes back to its top. */
class SubjectSectionCallback(private val refreshed: Boolean, private val fragment: Fragment) : Runnable {
    override fun run() {
        if (refreshed) fragment.view?.let { FragmentNewsListBinding.bind(it).newsList.scrollToPosition(0) }
    }
}
