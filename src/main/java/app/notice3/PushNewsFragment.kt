/*
 * Shows the stored push-news history in a swipe-to-refresh list and keeps a
 * notification-permission prompt in step with the system setting. Every reload goes through
 * loadPushNews. It reads the resident_push records on the IO dispatcher, then on the main thread
 * rebuilds the adapter's items, toggles the empty view and stores the first record's id under
 * key_last_read_news_id, so the next load can mark where older items begin. The isLoading flag and
 * pendingNewsId are shared by all callers: a request made during a load is dropped, but its scroll
 * target is kept for the running load to apply. Reloads come from swipe, two event-bus events and
 * returning from the notification settings screen, while onResume only strips the prompt row.
 */
package app.notice3

import adapter.NoticeItem
import adapter.PushHistoryAdapter
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import app.newsdetail2.NewsDetailNavigator
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeRefreshEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.tencent.mmkv.MMKV
import databinding.FragmentPushNewsBinding
import decor.GridDividerDecoration
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PushNewsFragment : BaseFragment<FragmentPushNewsBinding>() {
    /**
     * Null until the first empty result, when it is created from binding.empty; later loads only
     * toggle its visibility.
     */
    private var emptyView: View? = null
    internal var adapter: PushHistoryAdapter? = null
    /**
     * True while a load runs; loadPushNews returns early while it is set, so overlapping refreshes
     * collapse into one.
     */
    private var isLoading = false
    /**
     * News id to scroll to once the current load has filled the adapter; 0 means none, and -1 is
     * never stored because loadPushNews treats it as "no target".
     */
    private var pendingNewsId = 0L
    internal val newsDb by lazy {
        NewsDb.getInstance(NewsApplication.getContext())
    }
    /**
     * Created as a property initializer so the launcher exists before the fragment starts; coming
     * back from the settings screen reloads, so the prompt row follows the new permission state.
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        refreshPushNews()
    }

    override fun createBinding(): FragmentPushNewsBinding {
        return FragmentPushNewsBinding.inflate(layoutInflater)
    }


    override fun initViews() {
        adapter = PushHistoryAdapter({ _, item, event ->
            when (event) {
                AnalyticsEvent.CLICK_NEW -> {
                    // Only News rows open the detail screen; any other item with this event is
                    // ignored.
                    if (item !is News) return@PushHistoryAdapter
                    LoadParamBean("", 0, 0L).apply {
                        NewsDetailNavigator.openNews(
                            requireActivity(),
                            item,
                            bean = this,
                            eventType = "NoticePush_List",
                            forceType = "foryou",
                        )
                    }
                }
                AnalyticsEvent.CLICK_NOTICE_OPEN -> {
                    activity?.let {
                        ActivityLifecycleTracker.skipNextStop = true
                        // API 26 and later take the package through the
                        // android.provider.extra.APP_PACKAGE extra; older releases read
                        // app_package and app_uid instead.
                        val intent = if (Build.VERSION.SDK_INT >= 26) {
                            Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
                                putExtra("android.provider.extra.APP_PACKAGE", it.packageName)
                            }
                        } else {
                            Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
                                putExtra("app_package", it.packageName)
                                putExtra("app_uid", it.applicationInfo.uid)
                            }
                        }
                        settingsLauncher.launch(intent)
                    }
                }
                else -> {}
            }

        }, { v, item, event ->
            when (event) {
                AnalyticsEvent.LOAD_CACHE_IMAGE -> {
                    if (item !is News || v !is ShapeableImageView) return@PushHistoryAdapter
                    ViewUtils.loadCacheImage(item, v, lifecycleScope)
                }
                else -> {}
            }
        })

        binding?.run {
            list.addItemDecoration(
                GridDividerDecoration(
                    requireContext(), ViewUtils.dpToPx(1).toInt(), ContextCompat.getColor(
                        requireContext(),
                        R.color.c3
                    )
                ).apply {
                    sideColor = ContextCompat.getColor(requireContext(), R.color.c1)
                    // matches returns false for the LatestRecord separator's index and the index
                    // after it. With the separator at 3, positions 3 and 4 give false and all
                    // others true. With no separator, indexOfFirst gives -1, so only position 0
                    // gives false.
                    filter = object : GridDividerDecoration.PositionFilter {
                        override fun matches(position: Int): Boolean {
                            val newRecord =
                                this@PushNewsFragment.adapter?.items?.indexOfFirst { it is NoticeItem.LatestRecord } ?: -1
                            return newRecord != position && newRecord + 1 != position
                        }
                    }
                })
            list.adapter = this@PushNewsFragment.adapter

            context?.let {
                swipeRefresh.setColorSchemeColors(ContextCompat.getColor(it, R.color.c5))
            }
            // The spinner is shown before the first load, and loadPushNews turns it off once the
            // items are applied.
            swipeRefresh.isRefreshing = true
            loadPushNews(-1L)
            swipeRefresh.setOnRefreshListener {
                loadPushNews(-1L)
            }
        }
        // Both events trigger a full reload on the main dispatcher, with the spinner shown.
        EventBusHolder.get()?.register(this, RefreshUserEvent::class.java.name, Dispatchers.Main.immediate, false) {
            refreshPushNews()
        }
        EventBusHolder.get()?.register(this, NoticeBadgeRefreshEvent::class.java.name, Dispatchers.Main.immediate, false) {
            refreshPushNews()
        }
    }

    override fun setupListeners() {
    }

    /**
     * scrollToNewsId of -1 means no scroll target; any other value is kept in pendingNewsId even
     * when a load is already running.
     */
    fun loadPushNews(scrollToNewsId: Long) {
        if (scrollToNewsId != -1L) {
            pendingNewsId = scrollToNewsId
        }
        if (isLoading) return
        isLoading = true
        lifecycleScope.launch(Dispatchers.IO) {
            val records = newsDb.getBookmarkDao().queryNewsByType("resident_push")
            withContext(Dispatchers.Main) {
                // Read before the new id is written below, so the separator marks the previous
                // visit's newest item; a decoding failure falls back to 0.
                val lastRead = try {
                    MMKV.defaultMMKV().decodeLong("key_last_read_news_id")
                } catch (e: Exception) {
                    e.toString()
                    0L
                }
                // Without a context the permission counts as granted, so no prompt row is added.
                val notificationEnabled =
                    context?.let {
                        (it.getSystemService("notification") as NotificationManager).areNotificationsEnabled()
                    } ?: true
                val isEmpty = records.isEmpty()
                if (!isEmpty) {
                    // The first record becomes the last-read marker for the next load.
                    val newId = records[0].newsId
                    try {
                        MMKV.defaultMMKV().encode("key_last_read_news_id", newId)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
                if (isEmpty) {
                    // With no records, the list stays visible only when notifications are off, so
                    // the prompt row can still show next to the empty view.
                    binding?.list?.isVisible = !notificationEnabled
                    emptyView?.isVisible = true
                    // The first empty result creates the empty view; later empty results reach it
                    // through the visibility line above.
                    emptyView
                        ?: kotlin.run {
                            emptyView = binding?.empty?.inflate()
                        }
                } else {
                    binding?.list?.isVisible = true
                    emptyView?.isGone = true
                }
                val list = mutableListOf<NoticeItem>()
                // Example: records A, B, C with lastRead equal to B's id give PushNews(A),
                // LatestRecord, PushNews(B), PushNews(C). If lastRead matches A at index 0, no
                // separator is added, because no item is newer than the last visit.
                records.mapIndexed { index, item ->
                    // 显示历史记录的话，添加一个分割线
                    if (item.newsId == lastRead) {
                        if (index == 0) {
                            list.add(NoticeItem.PushNews(item))
                        } else {
                            list.add(NoticeItem.LatestRecord())
                            list.add(NoticeItem.PushNews(item))
                        }
                    } else {
                        list.add(NoticeItem.PushNews(item))
                    }
                }
                // When notifications are off, the prompt row always goes first, above any
                // separator.
                if (!notificationEnabled) {
                    list.add(
                        0,
                        NoticeItem.RecommendNewsNotice()
                    )
                }

                // The adapter's items are replaced wholesale, so no stale rows or separators
                // survive a reload.
                adapter?.run {
                    items.clear()
                    items.addAll(list)
                    notifyDataSetChanged()
                }
                binding?.swipeRefresh?.isRefreshing = false
                // Applied only after the new items are in place, so refreshNewsSuspend searches
                // the fresh list; it is then cleared so a later plain reload does not scroll
                // again.
                if (pendingNewsId > 0) {
                    refreshNewsSuspend(pendingNewsId)
                    pendingNewsId = 0L
                }
                // Cleared last, so a request arriving while this block runs is still dropped and
                // does not start a second load.
                isLoading = false
            }
        }
    }

    // Finds the item of the given news on the main thread, then scrolls the list to it.
    internal suspend fun refreshNewsSuspend(newsId: Long) {
        withContext(Dispatchers.Main) {
            // If the news is not among the current items, or there is no adapter, the list is left
            // where it is.
            val position = adapter?.items?.indexOfFirst { it is NoticeItem.PushNews && it.news.newsId == newsId } ?: -1
            if (position != -1) {
                binding?.list?.scrollToPosition(position)
            }
        }
    }

    fun refreshPushNews() {
        // Does nothing when the view binding is gone, so late event callbacks do not start a load.
        binding?.run {
            swipeRefresh.isRefreshing = true
            loadPushNews(-1L)
        }
    }

    override fun onResume() {
        super.onResume()
        UpEventUtils.logEvent2("Home_Notice_PushNews_Show")
        val notificationEnabled =
            context?.let {
                (it.getSystemService("notification") as NotificationManager).areNotificationsEnabled()
            } ?: true
        // When notifications are on again, only the prompt row is dropped, without a reload. The
        // size comparison skips the notify when no prompt row was present.
        if (notificationEnabled && isAdded) {
            adapter?.run {
                if (itemCount > 0) {
                    val oldItems = items.toMutableList()
                    val newItems = oldItems.filter { it !is NoticeItem.RecommendNewsNotice }
                    if (oldItems.size != newItems.size) {
                        items.clear()
                        items.addAll(ArrayList(newItems))
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    companion object {
    }
}
