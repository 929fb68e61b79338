/*
 * Binds a header made of a horizontal tab strip (recyclerView with TabAdapter) and a ViewPager2
 * with one fragment per MediaDetailModel. bind copies the list into items and rebuilds both
 * adapters over it. Tab clicks then move the pager, and pageChangeCallback moves the tab selection
 * and scrolls the strip. When autoPlay is off, the callback also records the page in
 * ForYouFragment.sessionIndex and schedules or cancels exposure message 1. Errors in binding and
 * page changes are logged rather than thrown.
 */
package app.adapter

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import androidx.viewpager2.widget.ViewPager2
import app.deeplink.ErrorLogger
import app.deeplink.dpToPx
import app.event.AnalyticsEvent
import app.foryou.ForYouFragment
import app.foryou.ForyouTopNewsFragment
import adapter.ForyouExposureTracker
import adapter.TabAdapter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.adapter.holder.ForYouViewPager2Exception
import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.widget.scrollbar.CenterLayoutManager
import databinding.NewsHeaderForyou2Binding
import databinding.NewsHeaderForyou2Binding as ForYouBinding
import localnews.ui.SpacingItemDecoration

@Suppress("EXPERIMENTAL_API_USAGE")
class ForYouHeaderHolder(
    val fragment: Fragment,
    private val binding: NewsHeaderForyou2Binding,
    private val onClickLister: (view: View?, data: Any?, from: AnalyticsEvent?) -> Unit,
    private val autoPlay: Boolean
) :
    RecyclerView.ViewHolder(binding.root) {


    /**
     * Replaced on each bind and read by pageChangeCallback. It is null until a bind reaches the
     * tab setup, and the callback then does nothing.
     */
    private var adapter: TabAdapter? = null
    private var pagerAdapter: ForYouPagerAdapter? = null


    private val spacingDecoration = SpacingItemDecoration(dpToPx(16).toInt())

    /**
     * Copy of the last bound list, compared with new input to skip rebinding. Because mediaData is
     * this same list, both adapters read it.
     */
    private val items = arrayListOf<MediaDetailModel>()

    fun bind(list: List<MediaDetailModel>?) {
        val s = list?.size
        try {
            // Empty input is skipped. An equal list is skipped unless sessionIndex is 0, so with
            // sessionIndex 0 an identical list is still rebuilt.
            if (list.isNullOrEmpty() || (items == list && ForYouFragment.sessionIndex != 0)) {
                return
            }

            items.clear()
            items.addAll(list)
            // Removing the decoration and the callback before adding them again keeps repeated
            // binds from stacking duplicate spacing or duplicate callbacks. Swiping stays off
            // while the pager is rebuilt.
            binding.recyclerView.removeItemDecoration(spacingDecoration)
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            binding.viewPager.setUserInputEnabled(false)
            // ViewPager2's first child is its internal RecyclerView. Padding its right side with
            // clipToPadding off lets the next page show at the edge.
            val child = binding.viewPager.getChildAt(0) as RecyclerView
            val mediaData = items
            binding.root.tag = "swipe_ignore_hot_detail_header_tag"

            //热点列表
            binding.recyclerView.let {
                it.addItemDecoration(spacingDecoration)
                it.itemAnimator = null
                it.layoutManager = CenterLayoutManager(NewsApplication.appHelper.context)
                // A tab click jumps the pager to the same index without animation, but only when
                // the pager has that many pages.
                TabAdapter { view, any, pos ->
                    val pagerAdapter = binding.viewPager.adapter
                    if (pagerAdapter != null && pagerAdapter.itemCount > pos) {
                        binding.viewPager.setCurrentItem(pos, false)
                    }

                }.let { a ->
                    adapter = a
                    it.adapter = a
                    // tabList is filled after the adapter is attached, so the second notify is the
                    // one that shows the data.
                    a.notifyDataSetChanged()
                    a.tabList.clear()
                    a.tabList.addAll(mediaData)
                    a.notifyDataSetChanged()
                }
            }

            //新闻列表

            ForYouPagerAdapter(mediaData, fragment).let { a ->
                pagerAdapter = a
                child.setPadding(0, 0, dpToPx(60).toInt(), 0)
                child.clipToPadding = false
                // Keeps one page on each side of the current page alive.
                binding.viewPager.offscreenPageLimit = 1
                binding.viewPager.let {
                    it.adapter = a
                    a.notifyDataSetChanged()
                }
                binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
                binding.viewPager.setCurrentItem(0, false)
                binding.viewPager.setUserInputEnabled(true)
            }
        } catch (error: Throwable) {
            // Failures are logged under this tag. If one happens mid-rebuild, swiping stays
            // disabled because the re-enable step is not reached.
            ErrorLogger.logError("ForyouHeaderHolder2", error)
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            try {
                val adapter = adapter
                if (adapter != null && adapter.itemCount > position) {
                    binding.recyclerView.let {
                        it.layoutManager?.smoothScrollToPosition(it, RecyclerView.State(), position)
                    }
                    // Redraws the old and new tabs, updating selectedIndex in between. For
                    // example, moving from page 2 to page 5 notifies 2, sets selectedIndex to 5,
                    // then notifies 5, with position as the payload.
                    adapter.notifyItemChanged(adapter.selectedIndex, position)
                    adapter.selectedIndex = position
                    adapter.notifyItemChanged(position, position)
                    // Only when autoPlay is off, the page becomes sessionIndex, and exposure
                    // message 1 is scheduled on page 0 and cancelled on any other page.
                    if (!autoPlay) {
                        ForYouFragment.sessionIndex = position
                        if (position == 0) {
                            ForyouExposureTracker.scheduleMessage(1)
                        } else {
                            ForyouExposureTracker.cancelMessage(1)
                        }
                    }
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }

    }

    /**
     * Index of the page the pager currently shows.
     */
    fun currentPosition(): Int {
        return binding.viewPager.currentItem
    }

    /**
     * Inner class so that created fragments get the holder's click callback. Pages live in the
     * given fragment's child FragmentManager and follow its lifecycle.
     */
    inner class ForYouPagerAdapter(
        private val items: ArrayList<MediaDetailModel>,
        fm: Fragment
    ) : FragmentStateAdapter(fm.childFragmentManager, fm.lifecycle) {


        /**
         * TopHeaderItem pages load top news and start exposed. MediaHeaderItem pages load that
         * media tab's news and start unexposed. Other item kinds get a fragment with neither call.
         */
        override fun createFragment(position: Int): Fragment {
            val kfd = ForyouTopNewsFragment.creator(items[position])
            kfd.itemClickListener = onClickLister
            kfd.also {
                val item = items[position]
                when (item) {
                    is MediaDetailModel.TopHeaderItem -> {
                        it.loadTopNews(position)
                        it.isExposed = true
                    }
                    is MediaDetailModel.MediaHeaderItem -> {
                        it.loadMediaTabNews(position, item)
                        it.isExposed = false
                    }
                    else -> Unit
                }
            }
            return kfd
        }

        override fun onBindViewHolder(
            holder: FragmentViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // Exceptions from the base binding are wrapped in ForYouViewPager2Exception, reported
            // to Crashlytics and swallowed, so that page stays unbound instead of crashing.
            try {
                super.onBindViewHolder(holder, position, payloads)
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ForYouViewPager2Exception(ex.message))
            }
        }


        override fun getItemCount(): Int {
            return items.size
        }

    }
}
