/*
 * Shows the coupons inside a host activity: a back button, a row of scrollable category tabs and a
 * pager. onCreateView returns the layout at once and fills the tabs later, in the view's lifecycle
 * scope. There the stored categories are read on the IO dispatcher, fetched from the server and
 * read again when none is stored, then sorted by orderNum. The sorted list is put in the public
 * categories field before the pager adapter and the tab mediator are built, and both of them are
 * given this fragment.
 */
package com.telrenia.android.localnews.ui.home.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.feed.CategoryPagerAdapter
import app.feed.ClickDispatcher
import app.feed.MultiCallback
import app.home.NewsViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.network.rsp.ConsumeCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The local coupons as a page: a back button that closes the activity, one tab per consume
 * category (the stored ones, fetched first when none is stored) and each category's coupons.
 */
class CouponFragment : Fragment() {

    /**
     * Empty until the load below assigns the sorted categories.
     */
    var categories: List<ConsumeCategory> = ArrayList()
    private val viewModel: NewsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val back = ImageButton(context).apply {
            setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            contentDescription = "Back"
            setOnClickListener(ClickDispatcher(this@CouponFragment, 0))
        }
        val tabs = TabLayout(context).apply { tabMode = TabLayout.MODE_SCROLLABLE }
        val pager = ViewPager2(context).apply { id = View.generateViewId() }
        // The view's lifecycle scope cancels this load when the view is destroyed, not only when
        // the fragment is.
        viewLifecycleOwner.lifecycleScope.launch {
            categories = withContext(Dispatchers.IO) {
                viewModel.getConsumeCategories().ifEmpty {
                    viewModel.requestConsumeCategory()
                    viewModel.getConsumeCategories()
                }
            }.sortedBy { it.orderNum }
            // The assignment above comes first, so the fragment already holds the sorted list when
            // the adapter and the mediator are built from it.
            pager.adapter = CategoryPagerAdapter(this@CouponFragment, childFragmentManager, viewLifecycleOwner.lifecycle)
            TabLayoutMediator(tabs, pager, MultiCallback(this@CouponFragment)).attach()
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(back, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(tabs, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }
}
