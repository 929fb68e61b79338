/*
 * Shows coupons as tabs over a ViewPager2, one page per consume category. onCreate builds the tab
 * row and the pager in code, then, in lifecycleScope, reads the stored categories on the IO
 * dispatcher. Only when that list is empty does it ask the server once and read the store again.
 * The list is sorted by orderNum, so the lowest orderNum is the first tab, and it is passed to
 * showCategories back on the main thread. Launcher.start and the companion start open the screen
 * the same way.
 */
package com.telrenia.android.localnews.ui.home.coupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.feed.ConsumeCategoryFragment
import app.home.NewsViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.network.rsp.ConsumeCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The local coupons: one tab per consume category, each showing that category's coupons. The
 * categories are the stored ones, fetched first when none is stored yet.
 */
class CouponActivity : AppCompatActivity() {

    private val viewModel: NewsViewModel by viewModels()
    private lateinit var tabs: TabLayout
    private lateinit var pager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabs = TabLayout(this).apply { tabMode = TabLayout.MODE_SCROLLABLE }
        pager = ViewPager2(this).apply { id = View.generateViewId() }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            // Height 0 with weight 1 makes the pager take all the height left under the tabs.
            addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        lifecycleScope.launch {
            val categories = withContext(Dispatchers.IO) {
                // If the server request stores nothing, the second read is empty too and the
                // screen shows no tabs.
                viewModel.getConsumeCategories().ifEmpty {
                    viewModel.requestConsumeCategory()
                    viewModel.getConsumeCategories()
                }
            }.sortedBy { it.orderNum }
            showCategories(categories)
        }
    }

    private fun showCategories(categories: List<ConsumeCategory>) {
        // Each position maps to the category at the same index of the sorted list, both for its
        // page here and for its tab title below.
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = categories.size

            override fun createFragment(position: Int): Fragment =
                ConsumeCategoryFragment().apply { category = categories[position] }
        }
        // The mediator makes one tab per adapter item, so attach has to come after the adapter is
        // set.
        TabLayoutMediator(tabs, pager) { tab, position -> tab.text = categories[position].name }.attach()
    }

    /** Starts the coupon page from an activity. */
    class Launcher {
        fun start(activity: Activity) = CouponActivity.start(activity)
    }

    companion object {
        @JvmField
        val launcher = Launcher()

        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, CouponActivity::class.java))
        }
    }
}
