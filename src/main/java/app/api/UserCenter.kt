/*
 * Keeps the signed-in user's state. The whole AuthModel is stored in MMKV under AUTH_KEY, and
 * user, userPower and visibleConfig are lazy in-memory copies of its parts, reloaded from storage
 * while null. login writes a new model and resets those caches; updateUser, updateFavorCount and
 * saveElectionFlag rewrite the stored model in place. syncUserLocation compares a user with
 * CityLocator's current city, corrects differing fields and sends the change to the server in the
 * background. saveAuthModel chains them: sync, then login, then a sticky PreferenceEvent.
 */
package app.api

import android.text.TextUtils
import app.analytics.Analytics
import app.analytics.AnalyticsSession
import app.analytics.ReportTask
import app.billing.DialogHelper
import app.deeplink.CoroutineScopes
import app.deeplink.MmkvStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.PreferenceEvent
import com.telrenia.android.localnews.core.eventbus.UserCountryChangeEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.event.CityLocationEvent
import com.telrenia.android.localnews.network.event.StateLocationEvent
import com.telrenia.android.localnews.network.req.UpdateCityReq
import com.telrenia.android.localnews.network.rsp.UpdateCityRsp
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.VisibleConfig
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import location.CityLocator
import storage.KeyValueStore
import util.AsyncExecutor
import json.JsonConverter
import java.util.ArrayList

object UserCenter {

    /**
     * These are in-memory caches of the stored model's parts. Writing a field here does not touch
     * storage, and clearUser or login reset them so the next getter reloads from MMKV.
     */
    @JvmField
    var user: User? = null
    @JvmField
    var userPower: UserPower? = null
    @JvmField
    var visibleConfig: VisibleConfig? = null

    /**
     * Returns the cached value or loads it from the stored model. A null result is not remembered,
     * so every call re-reads MMKV until a model with a config is stored; getUserPower and getUser
     * follow the same pattern.
     */
    fun getVisibleConfig(): VisibleConfig? {
        if (visibleConfig != null) {
            visibleConfig.toString()
            return visibleConfig
        }
        val authModel: AuthModel? = loadAuthModel()
        visibleConfig = authModel?.config
        visibleConfig.toString()
        return visibleConfig
    }

    fun getUserPower(): UserPower? {
        if (userPower != null) {
            userPower.toString()
            return userPower
        }
        val authModel: AuthModel? = loadAuthModel()
        userPower = authModel?.userPower
        userPower.toString()
        return userPower
    }

    /**
     * False both when no power is stored and when the stored power is not VIP.
     */
    val isVip: Boolean
        get() = getUserPower()?.isVip == true

    /**
     * Never null. A missing or empty category list becomes a new empty list, while a non-empty
     * list is returned as the user's own instance.
     */
    val preferenceList: List<*>
        get() {
            val categories = getUser()?.preferenceCategories
            return if (categories == null || categories.isEmpty()) {
                ArrayList<Any>()
            } else categories
        }

