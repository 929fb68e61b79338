/*
 * Tracks which news rows a feed's RecyclerView has put on screen and sends exposure analytics for
 * them. On every scroll frame, onScrolled collects the Long ids tagged on visible title views into
 * exposedNewsIds. It then calls checkForyouVisibility, which schedules or cancels delayed events
 * on the companion's main-looper handler. When scrolling settles in the "foryouNews" feed,
 * reportNewsShow posts a show event for each fully visible news. reportTitleShowTimes reports how
 * many ids were added since its last call, and visibleStartMillis times how long feed items stay
 * visible until reportVisibleDuration closes the interval. The handler and index live in the
 * companion object, so every tracker instance shares the pending messages.
 */
package adapter

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ForYouHeaderHolder
import app.adapter.MostDiscussedNewsViewHolder
import app.adapter.NewsDetailViewHolder
import app.adapter.NewsItemHolder
import app.adapter.NewsStyleSmallViewHolder
import app.adapter.NewsStyleDefaultViewHolder
import app.deeplink.UpEventUtils
import app.foryou.ForyouTopNewsFragment
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.ModuleDurationTime

/**
 * Extends LoadMoreScrollListener, passing it feedKey, the load-more callback (a no-op lambda when
 * null) and backTopView; both scroll overrides call super first so the parent's behavior runs
 * before any tracking.
 */
