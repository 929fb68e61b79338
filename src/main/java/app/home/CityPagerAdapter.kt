package app.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.citynews.LocalCityNews
import app.localnews.LocalNewsFragment

class CityPagerAdapter(
    private val host: LocalHomeFragment,
    manager: FragmentManager,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(manager, lifecycle) {

    override fun getItemCount(): Int {
        // cityTabOffset counts the tabs before the followed cities. For example, 3 cities with an
        // offset of 1 gives 4 pages.
        return host.followedCities.size + host.cityTabOffset
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            LocalNewsFragment()
        } else {
            // With an offset of 1, position 2 maps to followedCities[1].
            val pos = position - host.cityTabOffset

            val cityInfo = host.followedCities[pos]
            cityInfo.showName
            val id = cityInfo.id
            val showName = cityInfo.showName
            return LocalCityNews.newInstance(id, showName)
        }
    }
}
