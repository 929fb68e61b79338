/*
 * Backs the preference screen. It loads categories into LiveData, checks whether a category is in
 * UserCenter's preference list, and saves chosen ids into the auth model JSON stored in MMKV under
 * key_auth_model. Every save ends by starting syncCategory. syncCategory reads the stored model,
 * sends its categories to the server, and on success records a success flag, stores the server's
 * user and posts a sticky PreferenceEvent. It then refreshes media follows and finally posts
 * RefreshUserEvent. Results reach observers through postValue, because the sync runs off the main
 * thread.
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import app.api.UserCenter
import app.deeplink.CoroutineScopes
import app.news.repository2.MMKVNewsRepository
import app.news.task.MediaFollowRefreshTask
import com.telrenia.android.localnews.core.eventbus.PreferenceEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.req.PreferenceReq
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder
import request.CancellationFilter
import request.FlowConfig
import json.getGson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class PreferenceViewModel : ViewModel() {

    val preferenceRepository = MMKVNewsRepository()

    val categoriesLiveData = MutableLiveData<List<NewsCategory>>()
    private val selectedIds = ArrayList<Int>()

    /**
     * Becomes true after every savePreferences call, even when no auth model could be read or
     * updated.
     */
    val saveResult = MutableLiveData<Boolean>()

    /**
     * Holds the server sync outcome: true on success, false when the request fails.
     */
    val syncResult = MutableLiveData<Boolean>()

    /** Loads the categories for the preference screen into categoriesLiveData. */
    fun requestCategories() {
        // Running in viewModelScope, the load is cancelled when the view model is cleared.
        viewModelScope.launch { RequestCategoriesCoroutine(this@PreferenceViewModel).run() }
    }

    fun isPreferred(category: NewsCategory?): Boolean {
        if (category == null) return false
        return UserCenter.preferenceList.contains(category.id) ?: false
    }

    /**
     * Replaces the stored category list with ids in order; for example, stored [3, 5] and ids [7]
     * save [7].
     */
    fun savePreferences(ids: List<Int>) {
        val authModel: AuthModel? = try {
            var authModelJson = ""
            try {
                val value = MMKV.defaultMMKV().decodeString("key_auth_model")
                if (value != null) {
                    authModelJson = value
                }
            } catch (e: Exception) {
                e.toString()
            }
            // An absent key leaves the string empty, which Gson parses to null, so missing data
            // and malformed JSON both end as a null model.
            getGson().fromJson(authModelJson, AuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        if (authModel != null) {
            val preferenceCategories = authModel.user.preferenceCategories
            // If the user has no category list, nothing is written and the ids are not stored
            // anywhere.
            if (preferenceCategories != null) {
                // The parsed model's own list is changed in place, so toJson below serialises the
                // new ids.
                preferenceCategories.clear()
                preferenceCategories.addAll(ids)
                try {
                    MMKV.defaultMMKV()
                    val json = getGson().toJson(authModel)
                    try {
                        MMKV.defaultMMKV().encode("key_auth_model", json)
                    } catch (e: Exception) {
                        e.toString()
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                UserCenter.clearUser()
                UserCenter.preferenceList
            }
        }
        saveResult.postValue(true)
        // The sync runs in its own scope, not viewModelScope, so it continues after the screen
        // closes.
        syncCategory(syncResult)
    }

    companion object {

        /**
         * resultData is nullable so callers without an observer can pass null.
         */
        fun syncCategory(resultData: MutableLiveData<Boolean>?) {
            // Each call creates a new IO scope that nothing cancels, and the job is not returned
            // to the caller.
            CoroutineScope(Dispatchers.IO + CoroutineScopes.errorHandler).launch {
                var authModel: AuthModel? = try {
                    var authModelJson = ""
                    try {
                        val value = MMKV.defaultMMKV().decodeString("key_auth_model")
                        if (value != null) {
                            authModelJson = value
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    getGson().fromJson(authModelJson, AuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                // When the model, its user or its category list is null, nothing is sent and
                // resultData receives no value.
                authModel?.user?.preferenceCategories?.apply {
                    val requester = ApiServiceHolder.requester
                    requester.request(
                        requester.requestFlow {
                            // this@apply is the stored category list, sent as the request body.
                            userLanguage(PreferenceReq(this@apply))
                        },
                        FlowConfig(true, object : CancellationFilter {
                            override fun isCancellation(e: Throwable): Boolean {
                                return e is CancellationException
                            }
                        }),
                        {
                            // This handler gets no result; it only records false and reports false
                            // to resultData.
                            try {
                                MMKV.defaultMMKV().encode("key_save_preference_success", false)
                            } catch (e: Exception) {
                                e.toString()
                            }
                            resultData?.postValue(false)
                        }
                    ) { result ->
                        UserCenter.syncUserLocation(result.user)
                        try {
                            MMKV.defaultMMKV().encode("key_save_preference_success", true)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        // Re-reading the store means the newest saved model is the base for the
                        // update, not the copy read before the request.
                        authModel = try {
                            var newAuthModelJson = ""
                            try {
                                val value = MMKV.defaultMMKV().decodeString("key_auth_model")
                                if (value != null) {
                                    newAuthModelJson = value
                                }
                            } catch (e: Exception) {
                                e.toString()
                            }
                            getGson().fromJson(newAuthModelJson, AuthModel::class.java)
                        } catch (e: Exception) {
                            e.toString()
                            null
                        }
                        authModel?.let { newAuthModel ->
                            newAuthModel.user = result.user
                            try {
                                MMKV.defaultMMKV()
                                val json = getGson().toJson(newAuthModel)
                                try {
                                    MMKV.defaultMMKV().encode("key_auth_model", json)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                            } catch (e: Exception) {
                                e.toString()
                            }
                            UserCenter.clearUser()
                        }
                        PreferenceEvent(true).also { event ->
                            EventBusHolder.instance?.let { bus ->
                                bus.sticky(true).post(PreferenceEvent::class.java.name, event)
                            }
                        }
                        // Observers see true before the media follow refresh below has finished.
                        resultData?.postValue(true)

                        MediaFollowRefreshTask.run(object : MediaFollowRefreshTask.RefreshListener {
                            override fun onFinished() {
                                // RefreshUserEvent is posted non-sticky, and only once the refresh
                                // task calls onFinished.
                                RefreshUserEvent().also { event ->
                                    EventBusHolder.instance?.let { bus ->
                                        bus.sticky(false).post(RefreshUserEvent::class.java.name, event)
                                    }
                                }
                            }
                        })
                    }
                }
            }
        }
    }
}

/** Sends the stored preference categories to the server, with no screen waiting for the result. */
fun syncCategories() = PreferenceViewModel.syncCategory(null)
