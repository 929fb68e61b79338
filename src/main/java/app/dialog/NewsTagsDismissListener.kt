/*
 * Runs when the tags dialog closes. It compares the fragment's initialTags with currentTags by id
 * and passes tags whose follow flag changed to DalroVioRepository, split into two lists. The work
 * runs in a new IO coroutine, so dismiss returns at once.
 */
package app.dialog

import app.base.Dismissible
import app.dalrovio.DalroVioRepository
import com.telrenia.android.localnews.network.rsp.DalroVioListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * On dismiss, sends the follow changes made in the dialog to DalroVioRepository.
 */
class NewsTagsDismissListener (private val fragment : NewsTagsDialogFragment) : Dismissible {
    override fun dismiss() {
        // This scope is not tied to the fragment, so the update still runs after the dialog is
        // gone.
        CoroutineScope(Dispatchers.IO).launch {
            var m = fragment.initialTags.toString()
            var n = fragment.currentTags.toString()

            val followedAreaKeyWordsList = arrayListOf<DalroVioListItem>()

            val unfollowedAreaKeyWordsList = arrayListOf<DalroVioListItem>()

            // Collect the tags whose follow state differs between the two lists
            for (element in fragment.currentTags) {
                for (value in fragment.initialTags) {
                    // Only the first initialTags entry with a matching id is compared. Tags
                    // present in only one of the two lists are skipped.
                    if (element.id == value.id) {
                        if (element.follow != value.follow) {
                            // Tags are sorted by their initial flag. For example, initial
                            // follow=true and current follow=false puts the tag in
                            // followedAreaKeyWordsList, built from the initial entry and stamped
                            // with the current time.
                            if (value.follow) {
                                followedAreaKeyWordsList.add(
                                    DalroVioListItem(
                                    value.id, value.name, value.names, System.currentTimeMillis()))
                            } else {
                                unfollowedAreaKeyWordsList.add(
                                    DalroVioListItem(
                                    value.id, value.name, value.names, System.currentTimeMillis()))
                            }
                        }
                        break
                    }
                }
            }
            m = followedAreaKeyWordsList.toString()
            n = unfollowedAreaKeyWordsList.toString()
            if (followedAreaKeyWordsList.isNotEmpty() || unfollowedAreaKeyWordsList.isNotEmpty()) {
                DalroVioRepository.updateDalroVio(followedAreaKeyWordsList, unfollowedAreaKeyWordsList)
            }
        }
    }
}
