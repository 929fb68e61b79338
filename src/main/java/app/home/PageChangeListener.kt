/*
 * Moves tracking between ViewPager2 tabs when a page is selected. The page being left stops its
 * tracking or records its follow duration, then the newly selected page starts its own.
 */
package app.home

import androidx.viewpager2.widget.ViewPager2

class PageChangeListener(
    private val host: LocalHomeFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val pre = host.currentTab
        if (pre == 0) {
            host.getHomeTabFragment()?.stopTracking()
        } else {
            host.getServicesTabFragment(pre)?.recordFollowDuration()
        }
        // The reads above need the old index, so currentTab is updated only here, between the stop
        // and start steps.
        host.currentTab = position
        if (position == 0) {
            host.getHomeTabFragment()?.startTracking()
        } else {
            host.getServicesTabFragment(position)?.startFollowTimer()
        }
    }
}