class ForyouExposureTracker(
    private val feedKey: String, onLoadMore: (() -> Unit)? = null, backTopView: View?
) : LoadMoreScrollListener(feedKey, onLoadMore ?: {}, backTopView) {
    // Distinct ids of news whose title was at least partly on screen; duplicates are kept out with
    // a linear contains check, and the list only grows.
    private val exposedNewsIds = mutableListOf<Long>()

    // Size of exposedNewsIds at the last reportTitleShowTimes call, used as the baseline for the
    // next count.
    var shownNewsCount = 0

    // Result of the previous checkForyouVisibility pass; comparing it with the current pass
    // detects when feed items appear or disappear.
    private var hasForyouVisible = false

    // Start of the open visibility interval in milliseconds; 0 means no interval is open.
    private var visibleStartMillis = 0L

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Show events are reported only for the "foryouNews" feed and only once scrolling comes to
        // rest, so intermediate fling frames report nothing.
        if (feedKey == "foryouNews" && newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                reportNewsShow(recyclerView, firstVisibleItemPosition, lastVisibleItemPosition, layoutManager)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()
            if (firstVisibleItemPosition <= lastVisibleItemPosition) {
                for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                    val itemView = layoutManager.findViewByPosition(i)
                    if (itemView != null) {
                        // A row may contain either title view or both; each one counts when its
                        // tag is a Long id and getGlobalVisibleRect reports some part of it on
                        // screen.
                        val titleView: TextView? = itemView.findViewById(R.id.news_title)
                        val titleViewSmall: TextView? = itemView.findViewById(R.id.news_title_small)
                        if (titleView != null) {
                            val newsId = titleView.tag
                            if (newsId is Long && titleView.getGlobalVisibleRect(Rect()) && newsId !in exposedNewsIds) {
                                exposedNewsIds.add(newsId)
                            }
                        }
                        if (titleViewSmall != null) {
                            val newsId = titleViewSmall.tag
                            if (newsId is Long && titleViewSmall.getGlobalVisibleRect(Rect()) && newsId !in exposedNewsIds) {
                                exposedNewsIds.add(newsId)
                            }
                        }
                    }
                }
            }
            // Runs on every frame for any feed key; checkForyouVisibility returns without work
            // unless the key is "foryouNews".
            checkForyouVisibility(
                recyclerView,
                firstVisibleItemPosition,
                lastVisibleItemPosition,
                layoutManager
            )
        }
    }

    // Starts or stops the delayed exposure events for the visible rows. A fully visible header
    // schedules event 1, but only when currentPosition() is 0. A fully visible hot comment row
    // schedules event 2, and any other fully visible row marks the feed as visible. A row with no
    // part on screen cancels its event. A partly visible row leaves any pending event in place, so
    // it can still fire.
    fun checkForyouVisibility(
        recyclerView: RecyclerView,
        firstVisibleItemPosition: Int,
        lastVisibleItemPosition: Int,
        layoutManager: LinearLayoutManager
    ) {
        if (feedKey == "foryouNews") {
            var currentHasForyouVisible = false
            if (firstVisibleItemPosition <= lastVisibleItemPosition) {
                for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                    val itemView = layoutManager.findViewByPosition(i)
                    if (itemView != null) {
                        val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
                        if (viewHolder != null) {
                            if (isFullyVisible(itemView)) {
                                if (viewHolder is ForYouHeaderHolder) {
                                    if (viewHolder.currentPosition() == 0) {
                                        scheduleMessage(1)
                                    }
                                } else if (viewHolder is MostDiscussedNewsViewHolder) {
                                    scheduleMessage(2)
                                } else {
                                    currentHasForyouVisible = true
                                }
                            } else if (itemView.getGlobalVisibleRect(Rect()).not()) {
                                if (viewHolder is ForYouHeaderHolder) {
                                    if (viewHolder.currentPosition() == 0) {
                                        cancelMessage(1)
                                    }
                                } else if (viewHolder is MostDiscussedNewsViewHolder) {
                                    cancelMessage(2)
                                }
                            }
                        }
                    }
                }
            }
            // Only transitions act. The first pass with a fully visible feed item opens an
            // interval and schedules event 3, and the first pass without one cancels it and closes
            // the interval. For example, visible at t=0 and gone at t=1500 ms means event 3 fires
            // at 1000 ms and 1500 ms is reported.
            if (hasForyouVisible.not() && currentHasForyouVisible) {
                scheduleMessage(3)
                visibleStartMillis = System.currentTimeMillis()
            } else if (hasForyouVisible && currentHasForyouVisible.not()) {
                cancelMessage(3)
                reportVisibleDuration()
            }
            hasForyouVisible = currentHasForyouVisible
        }
    }

    // Compares the on-screen rect with the view's own size, so any clipping fails the check; for
    // example, a 300x200 view cut to 300x120 by the screen edge returns false.
    private fun isFullyVisible(view: View): Boolean {
        val rect = Rect()
        val isVisible = view.getGlobalVisibleRect(rect)
        if (isVisible.not()) {
            return false
        }
        val visibleWidth = rect.right - rect.left
        val visibleHeight = rect.bottom - rect.top
        return view.width == visibleWidth && view.height == visibleHeight
    }

    // Called when scrolling settles. For each fully visible row it picks a news list by holder
    // type and posts one log call per non-null news to the shared handler, so logging runs on the
    // main looper after the current callback. The header holder contributes only when
    // currentPosition() is 0, using that value to index childFragmentManager.fragments. A missing
    // fragment or one of another type yields an empty list.
    fun reportNewsShow(
        recyclerView: RecyclerView,
        firstVisibleItemPosition: Int,
        lastVisibleItemPosition: Int,
        layoutManager: LinearLayoutManager
    ) {
        if (firstVisibleItemPosition <= lastVisibleItemPosition) {
            for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                val itemView = layoutManager.findViewByPosition(i)
                if (itemView != null) {
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
                    if (viewHolder != null) {
                        if (isFullyVisible(itemView)) {
                            // Defaults to "feed"; the header and hot comment branches overwrite it
                            // with "top" or "hot_comment" before the list is built.
                            var newsFrom = "feed"
                            val newsList = when (viewHolder) {
                                is ForYouHeaderHolder -> {
                                    newsFrom = "top"
                                    if (viewHolder.currentPosition() == 0) {
                                        val fragment =
                                            viewHolder.fragment.childFragmentManager.fragments
                                                .getOrNull(viewHolder.currentPosition()) as? ForyouTopNewsFragment
                                        fragment?.topNewsList ?: emptyList()
                                    } else {
                                        emptyList<News>()
                                    }
                                }

                                is MostDiscussedNewsViewHolder -> {
                                    newsFrom = "hot_comment"
                                    listOf(viewHolder.news)
                                }

                                is NewsStyleDefaultViewHolder -> listOf(viewHolder.news)
                                is NewsStyleSmallViewHolder -> listOf(viewHolder.news)
                                is NewsItemHolder -> listOf(viewHolder.news)
                                is NewsDetailViewHolder -> listOf(viewHolder.currentNews)
                                else -> emptyList<News>()
                            }
                            newsList.forEach {
                                if (it != null) {
                                    delayHandler.post {
                                        UpEventUtils.logSubBehaviorEvent(
                                            "TopNews_Show", "From", newsFrom
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Logs the ids added since the previous call under newsFrom + "_NewsTitle_ShowTimes". For
    // example, 12 ids with a baseline of 5 logs "7", and a difference of zero logs nothing. It
    // then moves the baseline forward and cancels all three pending events, which affects every
    // tracker.
    fun reportTitleShowTimes(newsFrom: String) {
        val titleShowTimes = exposedNewsIds.size - shownNewsCount
        if (titleShowTimes != 0) {
            UpEventUtils.logSubBehaviorEvent(
                newsFrom + "_NewsTitle_ShowTimes",
                "Times",
                titleShowTimes.toString()
            )
        }
        shownNewsCount = exposedNewsIds.size
        cancelMessage(1)
        cancelMessage(2)
        cancelMessage(3)
    }

    /** Opens a visibility interval now; reportVisibleDuration closes it. */
    fun resetStartTime() {
        visibleStartMillis = System.currentTimeMillis()
    }

    // Closes the interval opened by checkForyouVisibility or resetStartTime. Intervals of 1000 ms
    // or less are dropped, and the start is reset to 0, so a repeated call without a new start
    // does nothing.
    fun reportVisibleDuration() {
        if (visibleStartMillis != 0L) {
            val duration = System.currentTimeMillis() - visibleStartMillis
            if (duration > 1000) {
                ModuleDurationTime.onEvent("Home_RecommendNews_Time", duration)
            }
            visibleStartMillis = 0L
        }
    }

    companion object {

        /** The exposure round; a new round drops the delayed events of the last one. */
        var index = 1

        /**
         * Replaces the round and removes pending messages 1 to 3, so events scheduled in the old
         * round never fire.
         */
        fun nextIndex(next: Int) {
            index = next
            (1..3).forEach(::cancelMessage)
        }

        // 1: top news header, 2: hot comment news, 3: recommended feed items
        val delayHandler = object : Handler(Looper.getMainLooper()) {
            // Runs on the main looper when a scheduled message survives its delay; each what value
            // maps to one event, and any other value is ignored.
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    1 -> UpEventUtils.logSubBehaviorEvent(
                        "TopNews_Show", "From", "Foryou"
                    )

                    2 -> UpEventUtils.logSubBehaviorEvent(
                        "HotCommentNews_Show", "From", "Foryou"
                    )

                    3 -> UpEventUtils.logEvent2("Home_RecommendNews_Show")
                }
            }
        }

        // The event is only sent if it is not cancelled within one second
        fun scheduleMessage(what: Int) {
            // The hasMessages check keeps the deadline of a message that is already pending, so
            // repeated scroll frames while an item stays visible do not restart the one-second
            // wait.
            with(delayHandler) {
                if (hasMessages(what).not()) {
                    sendEmptyMessageDelayed(what, 1000L)
                }
            }
        }

        /**
         * Removes only messages of the given what; with nothing queued the call has no effect.
         */
        fun cancelMessage(what: Int) {
            with(delayHandler) {
                if (hasMessages(what)) {
                    removeMessages(what)
                }
            }
        }
    }

}