    /**
     * Every failure is swallowed: a read error leaves the JSON empty and a parse error leaves the
     * model null. Callers therefore get null rather than an exception for an unreadable or
     * malformed entry.
     */
    private fun loadAuthModel(): AuthModel? {
        var authJson = ""
        try {
            MMKV.defaultMMKV().decodeString(AUTH_KEY)?.let {
                authJson = it
            }
        } catch (e: Exception) {
            e.toString()
        }
        var authModel: AuthModel? = null
        try {
            authModel = JsonConverter.gson().fromJson(authJson, AuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
        }
        return authModel
    }


    /**
     * clearUser calls this right after storage writes, so the cache is refilled straight from what
     * was just saved.
     */
    fun getUser(): User? {
        if (user != null) {
            user.toString()
            return user
        }

        val authModel: AuthModel? = loadAuthModel()

        user = authModel?.user
        user.toString()
        return user
    }

    /**
     * Order matters here. syncUserLocation mutates authModel.user before login persists it, so
     * corrected language and city fields are saved with the model. The sync checks for a
     * previously stored user, so with nothing stored yet it returns early and the model is saved
     * unchanged.
     */
    fun saveAuthModel(authModel: AuthModel?) {
        syncUserLocation(authModel?.user)
        login(authModel)
        PreferenceEvent(true).apply {
            EventBusHolder.instance?.sticky(true)?.post(PreferenceEvent::class.java.name, this)
        }
    }

    /**
     * Needs both the incoming user and a currently stored user; otherwise nothing happens. Any
     * differing field sets update, and only then are coordinates copied and the server request
     * sent.
     */
    fun syncUserLocation(user: User?) {
        user ?: return
        getUser() ?: return
        var update = false
        // The language is forced to pt_br, and this alone is enough to trigger the update request.
        if ("pt_br" != user.appLanguage) {
            user.appLanguage = "pt_br"
            update = true
        }

        val cloudCity = CityLocator.getCurrentCity()
        val country = cloudCity.iso
        var countryChange = false
        // An empty ISO code from the locator never overwrites the stored country.
        if (country.isNotEmpty() && country != user.lastCountry) {
            user.lastCountry = country
            countryChange = true
            update = true
        }

        val serviceCityId = cloudCity.serviceCityId
        var cityNameChange = false
        if (serviceCityId.isNotEmpty() &&
            serviceCityId != user.serviceCityId
        ) {
            user.serviceCityId = serviceCityId
            cityNameChange = true
            update = true
        }

        // Spaces after commas are stripped from the stored value before comparing. For example, a
        // stored "Town, ST" matches a computed "Town,ST", so no change is recorded.
        val cityName: String = cloudCity.cityNameAscii + "," + cloudCity.stateNameAscii
        if (cityName != user.city.replace(",\\s+".toRegex(), ",")) {
            user.city = cityName
            cityNameChange = true
            update = true
        }

        // The display name is reconsidered only when the service city or ASCII name changed. It is
        // compared against cityShow but written to userCityShow.
        if (cityNameChange) {
            val showCity: String = cloudCity.cityName + "," + cloudCity.stateName
            if (showCity != user.cityShow.replace(",\\s+".toRegex(), ",")) {
                user.userCityShow = showCity
                update = true
            }
        }

        if (update) {
            // Coordinates are overwritten on every update, even when only the language changed.
            user.lat = cloudCity.lat.toString()
            user.lon = cloudCity.lng.toString()
            val cityStateAscii: String = CityLocator.getCityStateAsciiText()
            val cityState: String =
                CityLocator.getCityStateText().replace(",\\s+".toRegex(), ",")
            // Runs on a new IO scope that no lifecycle owns, so this method returns before the
            // request finishes and the user fields above are already changed either way.
            CoroutineScope(Dispatchers.IO + CoroutineScopes.errorHandler).launch {
                val result = ApiServiceHolder.request {
                    updateCity(
                        UpdateCityReq(
                            country,
                            cityStateAscii,
                            cityState,
                            cloudCity.lat.toString(),
                            cloudCity.lng.toString(),
                            serviceCityId
                        )
                    )
                }
                val rsp = result.data
                val updateCityRsp: UpdateCityRsp? = rsp?.data
                // The state-location event is reported on the first successful update, tracked by
                // a persistent MMKV flag set before reporting. After that it is reported only when
                // the country or city changed, so a language-only change reports nothing. A failed
                // flag read counts as not yet reported.
                if (result.error == null && updateCityRsp != null) {
                    var eventReported = false
                    try {
                        eventReported =
                            MMKV.defaultMMKV().decodeBool("key_report_user_state_event", false)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    if (!eventReported) {
                        try {
                            MMKV.defaultMMKV().encode(
                                "key_report_user_state_event",
                                true
                            )
                        } catch (e: Exception) {
                            e.toString()
                        }
                        StateLocationEvent.onEvent(cloudCity.adminCode, cloudCity.stateName)
                    } else if (cityNameChange || countryChange) {
                        StateLocationEvent.onEvent(cloudCity.adminCode, cloudCity.stateName)
                    }
                    // This runs on the IO thread. The @Synchronized lock it shares with updateUser
                    // and login orders its read-modify-write of the stored model.
                    saveElectionFlag(updateCityRsp.electionFlag)
                }
            }
        }
    }


    /**
     * Drops the cached user and reloads it from storage, so the cache reflects whatever was last
     * written, or null if nothing is stored.
     */
    fun clearUser() {
        user = null
        getUser()
    }

    /**
     * Replaces the stored model's user and persists it. With no stored model the passed user is
     * not saved: the key is removed and the cache reloads to null. The country comparison is made
     * against the persisted user, not the in-memory copy.
     */
    @Synchronized
    fun updateUser(user: User) {
        this.user.toString()
        val authModel: AuthModel? = loadAuthModel()
        var countryChange = false
        if (authModel != null) {
            countryChange = authModel.user.lastCountry != user.lastCountry
            authModel.user = user
        }

        try {
            val mmkv = MMKV.defaultMMKV()
            if (authModel == null) {
                mmkv.removeValueForKey(AUTH_KEY)
            } else {
                val authJson: String = JsonConverter.gson().toJson(authModel)
                try {
                    MMKV.defaultMMKV().encode(
                        AUTH_KEY,
                        authJson
                    )
                } catch (e: Exception) {
                    e.toString()
                }
            }
        } catch (e: Exception) {
            e.toString()
        }
        clearUser()
        // Posted only after the new user is stored and reloaded, so listeners reading UserCenter
        // see the new country; the event is not sticky.
        if (countryChange) {
            UserCountryChangeEvent().apply {
                EventBusHolder.instance?.sticky(false)
                    ?.post(UserCountryChangeEvent::class.java.name, this)
            }
            // Both sides of the condition are constant strings, so the default unit is 1. A unit
            // stored under weather_unit_typeBR takes precedence.
            var defaultType = if ("BR" != "US") 1 else 0
            try {
                defaultType =
                    MMKV.defaultMMKV().decodeInt("weather_unit_typeBR", defaultType)
            } catch (e: Exception) {
                e.toString()
            }
            WeatherConst.changeUnit(defaultType)
        }
    }


    /** Keeps the server's election flag on the stored auth model, where the screens read it. */
    @Synchronized
    fun saveElectionFlag(flag: String) {
        val authModel = loadAuthModel() ?: return
        authModel.electionFlag = flag
        MmkvStore.putObject(AUTH_KEY, authModel)
    }

    /**
     * Edits the cached user instance in place, then updateUser writes it into the stored model and
     * reloads the cache. Does nothing when there is no user.
     */
    fun updateFavorCount(count: Int) {
        val user: User? = getUser()
        if (user != null) {
            user.favorCount = count
            updateUser(user)
        }
    }


    /**
     * Returns true when nothing was stored or the stored user has the same id, and false when a
     * different account replaces it. A null model changes nothing and returns true. The result
     * also decides whether DialogHelper is disabled before its refresh.
     */
    @Synchronized
    fun login(authModel: AuthModel?): Boolean {
        var b = true
        if (authModel != null) {
            val id = authModel.user.accountThirdId
            try {
                MMKV.defaultMMKV()
                    .encode("third_auth_account_id", id)
            } catch (e: Exception) {
                e.toString()
            }
            val savedModel = loadAuthModel()
            b = savedModel == null || savedModel.user.id == authModel.user.id
            val userId = authModel.user.id.toString()
            // Hand a changed user id over to analytics
            val analytics = Analytics.instance
            val context = analytics.context
            val session = AnalyticsSession.instance
            val lastUserId = session.currentUserId()
            // Analytics is told only when the id is non-empty and differs from the session's
            // current id, so signing in again with the same account sends no report.
            val changed = !TextUtils.isEmpty(userId) && userId != lastUserId
            if (changed) {
                session.userId = userId
                if (!TextUtils.isEmpty(userId)) {
                    KeyValueStore.putString("ana.userId", userId)
                }
                if (!Analytics.disabled) {
                    AsyncExecutor.execute(ReportTask(analytics, context, userId, changed))
                }
            }
            // Saved before the caches are reset below. clearUser and the other getters reload from
            // this key, so reversing the order would refill them with the previous account.
            MmkvStore.putObject(AUTH_KEY, authModel)
            analytics.init(NewsApplication.INSTANCE)
            // The follow list is cached only for new users with a non-empty list; otherwise any
            // previously cached list is left as it was.
            if (authModel.user.isNew) {
                val followList = authModel.followList
                if (!(followList == null || followList.isEmpty())) {
                    MmkvStore.putArray("key_cache_new_user_follow_list", authModel.followList)
                }
            }
            clearUser()
            visibleConfig = null
            getVisibleConfig()
            userPower = null
            getUserPower()
            val user = getUser()
            if (user != null) {
                try {
                    val country = user.lastCountry
                    try {
                        MMKV.defaultMMKV()
                            .encode("key_location_country", country)
                    } catch (e: Exception) {
                        e.toString()
                    }

                    val city = City(
                        user.lastCountry,
                        user.lastCountry,
                        user.lon.toDouble(),
                        user.lat.toDouble(),
                        user.cityName,
                        user.stateName,
                        user.cityNameAscii,
                        user.stateNameAscii,
                        user.adminCode,
                        user.postalCode,
                        user.serviceCityId
                    )
                    CityLocator.saveCurrentCity(true, city, false)
                    CityLocationEvent.onEvent(
                        user.lon.toDouble(),
                        user.lat.toDouble(),
                        user.cityNameAscii,
                        "",
                        user.stateNameAscii
                    )
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            getUser()?.run {
                FirebaseCrashlytics.getInstance().setUserId(this.id.toString())
            }
            if (!b) {
                DialogHelper.enabled = false
                DialogHelper.refresh()
            } else {
                DialogHelper.refresh()
            }
        }
        return b
    }

    /**
     * The MmkvStore.putObject writes and updateUser's direct Gson encode both target this key, and
     * loadAuthModel parses it back with Gson, so the two write paths must stay format-compatible.
     */
    private const val AUTH_KEY = "key_auth_model"
}
