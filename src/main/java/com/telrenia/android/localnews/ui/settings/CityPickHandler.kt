/*
 * Passes a picked city on to CityLocator.updateLocation; a null pick does nothing.
 */
package com.telrenia.android.localnews.ui.settings

import com.telrenia.android.localnews.model.City
import location.CityLocator

object CityPickHandler : (City?) -> Unit {
    override operator fun invoke(it: City?) {
        it?.let {
            CityLocator.updateLocation(it, true, false)
        }
    }
}
