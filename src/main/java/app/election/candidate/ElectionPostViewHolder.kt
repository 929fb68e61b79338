/*
 * Binds an election post row from a News item whose realElectionContent carries the text, publish
 * time, supported faction and area. The views are filled first, then click handling is wired. The
 * comment entry, and inside MyContentActivity the whole row, report to onClickLister. Elsewhere
 * the row opens the news detail screen directly.
 */
package app.election.candidate

import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.election.ElectionDiscussFactionActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentActivity
import app.newsdetail2.NewsDetailNavigator
import app.deeplink.click
import databinding.ElectionPostBinding
import election.PoliticalParty

class ElectionPostViewHolder(
    val binding: ElectionPostBinding,
    val onClickLister: (View, Any?, AnalyticsEvent) -> Unit,
    val isMyContent: Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    fun bindNews(news: News) {
        var data = news
        // A News without election content returns before touching any view, so a recycled row
        // keeps what it last showed.
        val electionContent = news.realElectionContent ?: return
        binding.actionBar.bindNews(data, !isMyContent)
        binding.content.expanded = true
        binding.content.setOriginalText(SpannableString(electionContent.content))
        binding.publishTime.text = electionContent.getPublish(binding.root.context)

        val support = electionContent.support
        // support is passed to getString and the colors to getColor, so these are resource ids; a
        // null support hides the faction badge.
        if (support != null) {
            binding.faction.visibility = View.VISIBLE
            binding.factionText.text = binding.root.context.getString(support)
            binding.faction.setBackgroundColor(
                binding.root.context.getColor(
                    electionContent.supportColor
                )
            )
            binding.factionText.setTextColor(
                binding.root.context.getColor(
                    electionContent.supportTextColor
                )
            )
        } else {
            binding.faction.visibility = View.GONE
        }
        // isEmpty is true for null as well as an empty string, and both hide the city name, pin
        // icon and separator dot.
        if (TextUtils.isEmpty(electionContent.displayArea)) {
            binding.cityName.visibility = View.GONE
            binding.icLocation.visibility = View.GONE
            binding.dot.visibility = View.GONE
        } else {
            binding.cityName.visibility = View.VISIBLE
            binding.icLocation.visibility = View.VISIBLE
            binding.dot.visibility = View.VISIBLE
            binding.cityName.text = electionContent.displayArea
        }
        binding.commentEntry.bind(data, isMyContent) {
            onClickLister.invoke(it, data, AnalyticsEvent.CLICK_NEW_LIST_COMMENT)
        }
        binding.root.click {
            // MyContentActivity is checked first, so it takes the callback path even if it is also
            // a FragmentActivity. Any other kind of context makes the click do nothing.
            when {
                binding.root.context is MyContentActivity -> {
                    onClickLister.invoke(it, data, AnalyticsEvent.CLICK_NEW)
                }
                binding.root.context is FragmentActivity -> {
                    NewsDetailNavigator.startNewsDetail(
                        binding.root.context as FragmentActivity,
                        data.id,
                        data.newsId,
                        upEventFrom = "election_schedule",
                        objType = data.objType
                    )
                }
            }
        }

        // Faction clicks are not wired inside ElectionDiscussFactionActivity. Elsewhere the click
        // sends the PoliticalParty whose id equals supportEnum; first throws if no entry matches.
        if (binding.root.context !is ElectionDiscussFactionActivity) {
            binding.faction.click {
                onClickLister.invoke(
                    it,
                    PoliticalParty.entries.first { p -> p.id == electionContent.supportEnum },
                    AnalyticsEvent.CLICK_ELECTION_DISCUSS_FACTION
                )
            }
        }

        // Each bind sets a new PostTouchListener, given this holder, replacing any earlier one.
        binding.root.setOnTouchListener(PostTouchListener(this))
    }

}
