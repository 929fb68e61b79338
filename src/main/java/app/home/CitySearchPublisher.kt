/*
 * Wraps the given city list in a static PagingData and hands it to the fragment's cityAdapter
 * through submitData.
 */
package app.home

import androidx.paging.PagingData
import com.telrenia.android.localnews.model.City

// Publisher for city search results.
class CitySearchPublisher(private val fragment: CitySearchFragment, private val cities: ArrayList<City>) {
    suspend fun run() {
        fragment.cityAdapter.submitData(PagingData.from(cities))
    }
}
