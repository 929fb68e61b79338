/*
 * Resolves the user's current city and keeps it in MMKV storage as Gson JSON. A device fix from
 * LocationClient goes either through the listeners passed to startUpdates or, after a five second
 * wait with no callback, to the city held on the user profile. startGeocoder reverse-geocodes a
 * fix, asks the server for the matching city and decides whether to report a change or confirm and
 * store it. The companion object reads and writes the stored city and related flags, and posts
 * LocationEvent and LocationChooseEvent on the event bus. Stored-city readers fall back to a fixed
 * Brasília record when nothing valid is stored.
 */
package location

import android.annotation.SuppressLint
import android.app.Activity
import android.location.Geocoder
import android.location.Location
import app.api.UserCenter
import app.deeplink.CoroutineScopes
import app.deeplink.UpEventUtils
import app.widget.NewsWidgetHelper
import geolocation.LocationClient
import com.baseflow.geolocator.errors.PermissionUndefinedException
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.event.CityLocationEvent
import com.telrenia.android.localnews.network.req.LocationReq
import com.telrenia.android.localnews.network.rsp.User
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import json.JsonConverter
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.regex.Pattern

/**
 * Instances hold one LocationClient and report results through a LocationCallback; the companion
 * object's storage helpers are independent of any instance.
 */
class CityLocator {

    /**
     * Three outcomes reach callers: a confirmed city, a pair of differing cities, or an error code
     * with a message (-1 no permission, -2 timeout, -3 no server result).
     */
    interface LocationCallback {
        fun onLocationConfirmed(city: City)
        fun onLocationChanged(newCity: City, oldCity: City)
        fun onError(code: Int, msg: String)
    }

    /**
     * Exposed as a plain field for Java callers; each CityLocator owns its own client, so stop()
     * here only affects updates started by this instance.
     */
    @JvmField val locationClient = LocationClient()

