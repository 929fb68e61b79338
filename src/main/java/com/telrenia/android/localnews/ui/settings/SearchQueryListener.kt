/*
 * Forwards each query string unchanged to the city search activity's submitReport.
 */
package com.telrenia.android.localnews.ui.settings

class SearchQueryListener(private val activity: CitySearchActivity) : (String) -> Unit {
    override operator fun invoke(it: String) = activity.submitReport(it)
}
