/*
 * Drives paged loading, a refresh-reset event and a back-to-top button from a RecyclerView's
 * scrolling. onScrolled adds each dy to scrolledDistance and posts RefreshResetEvent on the first
 * downward move. It asks for more data near the end, and pendingLoad blocks repeat requests until
 * the item count grows or scrolling goes idle. onScrollStateChanged clears both flags at idle,
 * then decides whether to reveal backTopView.
 */
package adapter

import android.graphics.Point
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventbus.EventBusHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.RefreshResetEvent
import app.deeplink.UpEventUtils

typealias OnLoadMoreListener = () -> Unit

/**
 * Calls [onLoadMore] when a linear list nears its end and shows [backTopView]
 * once the list has been scrolled at least two screen heights.
 */
open class LoadMoreScrollListener(
    private val fromTag: String,
    private val onLoadMore: OnLoadMoreListener,
    private val backTopView: View?,
) : RecyclerView.OnScrollListener() {
    // default null; loading more is skipped while it is true.
    var loadEnabled: Boolean? = null

    /**
     * Set once the first downward scroll posts the event, and cleared at idle or by resetState, so
     * at most one event is posted between idle states.
     */
    var refreshEventSent = false // 是否发送过Refresh事件
    private var lastItemCount = 0
    var scrolledDistance = 0
    private val screenHeight: Int
    /**
     * Starts true, so no load is asked for until items first appear or the list first goes idle.
     */
    private var pendingLoad = true

    /** A load asked for and not yet settled by new items or an idle scroll. */
    val isLoading get() = pendingLoad

    /** 上拉加载偏移 -> 剩余数据小于 x 个 prefetch */
    private val prefetchCount = 10

    init {
        val ctx = NewsApplication.INSTANCE.applicationContext
        val point = Point()
        // Only the height is kept; if reading display metrics throws, 1920 is used.
        try {
            val displayMetrics = ctx.resources.displayMetrics
            point.x = displayMetrics.widthPixels
            point.y = displayMetrics.heightPixels
        } catch (e: Exception) {
            point.x = 1080
            point.y = 1920
        }
        screenHeight = point.y
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // 停止滑动时重置加载状态
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 停止滑动重置两个标记，可以继续发送 Event 和 Load 事件
            refreshEventSent = false
            pendingLoad = false

            if (screenHeight > 0) {
                backTopView?.let {
                    // The distance is signed, so scrolling back up lowers it. With a 1920 px
                    // screen the button appears once the distance reaches 3840 while the view is
                    // still GONE.
                    if (backTopView.visibility == View.GONE && scrolledDistance >= 2 * screenHeight) {
                        UpEventUtils.logSubBehaviorEvent("Back_Top_Show", "From", fromTag)
                        backTopView.visibility = View.VISIBLE
                        backTopView.animate().alpha(1f).setDuration(200).start()
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrolledDistance += dy
        val layoutManager = recyclerView.layoutManager
        if (dy > 0 && !refreshEventSent) {
            val event = RefreshResetEvent()
            val bus = EventBusHolder.getInstance()
            if (bus != null) {
                val name = RefreshResetEvent::class.java.name
                bus.channel(false).post(name, event)
            }
            refreshEventSent = true
        }
        if (layoutManager is LinearLayoutManager) {
            val visibleItemCount = recyclerView.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItems = layoutManager.findFirstVisibleItemPosition()
            // New items have arrived since the last request, so the pending load is settled and
            // the new count is remembered.
            if (pendingLoad && (totalItemCount > lastItemCount)) {
                pendingLoad = false
                lastItemCount = totalItemCount
            }

            // There is nothing to show
            if (totalItemCount == 0 && visibleItemCount == 0) {
                lastItemCount = 0
                return
            }

            // Near-end test: with 30 items, first visible 13 and 8 children, 30 - 13 = 17 < 8 + 10
            // = 18, so a load fires; at first visible 12, 18 is not less than 18.
            if (!pendingLoad &&
                (totalItemCount - firstVisibleItems) < (visibleItemCount + prefetchCount)) {
                if (loadEnabled == null || loadEnabled == false) {
                    onLoadMore()
                }
                // Set even when loadEnabled is true and nothing was called, which blocks further
                // checks until new items arrive or scrolling goes idle.
                pendingLoad = true
            }
        }
    }

    /**
     * Zeroes the counters and the distance. Unlike construction, pendingLoad ends false, so the
     * next near-end scroll can load at once.
     */
    fun resetState() {
        pendingLoad = false
        refreshEventSent = false
        lastItemCount = 0
        scrolledDistance = 0
    }
}
