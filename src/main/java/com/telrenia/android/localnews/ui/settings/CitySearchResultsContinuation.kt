/*
 * Replaces the city search adapter's data with one static page holding the given cities.
 */
package com.telrenia.android.localnews.ui.settings

import androidx.paging.PagingData
import com.telrenia.android.localnews.model.City

internal suspend fun CitySearchActivity.saveCityResults(cities: ArrayList<City>) {
    cityAdapter.submitData(PagingData.from(cities))
}
