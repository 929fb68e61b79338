/*
 * Feeds a ViewPager2 one ConsumeCategoryFragment per entry in the owning CouponFragment's
 * categories list, giving each page the category at its position.
 */
package app.feed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrenia.android.localnews.ui.home.coupon.CouponFragment

class CategoryPagerAdapter(
    val fragment: CouponFragment, fragmentManager: FragmentManager, lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        // 获取当前位置的分类
        val category = fragment.categories[position]

        category.name
        val fragment = ConsumeCategoryFragment()
        fragment.category = category
        return fragment
    }

    override fun getItemCount(): Int {
        return fragment.categories.size
    }

}
