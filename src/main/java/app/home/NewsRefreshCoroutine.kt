/*
 * After a 200 ms delay, switches the home pager to the fragment's current tab on the main thread,
 * without animation.
 */
package app.home

import databinding.HomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun refreshAdapter(fragment: HomeFragment, binding: HomeBinding) {
    delay(200L)
    withContext(Dispatchers.Main) {
        if (fragment.useDefaultTab) {
            // Stores the default on the fragment, so later reads of currentTab see 2.
            fragment.currentTab = 2
        }
        val index = fragment.currentTab
        // An out-of-range tab index falls back to index 1
        if (index > binding.tabLayout.tabCount - 1) {
            // With two tabs, index 2 is past the last index 1, so page 1 is shown.
            binding.pager.setCurrentItem(1, false)
        } else {
            binding.pager.setCurrentItem(index, false)
        }
    }
}
