/*
 * Maps each NewsModel subclass to a view type, builds one holder kind per type, then binds by
 * casting the item to the class its holder expects, so getItemViewType, onCreateViewHolder and
 * onBindViewHolder must change together. Holders whose callbacks allow nulls get wrappers that
 * drop such clicks before onClickListener. The label set through setLastLabel goes into every
 * news-row bind, and a payload bind refreshes only a news row's actions. Actions queued by post
 * wait until runPendingActions drains them, and release drops them unrun.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ForYouHeaderHolder
import app.adapter.NewsDetailViewHolder
import app.adapter.NewsStyleDefaultViewHolder
import app.election.candidate.CandidateSource
import app.election.candidate.ElectionCandidateFollowClick
import app.election.candidate.ElectionCandidateViewHolder
import app.election.candidate.ElectionPostViewHolder
import app.election.candidate.ElectionScheduleViewHolder
import app.election.candidate.ElectionSingleCandidateViewHolder
import app.election.candidate.OpenSourceUrlClick
import app.election.candidate.ScheduleDetailClickListener
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.NewsModel
import databinding.ElectionPostBinding
import databinding.ElectionScheduleBinding
import databinding.ItemElectionCandidateH2hBinding
import databinding.ItemNorPostDefaultBinding
import databinding.NewsHeaderForyou2Binding
import databinding.NewsItemBinding
import li.ElectionCandidateBinding
import ui.listener.WeatherHeaderViewHolder

/**
 * The news list of the feed screens: news and post rows, the For You header, hint and footer
 * rows, and ad slots (shown only while showAds is set). Pending actions wait until the list is
 * submitted and are run by runPendingActions.
 */
