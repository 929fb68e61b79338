/*
 * Backs a ViewPager2 with pages read from the host fragment: position 0 shows a local news screen,
 * and every later position shows a city page built from the host's followed cities and handed that
 * city's id and display name.
 */
package app.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.core.os.bundleOf
import app.foryou.LocalNewsFragment

class CityPagerAdapter(
    private val host: LocalHomeFragment,
    manager: FragmentManager,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(manager, lifecycle) {

    override fun getItemCount(): Int {
        return host.followedCities.size + host.cityTabOffset
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            LocalNewsFragment()
        } else {
            // With an offset of 1, position 3 maps to followedCities[2].
            val pos = position - host.cityTabOffset

            val cityInfo = host.followedCities[pos]
            val id = cityInfo.id
            val showName = cityInfo.fullDisplayName
            return app.home2.LocalNewsFragment().apply {
                arguments = bundleOf("ex_data_key_city_id" to id, "ex_data_key_city_name" to showName)
            }
        }
    }
}