    @SuppressLint("CheckResult", "MissingPermission")
    fun startPositionUpdates(
        activity: Activity,
        checkClearAll: Boolean,
        callback: LocationCallback?
    ) {
        // Held weakly so the retry callback does not keep the Activity alive after it is
        // destroyed.
        val weakReference = WeakReference(activity)
        var permission = false
        var permissionCheck = 0
        try {
            // If the checker throws, permissionCheck stays 0 and the request is treated as denied
            // below.
            permissionCheck = locationClient.permissionChecker.checkPermission(activity.applicationContext)
        } catch (e: PermissionUndefinedException) {
            e.printStackTrace()
        }
        // Only checker results of 3 or higher count as granted; anything lower, including the 0
        // left by an exception, ends with error -1 and no updates are started.
        permission = permissionCheck >= 3
        if (!permission) {
            notifyError(callback, -1, "")
        } else {
            // Shared flag that both listeners receive; the timeout coroutine reads it to tell
            // whether either of them has already handled a result.
            val isCallbackInvoked = Ref.BooleanRef() // 用于跟踪回调是否被调用
            locationClient.startUpdates(
                activity,
                false,
                LocationFlagListener(isCallbackInvoked, this@CityLocator, checkClearAll, callback),
                LocationRetryCallback(isCallbackInvoked, weakReference, this@CityLocator, checkClearAll, callback)
            )

            // 延时5秒后检查回调状态
            CoroutineScopes.ioScope.launch {
                // Runs on the IO scope, so the profile fallback and any callback it fires happen
                // off the main thread.
                delay(5000) // 5秒
                // If no listener set the flag within 5000 ms, device updates are stopped and the
                // user profile city is used instead.
                if (!isCallbackInvoked.element) {
                    locationClient.stop()

                    // Prefers the in-memory user; otherwise rebuilds it from the auth model stored
                    // under key_auth_model and caches it back into UserCenter, and a parse failure
                    // simply leaves user null.
                    var user: User? = null
                    if (UserCenter.user != null) {
                        "=======UserCenter.getUser()${UserCenter.user.toString()}"
                        user = UserCenter.user
                    } else {
                        try {
                            val authModel = JsonConverter.getGson().fromJson(MMKV.defaultMMKV().decodeString("key_auth_model") ?: "", AuthModel::class.java)
                            UserCenter.user = authModel?.user
                            user = UserCenter.user
                        } catch (e: Exception) {
                            e.toString()
                        }
                        "=======UserCenter.getUser()${UserCenter.user.toString()}"
                    }

                    // A missing user or a null or empty city ends with error -2, so the caller
                    // never receives an empty city from this path.
                    if (user?.city.isNullOrEmpty()) {
                        notifyError(callback, -2, "定位超时")
                        return@launch
                    }

                    "-----startPositionUpdates======mLocation===${user?.city}".toString()

                    // Logged as an IP-sourced location to separate it from the server-resolved
                    // path in startGeocoder.
                    UpEventUtils.logSubBehaviorEvent("Sum_Location_Number", "Style", "IP")

                    try {
                        user?.let {
                            val cityBean = City(
                                it.lastCountry,
                                it.lastCountry,
                                it.lon.toDouble(),
                                it.lat.toDouble(),
                                it.cityName,
                                it.stateName,
                                it.cityNameAscii,
                                it.stateNameAscii,
                                it.adminCode,
                                it.postalCode,
                                it.serviceCityId
                            )

                            // Stored with the manual flag false regardless of checkClearAll, and
                            // uploaded because isSave is true.
                            CityLocator.saveCurrentCity(false, cityBean, true)
                            callback?.onLocationConfirmed(cityBean)
                            return@launch
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        notifyError(callback, -2, "定位超时")
                    }
                }
            }
        }
    }


    @SuppressLint("CheckResult")
    fun startGeocoder(
        checkClearAll: Boolean,
        location: Location,
        callback: LocationCallback?
    ) {
        // Geocoding runs on IO through async, while the comparison and callbacks run back on the
        // main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {

            var currentLocation: LocationReq? = null
            var beforeCity: City? = null
            // Writes the captured currentLocation and beforeCity as side effects; the deferred
            // returns currentLocation, which is still null if geocoding threw or found no address.
            val locationDeferred = async(Dispatchers.IO) {
                try {
                    val application = NewsApplication.appHelper.application
                    // The English locale makes the returned names English forms; the request asks
                    // for at most one address.
                    val mGeocoder = Geocoder(application.applicationContext, Locale.ENGLISH)
                    //逆编码，通过经纬度转换成城市信息
                    val addresses = mGeocoder.getFromLocation(
                        location.latitude,
                        location.longitude,
                        1
                    )
                    if (!addresses.isNullOrEmpty()) {
                        val address = addresses[0]
                        if (address != null) {
                            val countryCode = address.countryCode
                            val countryName = address.countryName
                            val adminArea = address.adminArea
                            val locality = address.locality
                            val subLocality = address.subLocality
                            val postalCode = address.postalCode

                            // Request for the server carries country name, admin area, locality
                            // and sub-locality together with the raw coordinates.
                            currentLocation = LocationReq(
                                location.latitude,
                                location.longitude,
                                countryName,
                                adminArea,
                                locality,
                                subLocality
                            )
                            // Geocoder view of the city, with longitude before latitude and empty
                            // ASCII, admin code and service id fields; it is only used as the
                            // first argument of onLocationChanged.
                            beforeCity = City(
                                countryCode,
                                countryCode,
                                location.longitude,
                                location.latitude,
                                locality,
                                adminArea,
                                "",
                                "",
                                "",
                                postalCode,
                                ""
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    e.toString()
                }
                currentLocation
            }

            // Captures the geocoded request before the fallback below, so locationBean stays null
            // when geocoding failed.
            val locationBean = locationDeferred.await()

            // Without an address the server still gets the coordinates with empty text fields.
            if (currentLocation == null) {
                currentLocation = LocationReq(
                    location.latitude,
                    location.longitude,
                    "",
                    "",
                    "",
                    ""
                )
            }

            val req = currentLocation!!
            // LocationForService is run on the main dispatcher and returns a deferred awaited on
            // the next step.
            val resultDeferred = withContext(Dispatchers.Main) {
                LocationForService(this, req).run()
            }

            val resultData = resultDeferred.await()

            // A null server answer is reported as error -3 and nothing is stored.
            if (resultData == null) {
                notifyError(callback, -3, "")
            } else {
                // Runs only when geocoding gave a non-empty locality that differs from the server
                // city name, for example locality Campinas against server city Sao Paulo; the
                // result is returned without storing anything, and with no geocoded City the
                // server city is confirmed instead.
                if (resultData.cityName != locationBean?.locality && !locationBean?.locality.isNullOrEmpty()) {
                    if (beforeCity != null)
                        callback?.onLocationChanged(beforeCity!!, resultData)
                    else
                        callback?.onLocationConfirmed(resultData)
                    return@launch
                }

                // 检查城市是否更改
                val isCityChanged = CityLocator.isCityChanged(resultData.cityName, resultData.stateName)

                // 保存当前城市到MMKV
                if (isCityChanged) {
                    // Stored and uploaded only when the server city differs from the stored one by
                    // city or state name, and checkClearAll becomes the manual location flag.
                    CityLocator.saveCurrentCity(checkClearAll, resultData, true)
                }
                if (isCityChanged) {
                    // The change event gets both the server city name and the geocoder locality,
                    // or an empty string when there was none.
                    CityLocationEvent.onEvent(
                        location.longitude,
                        location.latitude,
                        resultData.cityName,
                        locationBean?.locality ?: "",
                        resultData.stateName
                    )
                }

                // Logged on every server-confirmed result, whether or not the stored city changed.
                UpEventUtils.logSubBehaviorEvent("Sum_Location_Number", "Style", "Server")

                // 通知定位确认
                callback?.onLocationConfirmed(resultData)
            }
        }
    }

    /**
     * Single exit for errors so a null callback is tolerated everywhere.
     */
    fun notifyError(callback: LocationCallback?, code: Int, msg: String) {
        callback?.onError(code, msg)
    }

    companion object {
        /**
         * Non-forced refresh: checkClearAll false is passed on to the listeners and saves.
         * Confirmation clears the cached GPS city and posts a success LocationEvent, a change
         * caches the new city and posts LocationChooseEvent, and errors post a LocationEvent with
         * that code.
         */
        fun refreshLocation(activity: Activity) {
            val cityLocator = CityLocator()
            cityLocator.startPositionUpdates(activity, false, object : LocationCallback {
                override fun onLocationConfirmed(city: City) {
                    // 清除缓存
                    try {
                        MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
                    } catch (e: Exception) {
                        e.toString()
                    }

                    // 发送定位事件
                    sendLocationEvent(0, "")
                }

                override fun onLocationChanged(newCity: City, oldCity: City) {
                    // 缓存位置信息
                    try {
                        MMKV.defaultMMKV().encode("key_gps_location_city", JsonConverter.getGson().toJson(newCity))
                    } catch (e: Exception) {
                        e.toString()
                    }

                    // 通知位置变化
                    val chooseEvent = LocationChooseEvent(newCity, oldCity)
                    EventBusHolder.getEventBus()?.channel(false)?.put(LocationChooseEvent::class.java.name, chooseEvent)
                }

                override fun onError(code: Int, msg: String) {
                    sendLocationEvent(code, msg)
                }
            })
        }

        /**
         * Same handling as refreshLocation, except checkClearAll is true, which is what saves
         * record as the manual location flag.
         */
        fun refreshLocationForced(activity: Activity) {
            val cityLocator = CityLocator()
            cityLocator.startPositionUpdates(activity, true, object : LocationCallback {
                override fun onLocationConfirmed(city: City) {
                    // 清除缓存
                    try {
                        MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
                    } catch (e: Exception) {
                        e.toString()
                    }

                    // 发送定位事件
                    sendLocationEvent(0, "")
                }

                override fun onLocationChanged(newCity: City, oldCity: City) {
                    // 缓存位置信息
                    try {
                        MMKV.defaultMMKV().encode("key_gps_location_city", JsonConverter.getGson().toJson(newCity))
                    } catch (e: Exception) {
                        e.toString()
                    }

                    // 通知位置变化
                    val chooseEvent = LocationChooseEvent(newCity, oldCity)
                    EventBusHolder.getEventBus()?.channel(false)?.put(LocationChooseEvent::class.java.name, chooseEvent)
                }

                override fun onError(code: Int, msg: String) {
                    sendLocationEvent(code, msg)
                }
            })
        }

        fun getCityName(): String {
            return getCurrentCity().cityName
        }

        fun getDisplayCityName(): String {
            // Uses the city's display cache when present, otherwise its plain city name.
            return getCurrentCity().let { it.displayCache ?: it.cityName }
        }

        fun getServiceCityId(): String {
            return getCurrentCity().serviceCityId
        }

        fun getCityStateText(): String {
            val city = getCurrentCity()
            return "${city.cityName}, ${city.stateName}"
        }

        // 获取城市ASCII名称和州的文本格式
        fun getCityStateAsciiText(): String {
            val city = getCurrentCity()
            return "${city.cityNameAscii},${city.stateNameAscii}"
        }

        fun getCityNameStatePair(): Pair<String, String> {
            val city = getCurrentCity()
            return Pair(city.cityName, city.stateName).also {
                it.toString()
            }
        }

        /**
         * Returns longitude first, then latitude, reading and parsing the stored city twice.
         */
        fun getLocationCoordinates(): Pair<Double, Double> {
            return Pair(getCurrentCity().lng, getCurrentCity().lat)
        }

        /**
         * Reads only the flag set by setLocationOpenModify(false); a storage error counts as not
         * set.
         */
        fun isLocationOpenModifyFromMy(): Boolean {
            return try {
                MMKV.defaultMMKV().decodeBool("key_location_open_modify_from_my", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
        }

        /**
         * Sets one of two flags to true and never clears either; true selects the local key that
         * shouldRefreshLocation reads, false selects the key read by isLocationOpenModifyFromMy.
         */
        fun setLocationOpenModify(isModifyFromLocal: Boolean) {
            if (isModifyFromLocal) {
                try {
                    MMKV.defaultMMKV().encode("key_location_open_modify_from_local", true)
                } catch (e: Exception) {
                    e.toString()
                }
            } else {
                try {
                    MMKV.defaultMMKV().encode("key_location_open_modify_from_my", true)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }

        /**
         * The first boot timestamp is read in seconds, with 0 when missing or unreadable.
         */
        fun shouldRefreshLocation(): Boolean {
            val isModifyFromLocal = try {
                MMKV.defaultMMKV().decodeBool("key_location_open_modify_from_local", false)
            } catch (e: Exception) {
                e.toString()
                false
            }

            val firstBootTimestamp = try {
                MMKV.defaultMMKV().decodeInt("key_boot_first_timestamp")
            } catch (e: Exception) {
                e.toString()
                0
            }

            // True when the local modify flag is set or more than 86400 seconds have passed since
            // first boot; for example 90000 seconds later gives true, and a 0 timestamp makes the
            // gap large enough to always return true.
            return if (isModifyFromLocal || (System.currentTimeMillis() / 1000 - firstBootTimestamp) > 24 * 3600) {
                true
            } else {
                false
            }
        }

        /**
         * Compared against the stored city or the Brasília default, so for example Brasília with
         * Distrito Federal reports no change when nothing has been stored yet.
         */
        fun isCityChanged(dbCityName: String, dbStateName: String): Boolean {
            val currentCity = getCurrentCity()
            return currentCity.cityName != dbCityName || currentCity.stateName != dbStateName
        }

        fun isUseManualLocation(): Boolean {
            return try {
                MMKV.defaultMMKV().decodeBool("key_location_use_manual", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
        }

        /**
         * Reads and parses storage on every call; missing, empty or unparsable JSON falls back to
         * the fixed Brasília record defined below.
         */
        fun getCurrentCity(): City {
            val savedCity = try {
                JsonConverter.getGson().fromJson(MMKV.defaultMMKV().decodeString("key_current_city_bean") ?: "", City::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }

            // 如果没有保存的城市信息，则使用Brasilia作为默认值
            val city = savedCity ?: City(
                "",
                "BR",
                -47.8828,   //lng
                -15.7939,   //lat
                "Brasília", //cityName
                "Distrito Federal",//stateName
                "Brasilia", //cityNameAscii
                "Distrito Federal", //stateNameAscii
                "DF",       //adminCode
                "70297-400",//postalCode
                "1076144436" //serviceCityId
            )

            return city.also { it.toString() }
        }

        /**
         * fromNet is stored as the manual location flag; fromCache forces a save and upload even
         * when the city is unchanged.
         */
        fun updateLocation(city: City, fromNet: Boolean, fromCache: Boolean) {
            val isCityChanged = isCityChanged(city.cityName, city.stateName)

            // The change event is sent only for a real change, but a success LocationEvent is
            // always posted afterwards.
            if (isCityChanged || fromCache) {
                saveCurrentCity(fromNet, city, true)
            }

            if (isCityChanged) {
                CityLocationEvent.onEvent(
                    city.lng,
                    city.lat,
                    city.cityName,
                    "",
                    city.stateName
                )
            }

            sendLocationEvent(0, "")
        }

        /**
         * Any code of 0 also clears the news desk widget cache on the IO scope and refreshes the
         * widget; every code, including errors, posts a LocationEvent.
         */
        fun sendLocationEvent(code: Int, msg: String) {
            if (code == 0) {
                CoroutineScopes.ioScope.launch {
                    try {
                        MMKV.defaultMMKV().removeValueForKey("key_news_desk_widget_cache_info")
                    } catch (e: Exception) {
                        e.toString()
                    }

                    NewsWidgetHelper.refreshWidget(true)
                }
            }

            // 使用EventBus发送位置事件
            val locationEvent = LocationEvent(code, msg)
            EventBusHolder.getEventBus()?.channel(false)?.put(LocationEvent::class.java.name, locationEvent)
        }

        /**
         * Stores the current city, not the arguments, as the history entry, and only when its
         * ASCII names are non-empty and differ from the given pair.
         */
        fun saveHistorySelectCity(cityNameAscii: String, stateNameAscii: String) {
            val currentCity = getCurrentCity()
            val cityNameLength = (currentCity?.cityNameAscii ?: "").length
            val stateNameLength = (currentCity?.stateNameAscii ?: "").length
            if (cityNameLength <= 0 || stateNameLength <= 0 ||
                (currentCity?.cityNameAscii == cityNameAscii &&
                        currentCity?.stateNameAscii == stateNameAscii)) {
                // 不需要保存历史城市
                return
            }

            try {
                MMKV.defaultMMKV().encode("history_select_city", JsonConverter.getGson().toJson(currentCity))
            } catch (e: Exception) {
                e.toString()
            }
        }

        /**
         * The manual flag is written first, the previous city is read before it is overwritten,
         * and only then is the new JSON written, so lastCity passed to the upload is the earlier
         * city.
         */
        fun saveCurrentCity(checkClearAll: Boolean, city: City, isSave: Boolean) {
            // 保存是否使用手动定位
            try {
                MMKV.defaultMMKV().encode("key_location_use_manual", checkClearAll)
            } catch (e: Exception) {
                e.toString()
            }

            // 保存前的当前城市
            val lastCity = getCurrentCity()

            // 保存当前城市信息
            try {
                MMKV.defaultMMKV().encode("key_current_city_bean", JsonConverter.getGson().toJson(city))
            } catch (e: Exception) {
                e.toString()
            }

            // 如果需要上报信息
            if (isSave) {
                // Both texts are read after the write above, so they describe the city just saved
                // rather than the previous one.
                val lastSelectCity = getCityStateAsciiText()
                // Removes whitespace after each comma, so the text São Paulo, SP becomes São
                // Paulo,SP and matches the spacing of the ASCII text.
                val newSelectCity = getCityStateText().replace(Pattern.compile(",\\s+").toRegex(), ",")

                // 执行上报逻辑
                CoroutineScope(Dispatchers.IO + CoroutineScopes.errorHandler).launch {
                    // Runs on a new IO scope with the shared error handler, so an exception thrown
                    // by the upload goes to that handler.
                    UploadCity("BR", lastSelectCity, newSelectCity, city, lastCity).run()
                }
            }
        }
    }
}