class FeedNewsAdapter(
    val context: Context,
    private val onClickListener: (View, Any, AnalyticsEvent) -> Unit,
    private val itemEventExecutable: (View, Any, AnalyticsEvent) -> Unit,
    private val fragment: Fragment? = null,
    val from: String = "",
    val statPageId: Int = 0,
) : ListAdapter<NewsModel, RecyclerView.ViewHolder>(NewsDiffCallback()) {

    /**
     * For callers without a fragment: with fragment null, ForYou header items become blank
     * TYPE_EMPTY rows.
     */
    constructor(
        context: Context,
        onClickListener: (View, Any, AnalyticsEvent) -> Unit,
        itemEventExecutable: (View, Any, AnalyticsEvent) -> Unit,
        from: String,
        statPageId: Int = 0,
    ) : this(context, onClickListener, itemEventExecutable, null, from, statPageId)

    var showAds = true
    /**
     * Read in getItemViewType; when false, a ForyouMediaHeaderItem gets a blank TYPE_EMPTY row.
     */
    var showForyouHeader = true
    /**
     * Passed to ForYouHeaderHolder only when it is created; holders made earlier keep the value
     * they got.
     */
    var isPageVisible = true
    var startInject = false
    var loadState: LoadState = LoadState.NotLoading(false)
        private set
    /**
     * lastLabel and sourceTag go into every news-row bind; setLastLabel sets both.
     */
    var lastLabel: String? = null
    var sourceTag: String? = null
    /**
     * Filled by post, emptied by runPendingActions (which runs them) or release (which does not).
     */
    private val pendingActions = ArrayList<() -> Unit>()

    /** Called with (index, item, inject) for news rows that may carry a label. */
    var addLabelListener: ((Int, NewsModel.CommonNewsItem, Boolean) -> Unit)? = null

    /**
     * Nothing is notified here; rows already on screen show the new label only when next bound.
     */
    fun setLastLabel(label: String?, labelId: String?) {
        lastLabel = label
        sourceTag = labelId
    }

    /**
     * Stores only the first argument; the combined states are not kept.
     */
    fun submitLoadState(state: LoadState, states: CombinedLoadStates) {
        loadState = state
    }

    /**
     * Queues the action without running it, even on the main thread.
     */
    fun post(action: () -> Unit) {
        pendingActions.add(action)
    }

    fun runPendingActions() {
        // Copies and clears before running, so an action that calls post lands in the next batch
        // instead of changing the list being iterated, which would throw
        // ConcurrentModificationException.
        val actions = ArrayList(pendingActions)
        pendingActions.clear()
        actions.forEach { it() }
    }

    /**
     * Pending actions are dropped without being run.
     */
    fun release() {
        pendingActions.clear()
        addLabelListener = null
    }

    /**
     * Four news wrappers share TYPE_NEWS and six hint, expand and bottom items share TYPE_TEXT;
     * anything unlisted becomes a blank TYPE_EMPTY row. A ForyouMediaHeaderItem needs both
     * showForyouHeader and a fragment, since its holder is built with fragment!!.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is NewsModel.CommonNewsItem, is NewsModel.HotCommentNewsItem, is NewsModel.CommonSmallItem,
        is NewsModel.SearchNewsItem -> TYPE_NEWS
        is NewsModel.NorPostItem -> TYPE_POST
        is NewsModel.ElectionDiscussItem -> TYPE_ELECTION_POST
        is NewsModel.ElectionCandidateH2hModel -> TYPE_ELECTION_H2H
        is NewsModel.ElectionScheduleItem -> TYPE_ELECTION_SCHEDULE
        is NewsModel.ElectionSingleCandidateItem -> TYPE_ELECTION_CANDIDATE
        is NewsModel.LocalHeaderItem -> TYPE_LOCAL_HEADER
        is NewsModel.WeatherHeaderItem -> TYPE_WEATHER_HEADER
        is NewsModel.ForyouMediaHeaderItem -> if (showForyouHeader && fragment != null) TYPE_FORYOU_HEADER else TYPE_EMPTY
        is NewsModel.HintHeadItem, is NewsModel.HintNoticeItem, is NewsModel.ExpandItem,
        is NewsModel.BottomMoreItem, is NewsModel.BottomItem, is NewsModel.ElectionScheduleBottomItem -> TYPE_TEXT
        else -> TYPE_EMPTY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_NEWS -> NewsStyleDefaultViewHolder(context, NewsItemBinding.inflate(inflater, parent, false), onClickListener, itemEventExecutable)
            TYPE_POST -> NewsDetailViewHolder(context, ItemNorPostDefaultBinding.inflate(inflater, parent, false), onClickListener, itemEventExecutable, false)
            // Reached only when getItemViewType saw a non-null fragment.
            TYPE_FORYOU_HEADER -> ForYouHeaderHolder(
                fragment!!, NewsHeaderForyou2Binding.inflate(inflater, parent, false),
                { v, data, from -> if (v != null && data != null && from != null) onClickListener(v, data, from) }, isPageVisible
            )
            // A nested four-column grid; its LocalServiceAdapter starts empty and is filled by
            // onBindViewHolder's else branch.
            TYPE_LOCAL_HEADER -> object : RecyclerView.ViewHolder(RecyclerView(parent.context).apply {
                layoutManager = GridLayoutManager(parent.context, 4)
                adapter = LocalServiceAdapter(onClickListener)
            }) {}
            // This holder matches none of onBindViewHolder's holder cases, so its else branch sets
            // the TextView to textOf's temperature and weather text.
            TYPE_WEATHER_HEADER -> WeatherHeaderViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }, onClickListener)
            // Each wrapper drops a click whose data (and, for head-to-head rows, event) is null,
            // since onClickListener takes non-null values.
            TYPE_ELECTION_POST -> ElectionPostViewHolder(ElectionPostBinding.inflate(inflater, parent, false), { v, data, e -> if (data != null) onClickListener(v, data, e) }, false)
            TYPE_ELECTION_H2H -> ElectionCandidateViewHolder(ItemElectionCandidateH2hBinding.inflate(inflater, parent, false), { v, data, e -> if (data != null && e != null) onClickListener(v, data, e) }, false)
            TYPE_ELECTION_SCHEDULE -> ElectionScheduleViewHolder(ElectionScheduleBinding.inflate(inflater, parent, false))
            TYPE_ELECTION_CANDIDATE -> ElectionSingleCandidateViewHolder(ElectionCandidateBinding.inflate(inflater, parent, false),
                { v, data, e -> if (data != null) onClickListener(v, data, e) }, CandidateSource.FromSingleDetail)
            TYPE_TEXT -> object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}
            else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }

    /**
     * Each cast relies on getItemViewType having chosen this holder for this item class; a
     * mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is NewsStyleDefaultViewHolder -> newsOf(item)?.let { holder.bind(it, lastLabel, sourceTag) }
            is NewsDetailViewHolder -> holder.bind(position, (item as NewsModel.NorPostItem).news, false)
            is ForYouHeaderHolder -> holder.bind((item as NewsModel.ForyouMediaHeaderItem).list)
            is ElectionPostViewHolder -> holder.bindNews((item as NewsModel.ElectionDiscussItem).news)
            is ElectionCandidateViewHolder -> (item as NewsModel.ElectionCandidateH2hModel).let { holder.bind(it.title, it.candidates) }
            is ElectionScheduleViewHolder -> (item as NewsModel.ElectionScheduleItem).let {
                // Both the schedule and the listener are replaced on every bind, so a reused row
                // never opens the schedule it showed before.
                holder.schedule = it.scheduleInfo
                holder.itemView.setOnClickListener(ScheduleDetailClickListener(holder, it.scheduleInfo, it))
            }
            is ElectionSingleCandidateViewHolder -> (item as NewsModel.ElectionSingleCandidateItem).let {
                holder.binding.candidateName.text = it.candidate.name
                holder.updateFollowButton(it.candidate)
                holder.binding.followText.setOnClickListener(ElectionCandidateFollowClick(holder, it.candidate))
                holder.itemView.setOnClickListener(OpenSourceUrlClick(it.detail))
            }
            else -> if (item is NewsModel.LocalHeaderItem) ((holder.itemView as RecyclerView).adapter as LocalServiceAdapter).run {
                // Replaces the nested list wholesale; a null list leaves it empty.
                services.clear()
                services.addAll(item.list.orEmpty())
                notifyDataSetChanged()
            } else (holder.itemView as? TextView)?.text = textOf(item)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // "like_share", "add_comment" and "del_comment" only change the counts of a news row.
        val news = newsOf(getItem(position))
        // Any non-empty payload on a news row only refreshes its actions through bindActions;
        // every other holder, or an empty payload list, gets a full bind. Example: a payload for a
        // NorPostItem row still rebinds fully, since its holder is a NewsDetailViewHolder.
        if (payloads.isNotEmpty() && holder is NewsStyleDefaultViewHolder && news != null) holder.bindActions(news)
        else onBindViewHolder(holder, position)
    }

    /**
     * Returns null for non-news items, which makes a payload bind fall back to a full bind.
     */
    private fun newsOf(item: NewsModel?) = when (item) {
        is NewsModel.CommonNewsItem -> item.news
        is NewsModel.HotCommentNewsItem -> item.news
        is NewsModel.CommonSmallItem -> item.news
        is NewsModel.NorPostItem -> item.news
        is NewsModel.SearchNewsItem -> item.news
        is NewsModel.ElectionDiscussItem -> item.news
        else -> null
    }

    /**
     * The expand item whose desc is local_expand_no_network shows the localized no-network string
     * instead. A weather item without weatherInfo shows nothing; one without a weather description
     * shows tempStr followed by a space.
     */
    private fun textOf(item: NewsModel?): String = when (item) {
        is NewsModel.HintNoticeItem -> item.desc
        is NewsModel.ExpandItem -> if (item.desc == "local_expand_no_network") context.getString(R.string.App_No_NetWork) else item.desc
        is NewsModel.BottomMoreItem -> item.desc
        is NewsModel.BottomItem -> item.desc
        is NewsModel.ElectionScheduleBottomItem -> item.desc
        is NewsModel.WeatherHeaderItem -> item.weatherInfo?.let { "${it.tempStr} ${it.weather?.description.orEmpty()}" }.orEmpty()
        else -> ""
    }

    /**
     * Each value must stay unique, since onCreateViewHolder picks its holder from it; 0 is the
     * blank fallback.
     */
    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_NEWS = 1
        const val TYPE_FORYOU_HEADER = 2
        const val TYPE_TEXT = 3
        const val TYPE_LOCAL_HEADER = 4
        const val TYPE_WEATHER_HEADER = 5
        const val TYPE_ELECTION_POST = 6
        const val TYPE_ELECTION_H2H = 7
        const val TYPE_ELECTION_SCHEDULE = 8
        const val TYPE_ELECTION_CANDIDATE = 9
        const val TYPE_POST = 10
    }
}
