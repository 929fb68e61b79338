/*
 * Reads the locator's display city name, then writes it into the guide's city label and confirm
 * text on the main thread.
 */
package app.splash

import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.CityLocator

/** Shows the locator's current city on the guide (after its location animation ends). */
suspend fun syncLocationState(activity: NewGuideLocationActivity) {
    val city = CityLocator.getDisplayCityName()
    withContext(Dispatchers.Main) {
        // Skips the view writes once the guide is finishing or destroyed.
        if (activity.isFinishing || activity.isDestroyed) return@withContext
        activity.binding.tvCityName.text = city
        activity.binding.tvCityConfirm.text = activity.getString(R.string.App_NewGuide_City_Confirm, city)
    }
}
