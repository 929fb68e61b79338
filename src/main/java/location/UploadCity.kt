/*
 * Sends the chosen city to the server and then syncs local state. On a successful reply it copies
 * the name, display name, coordinates, country and service id into the cached user and persists
 * it. It then saves the returned election flag. A StateLocationEvent follows either on the very
 * first run, tracked by the key_report_user_state_event flag in MMKV, or later whenever
 * CityLocator.isCityChanged reports a change. run is suspend because safeApiCall is awaited inside
 * it.
 */
package location

import app.api.ApiServiceHolder
import app.api.UserCenter
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.event.StateLocationEvent
import com.telrenia.android.localnews.network.req.UpdateCityReq
import com.tencent.mmkv.MMKV

internal class UploadCity(private val country: String,

                          private val cityName: String,

                          private val cityShow: String,

                          private val city: City,

                          private val oldCity: City) {

    suspend fun run() {
        // Coordinates go into the request as strings. For example, lat -23.5504 becomes
        // "-23.5504".
        val requestBean = UpdateCityReq(city.iso, cityName, cityShow, city.lat.toString(), city.lng.toString(), city.serviceCityId)
        val flow = ApiServiceHolder.safeApiCall { updateCity(requestBean) }
        val response = flow.response?.data
        val exception = flow.error


        // On an error or a missing body, the function returns before touching the user, the
        // election flag or any events.
        if (exception != null || response == null) {
            return
        }

        val lat = city.lat.toString()
        val lng = city.lng.toString()
        val serviceCityId = city.serviceCityId

        // 更新用户城市信息
        UserCenter.user?.apply {
            this.city = cityName
            this.userCityShow = cityShow
            this.lat = lat
            this.lon = lng
            this.lastCountry = country
            this.serviceCityId = serviceCityId
            UserCenter.updateUser(this)
        }

        UserCenter.saveElectionFlag(response.electionFlag)

        var reportUserState = false
        try {
            // An absent key or a failed read leaves the value false, which counts as a first run.
            reportUserState = MMKV.defaultMMKV().decodeBool("key_report_user_state_event", false)
        } catch (e: Exception) {
            e.toString()
        }
        // The flag is written before the event is sent. If the write fails, the next run reads
        // false again and sends the event again.
        if (!reportUserState) {
            reportUserState = true
            try {
                MMKV.defaultMMKV().encode("key_report_user_state_event", reportUserState)
            } catch (e: Exception) {
                e.toString()
            }
            StateLocationEvent.onEvent(city.adminCode, city.stateName)
        } else {
            // Both values come from oldCity: its cityName and its stateName. The event below still
            // sends the new city's admin code and state name.
            val oldStateName = oldCity.cityName
            val currentState = oldCity.stateName

            //判断城市刷新
            val cityChanged = CityLocator.isCityChanged(oldStateName, currentState)
            if (cityChanged) {
                StateLocationEvent.onEvent(city.adminCode, city.stateName)
            }
        }
    }
}
