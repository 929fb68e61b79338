/*
 * Click callback for an election schedule row. When the row's context is a FragmentActivity, it
 * opens the schedule detail screen with the schedule and the item's from value; any other context
 * makes the click do nothing.
 */
package app.election.candidate

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.ui.election.ElectionScheduleDetailActivity
import databinding.ItemElectionSchedule2Binding

class ElectionDetailClickHandler(
    private val holder: ItemElectionSchedule2Binding,
    private val schedule: ElectionSchedule?,
    private val item: NewsModel.ForyouElectionScheduleItem
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        if (holder.root.context !is FragmentActivity) return
        ElectionScheduleDetailActivity.launcher.start(
            holder.root.context as FragmentActivity, schedule, item.from
        )
    }
}
