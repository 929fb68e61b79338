/*
 * Folds the combined user info and user power response into the stored auth model during splash.
 * It reads the model from MMKV, marks the user as loaded, refreshes UserCenter and fills empty
 * preference categories from a numbered local cache. It then copies user, config, election flag
 * and power into the model and saves it. Finally it applies the stored weather unit and starts the
 * follow-up job and the news media request, which the error handler also starts on failure.
 */
package app.splash

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.UserInfoRsp
import com.telrenia.android.localnews.network.rsp.UserPowerResp
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.tencent.mmkv.MMKV
import app.api.UserCenter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.news.task.NewsMediaRequestTask
import json.JsonConverter

class UserInfoCollector(private val splashViewModel: SplashViewModel) : FlowCollector<Pair<UserInfoRsp?, UserPowerResp?>> {

    /**
     * Either half of the pair may be null, and each half is merged only when present.
     */
    override suspend fun emit(user: Pair<UserInfoRsp?, UserPowerResp?>) {
        var authModel: AuthModel? = null
        try {
            val mSharedPreferences = MMKV.defaultMMKV()
            val authString = mSharedPreferences.decodeString("key_auth_model") ?: ("")
            // If reading or parsing fails, authModel stays null and every later merge into it is
            // skipped by the safe calls.
            authModel = JsonConverter.getGson().fromJson(
                authString,
                AuthModel::class.java
            )
        } catch (throwable: Exception) {
            throwable.toString()
        }


        // Posted before any merging, so the splash sees the user as loaded even if a step below
        // throws.
        splashViewModel.userLoaded.postValue(true)
        // 有数据，更新缓存
        val userInfoRsp = user.first
        if (userInfoRsp != null) {
            // 刷新用户信息

            UserCenter.updateUser(userInfoRsp.user)

            // 用本地缓存的偏好ID补全
            if (userInfoRsp.user.preferenceCategories.isNullOrEmpty()) {
                // Entries sit under numbered keys, so a count of 3 under the index key reads the
                // keys ending in 0, 1 and 2.
                val tempTagIdList = java.util.ArrayList<Int>()
                try {
                    var tempValue = ("")
                    try {
                        val noticeCacheArrayCount = try {
                            // MMKV reads a missing count as 0, so with no cache the loop body
                            // never runs.
                            MMKV.defaultMMKV().decodeInt("local_preference_ids_cache_array_index")
                        } catch (throwable: Exception) {
                            throwable.toString()
                            0
                        }
                        var i = 0
                        while (i < noticeCacheArrayCount) {
                            tempValue = try {
                                MMKV.defaultMMKV().decodeString("local_preference_ids_cache$i") ?: ("")
                            } catch (throwable: Exception) {
                                throwable.toString()
                                ("")
                            }
                            // Blank entries are skipped, and every other entry must parse as one
                            // JSON integer.
                            if (!TextUtils.isEmpty(tempValue)) {
                                val gson = JsonConverter.getGson()
                                tempTagIdList.add(gson.fromJson(tempValue, IntegerTypeToken().type))
                            }
                            i++
                        }
                    } catch (throwable: Throwable) {
                        // 缓存无法解析：上报后清除
                        val crashReporter = FirebaseCrashlytics.getInstance()
                        // With no user in memory, the user is restored from the stored auth model
                        // so the report can carry it.
                        var currentUser = UserCenter.user
                        if (currentUser == null) {
                            var cachedAuthModel: AuthModel? = null
                            try {
                                val authString = MMKV.defaultMMKV().decodeString("key_auth_model") ?: ("")
                                cachedAuthModel = JsonConverter.getGson().fromJson(
                                    authString,
                                    AuthModel::class.java
                                )
                            } catch (e: Exception) {
                                e.toString()
                            }
                            UserCenter.user = cachedAuthModel?.user
                            currentUser = UserCenter.user
                        }
                        val tempUserInfo: String = currentUser?.toString() ?: ("")

                        crashReporter.setCustomKey("User", tempUserInfo)
                        FirebaseCrashlytics.getInstance().setCustomKey(
                            "Data",
                            "MMKV getArray key local_preference_ids_cache, tempValue $tempValue, class ${Int::class}"
                        )
                        // The error is recorded with the user and the last read value attached as
                        // custom keys.
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                        val sp = MMKV.defaultMMKV()
                        val arrayCount = try {
                            MMKV.defaultMMKV().decodeInt("local_preference_ids_cache_array_index")
                        } catch (e: Exception) {
                            e.toString()
                            0
                        }
                        // Every numbered entry and then the count are removed, so the next start
                        // does not hit the same unreadable cache.
                        for (i in 0 until arrayCount) {
                            sp.removeValueForKey("local_preference_ids_cache$i")
                        }
                        sp.removeValueForKey("local_preference_ids_cache_array_index")
                    }
                } catch (throwable: Exception) {
                    throwable.toString()
                }
                tempTagIdList.toString()
                // Cached ids are appended only when some were read. The list is created first
                // because the empty check above also lets null through.
                if (tempTagIdList.isNotEmpty()) {
                    if (userInfoRsp.user.preferenceCategories == null) {
                        userInfoRsp.user.preferenceCategories = java.util.ArrayList()
                    }
                    userInfoRsp.user.preferenceCategories.toString()
                    userInfoRsp.user.preferenceCategories?.addAll(tempTagIdList)
                    try {
                        MMKV.defaultMMKV().removeValueForKey("local_preference_ids_cache")
                    } catch (e: Exception) {
                        e.toString()
                    }

                }
            }
            authModel?.config.toString()
            userInfoRsp.config.toString()

            authModel?.let {
                // Fresh user, config and election flag replace the stored ones, while UserCenter
                // already got the user above whether or not a model exists.
                it.user = userInfoRsp.user
                it.config = userInfoRsp.config
                it.electionFlag = userInfoRsp.electionFlag
            }
        }

        // 有数据，更新缓存
        val userPowerResp = user.second
        if (userPowerResp != null) {
            val userPower = userPowerResp.userPower
            // Stamped with the current time so the saved power records when it was synced.
            userPower.syncTime = System.currentTimeMillis()
            authModel?.userPower = userPower
        }
        authModel?.config.toString()
        // Saved once, after both halves are merged.
        UserCenter.saveAuthModel(authModel)

        // The comparison is between two fixed strings and is true, so the default unit is 1, and a
        // stored value under the key below replaces it.
        var weatherUnit = if ("BR" != "US") 1 else 0
        try {
            weatherUnit = MMKV.defaultMMKV().decodeInt("weather_unit_typeBR", weatherUnit)
        } catch (throwable: Exception) {
            throwable.toString()
        }
        WeatherConst.changeUnit(weatherUnit)

        // The follow-up job and the media request start only after the model is saved and the unit
        // applied.
        splashViewModel.viewModelScope.launch(block = splashViewModel.userInfoLoadedJob())
        NewsMediaRequestTask.start()
    }

}
