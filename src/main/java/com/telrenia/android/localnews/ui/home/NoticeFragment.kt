/*
 * Hosts a three-page ViewPager2 of notice lists tied to a TabLayout. Page 0 is the shared
 * push-news fragment, and pages 1 and 2 are comment-notice fragments. Selecting a tab recolors its
 * text, hides its red dot and stores selectedTab, which later decides what the menu button does.
 * refreshTab marks a page as having new items and refreshes it if it exists. After each layout or
 * configuration change, the pager's height is pinned to its first positive measured height.
 */
package com.telrenia.android.localnews.ui.home

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.br.R
import databinding.FragmentNoticeBinding
import app.notice3.CommentNoticeFragment
import app.notice3.PushNewsFragment
import popup.ToolbarMenuClickCallback
import app.popup.ToolbarMenuPop
import app.popup.ToolbarPopMenu
import app.popup.ToolbarPopMenuType
import app.deeplink.AnalyticsTracker
import app.deeplink.click

class NoticeFragment : BaseFragment<FragmentNoticeBinding>() {
    var selectedTab: Int = initialTab
    /**
     * Kept as a field so the menu handler and onResume can reach the push-news page.
     * createFragment hands out this same instance for position 0.
     */
    val listFragment = PushNewsFragment()
    /**
     * Lets onResume skip the refresh on the first resume, while the pages are still being created.
     */
    var firstResume = true

    override fun createBinding() = FragmentNoticeBinding.inflate(layoutInflater)

    override fun initViews() {
        binding?.apply {
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    tabTextColor(tab, R.color.c5)
                    setRedDotVisible(tab.position, false)
                    selectedTab = tab.position
                    // Only position 1, the page created with KEY_IS_CONTENT, logs a show event.
                    if (selectedTab == 1) {
                        AnalyticsTracker.log("Notice_Post_Show")
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tabTextColor(tab, R.color.t3)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })
            // Pager and tab titles are set up only while the fragment is attached to an activity.
            activity?.let {
                pager.adapter = object : FragmentStateAdapter(
                    childFragmentManager, lifecycle
                ) {
                    override fun getItemCount() = 3
                    // Position 1 gets KEY_IS_CONTENT set to 1. Position 2 gets a comment fragment
                    // with no arguments.
                    override fun createFragment(position: Int) = when (position) {
                        0 -> listFragment
                        1 -> CommentNoticeFragment().apply {
                            val bundle = Bundle()
                            bundle.putInt("KEY_IS_CONTENT", 1)
                            this.arguments = bundle
                        }
                        else -> CommentNoticeFragment()
                    }
                }
                // Keeps one neighbouring page alive on each side of the current page.
                pager.offscreenPageLimit = 1
                val name = arrayOf(
                    getString(R.string.App_Notice_Push_News),
                    getString(R.string.App_Post_24),
                    getString(R.string.App_Notice_Comment)
                )
                // Titles are read from name by position, so its three entries must stay in step
                // with getItemCount.
                TabLayoutMediator(tabLayout, pager) { tab, position ->
                    tab.text = name[position]
                }.attach()
            }
            adjustPagerHeight()
        }
    }

    override fun setupListeners() {
        binding?.apply {
            menu.click { view ->
                if (selectedTab == 0) {
                    activity?.let {
                        val onClickMenu = MenuClickHandler(it, this@NoticeFragment)
                        // Finishing is checked before the popup is built, and again together with
                        // destroyed right before it is anchored.
                        if (!it.isFinishing) {
                            ToolbarMenuPop(
                                it, arrayListOf(
                                    ToolbarPopMenu(
                                        it.getString(R.string.App_NotificaionSetting),
                                        R.drawable.authority_notify,
                                        ToolbarPopMenuType.MENU_NEWS_NOTIFICATION
                                    ),
                                    ToolbarPopMenu(
                                        it.getString(R.string.App_Favor_Delete),
                                        R.drawable.icon_rubbish_wire,
                                        ToolbarPopMenuType.MENU_NEWS_NOTIFICATION_CLEAN
                                    )
                                ), ToolbarMenuClickCallback(it, onClickMenu)
                            ).apply {
                                if (!it.isFinishing && !it.isDestroyed)
                                    showAnchoredTo(view)
                            }
                        }
                    }
                } else {
                    context?.startActivity(Intent(context, NoticeSettingActivity::class.java))
                }
            }
        }
    }

    fun adjustPagerHeight() {
        binding?.let {
            // Clears the previously pinned height before layout runs again. PagerHeightListener
            // then writes back the new measured height.
            it.pager.layoutParams.height = 0
            it.pager.viewTreeObserver.addOnGlobalLayoutListener(
                PagerHeightListener(
                    it
                )
            )
        }
    }

    class PagerHeightListener(val binding: FragmentNoticeBinding) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layout passes that measure zero are ignored and the listener stays registered. The
            // first positive height is pinned, and then the listener removes itself.
            if (binding.pager.measuredHeight > 0) {
                binding.pager.layoutParams.height = binding.pager.measuredHeight
                binding.pager.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    /**
     * Shows the page's red dot unless it is the current page. For position 1 or 2 it also raises
     * the matching static count on CommentNoticeFragment.
     */
    fun refreshTab(position: Int) {
        binding?.apply {
            if (pager.currentItem != position) {
                //不在当前页时才显示小红点提示
                setRedDotVisible(position, true)
            }
        }
        when (position) {
            1 -> {
                CommentNoticeFragment.postShowCount++
            }
            2 -> {
                CommentNoticeFragment.commentShowCount++
            }
        }
        // FragmentStateAdapter tags each page "f" plus its item id, which here equals the
        // position. For example, position 2 looks up "f2". A page not yet created gives null, so
        // nothing is refreshed.
        val fragment = childFragmentManager.findFragmentByTag("f$position")
        // For position 0 the PushNewsFragment fails this type check, so only comment pages are
        // refreshed here.
        val commentNoticeFragment = if (fragment != null && fragment is CommentNoticeFragment) {
            fragment
        } else {
            null
        }
        commentNoticeFragment?.refreshData()
    }

    /**
     * Acts only on tabs whose custom view contains R.id.red_dot. Otherwise the null-safe chain
     * changes nothing.
     */
    fun setRedDotVisible(position: Int, show: Boolean) {
        binding?.apply {
            val tabIndex = tabLayout.getTabAt(position)
            val view = tabIndex?.customView?.findViewById<View>(R.id.red_dot)
            view?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns the applied color resource. It returns null when there is no context, tab, custom
     * view or TextView, and callers ignore the result.
     */
    private fun tabTextColor(tab: TabLayout.Tab?, color: Int): Int? {
        context?.let {
            val view = tab?.customView?.findViewById<TextView>(R.id.tab)
            return view?.let { v ->
                v.setTextColor(ContextCompat.getColor(it, color))
                color
            }
        }
        return null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustPagerHeight()
    }

    /**
     * On every resume after the first, reloads push news, provided the view binding still exists.
     */
    override fun onResume() {
        super.onResume()
        if(!firstResume && binding != null){
            listFragment.refreshPushNews()
        }
        firstResume = false
    }

    companion object {
        /**
         * Starting value of selectedTab, which matches the pager's default first page.
         */
        const val initialTab = 0
    }
}
