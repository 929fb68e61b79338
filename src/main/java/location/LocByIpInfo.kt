/*
 * Resolves the current city from the city saved on the user profile instead of waiting on the
 * locator. run first stops the locator's location client, then takes the user from UserCenter or,
 * failing that, restores it from the auth model JSON in MMKV. With a city present it builds a
 * City, saves it through CityLocator.saveCurrentCity and reports onLocationConfirmed. Otherwise it
 * reports code -2 through locator.notifyError.
 */
package location

import app.deeplink.UpEventUtils
import app.api.UserCenter
import json.getGson
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.City
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope

/**
 * 用户IP网络定位消息
 */
internal class LocByIpInfo(private val scope: CoroutineScope, private val locator: CityLocator, private val callback: CityLocator.LocationCallback?) {

    fun run() {
        locator.locationClient.stop()
        val user = if(UserCenter.user != null) {
            UserCenter.user
        } else {
            try {
                // A failed MMKV read becomes "", so the outer try then handles parsing. Whether
                // parsing fails or the stored JSON has no user, the result is null.
                val json = try { MMKV.defaultMMKV().decodeString("key_auth_model") ?: "" } catch (e: Exception) { e.toString(); "" }
                getGson().fromJson(json, AuthModel::class.java)?.user
            } catch (e: Exception) {
                e.toString()
                // The resolved user, even when null, is written back into UserCenter.user, so
                // later calls skip the MMKV read.
                null
            }.also { UserCenter.user = it }
        }
        val city = user?.city
        // A null or empty city ends the run with error -2, and the IP event is not logged.
        if (city.isNullOrEmpty()) {
            locator.notifyError(callback, -2, "定位超时")
            return
        }

        UpEventUtils.logEvent("Sum_Location_Number", "Style", "IP")
        user?.apply {
            try {
                val bean= City(lastCountry, lastCountry, lon.toDouble(), lat.toDouble(), cityName, stateName, cityNameAscii, stateNameAscii, adminCode, postalCode, serviceCityId)
                CityLocator.saveCurrentCity(false, bean, true)
                callback?.onLocationConfirmed(bean)
                return@apply
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                // Only a failed confirm gets here, so the callback receives either
                // onLocationConfirmed or onError.
                locator.notifyError(callback, -2, "定位超时")
            }
        }

    }
}
