/*
 * Shows the user's own content in three swipeable tabs: posts, comments and others. The tabs are
 * backed by a ViewPager2 whose adapter creates one fragment per page. TabLayoutMediator links the
 * tabs to the pager and names them by position, so the title order in init must match the order in
 * createFragment. Analytics events are logged when the screen opens and whenever the first tab is
 * selected.
 */
package com.telrenia.android.localnews.ui.mycontent

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.event.BaseBindingActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.br.R
import mycontent.MyContentCommentFragment
import mycontent.MyContentFragment
import content.MyContentOtherFragment
import databinding.ActivityMyContentBinding
import app.deeplink.UpEventUtils

class MyContentActivity : BaseBindingActivity<ActivityMyContentBinding>() {

    override fun init() {
        setToolbarTitle(getString(R.string.App_Mycontent))
        UpEventUtils.logEvent2("Me_MyContent_Show")
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        mToolbarBinding.toolbar.elevation = 0F
        binding.run {
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Only the posts tab at position 0 logs a view event; selecting comments or
                    // others logs nothing.
                    if (tab.position == 0) {
                        UpEventUtils.logEvent2("Me_MyContent_Post_Show")
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
            // Bound to the activity's fragment manager and lifecycle, so page fragments are tied
            // to this screen.
            pager.adapter = ContentPagerAdapter(supportFragmentManager, lifecycle)
            // Keeps one page on each side of the current one alive, so swiping from posts to
            // comments finds the page already built.
            pager.offscreenPageLimit = 1
            // Titles follow the same positions as ContentPagerAdapter; position 2 falls to the
            // others title.
            TabLayoutMediator(tabLayout, pager) { tab, position ->
                tab.text = getString(
                    when (position) {
                        0 -> R.string.App_Mycontent_Posts
                        1 -> R.string.App_Mycontent_Comments
                        else -> R.string.App_Mycontent_Others
                    }
                )
            }.attach()
        }
    }

    override fun setupViews() {
    }

    override fun createBinding(parent: ViewGroup?): ActivityMyContentBinding {
        return ActivityMyContentBinding.inflate(layoutInflater, parent, false)
    }

    companion object {
        /**
         * Launches this screen from any context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MyContentActivity::class.java))
        }
    }

    class ContentPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int {
            // Fixed at three pages. Changing it means updating both the when branches below and
            // the tab titles in init.
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> MyContentFragment()
                1 -> MyContentCommentFragment()
                else -> MyContentOtherFragment()
            }
        }

    }

}
