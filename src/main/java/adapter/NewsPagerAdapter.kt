/*
 * Feeds a ViewPager2 from a mutable list of fragments and uses each fragment's hashCode as its
 * item id. containsItem scans the list for that id so the adapter can tell which saved pages still
 * exist. Exceptions thrown while binding a page are reported to Crashlytics instead of
 * propagating.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.telrenia.android.localnews.adapter.NewsViewPager2Exception
import com.google.firebase.crashlytics.FirebaseCrashlytics

class NewsPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Changing this list needs a matching notify call; createFragment hands back the stored
     * instance rather than a new one.
     */
    val fragments = ArrayList<Fragment>()

    override fun containsItem(itemId: Long): Boolean {
        fragments.forEach {
            val id = it.hashCode().toLong()
            if (id == itemId) {
                it.toString()
                return true
            }
        }

        return false
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        try {
            super.onBindViewHolder(holder, position, payloads)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(NewsViewPager2Exception(e.message))
        }
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount() = fragments.size

    override fun getItemId(position: Int) = fragments[position].hashCode().toLong()
}
