/*
 * Opens ElectionScheduleDetailActivity from an ElectionScheduleViewHolder card, passing the
 * schedule and the item's from value.
 */
package app.election.candidate

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.ui.election.ElectionScheduleDetailActivity

class ScheduleDetailClickListener(
    private val holder: ElectionScheduleViewHolder,
    private val schedule: ElectionSchedule,
    private val item: NewsModel.ElectionScheduleItem,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // 跳转选举日程详情
        val context = holder.binding.root.context
        // Only a FragmentActivity context starts the screen; any other context ignores the click.
        if (context is FragmentActivity) {
            ElectionScheduleDetailActivity.launcher.start(
                context, schedule, item.from
            )
        }
    }
}
