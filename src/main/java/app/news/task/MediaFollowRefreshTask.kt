/*
 * Pages through the user's followed medias with a sequence cursor, saving each page to the
 * repository, storing the cursor and has-next flag in MMKV, and gathering every page into medias.
 * loadMediaFollow calls itself once per page until the server reports no next page. It then posts
 * a sticky MediaTaskOverEvent with the total count, refreshes the stored login from fresh user
 * info, and tells the listener. run() starts each refresh on a shared two-thread dispatcher and
 * publishes the task through getInstance() only after the page chain returns.
 */
package app.news.task

import app.api.ApiServiceHolder
import app.api.UserCenter
import eventbus.EventBusHolder
import app.deeplink.CoroutineScopes
import json.JsonConverter
import app.news.repository.NewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.MediaTaskOverEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.network.req.SequenceFollowReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

class MediaFollowRefreshTask(var listener: RefreshListener?) {

    private val repository = NewsRepository(NewsDb.getInstance(NewsApplication.getAppContext()))

    private val medias = arrayListOf<NewsMedia>()

    interface RefreshListener {
        fun onFinished()
    }

    private suspend fun loadMediaFollow() {
        // The cursor stays 0 when the MMKV read fails, and 0 leads to repository.initSequence()
        // before the request.
        var sequence = 0L
        try {
            sequence = MMKV.defaultMMKV()
                .decodeLong("media_follow_req_sequence")
        } catch (e: Exception) {
            e.toString()
        }

        if (sequence == 0L) {
            repository.initSequence()
        }
        val request = SequenceFollowReq(
            sequence = sequence,
            take = 20
        )
        request.toString()
        val result =
            ApiServiceHolder.requestImp { it.getFollowListBySequence(request) }
        val response = result.data
        val data = response?.data

        // An error or missing payload ends the chain here: the listener is told, but no event is
        // posted and user info is not refreshed, and pages already gathered stay in medias.
        if (result.error != null || data == null) {
            listener?.onFinished()
            return
        }

        val list = data.list

        list?.let { arrayList ->
            arrayList.size
            request.sequence = data.sequence

            repository.saveMedias(arrayList)

            try {
                // Each recursive call reads its start cursor from MMKV, not from request, so this
                // write is what moves the next call to the following page.
                MMKV.defaultMMKV().encode(
                    "media_follow_req_sequence",
                    data.sequence
                )
            } catch (e: Exception) {
                e.toString()
            }

            val hasNext = data.hasNext()

            try {
                MMKV.defaultMMKV()
                    .encode("media_follow_req_has_next", hasNext)
            } catch (e: Exception) {
                e.toString()
            }
            medias.addAll(arrayList)
        }

        // Every page with a next page adds a call on the same instance, so medias accumulates; for
        // example, pages of 20, 20 and 5 give three calls and a count of 45.
        if (data.hasNext()) {
            loadMediaFollow()
        } else {
            try {
                val event = MediaTaskOverEvent(medias.size)
                EventBusHolder.getInstance().get()?.getStickyBus(false)
                    ?.post(MediaTaskOverEvent::class.java.name, event)

                medias.size
                //去更新用户信息
                updateUserInfo()

            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached even when posting or the user update threw, since both are caught above.
            listener?.onFinished()
        }

    }

    /** The medias the last full refresh loaded. */
    fun getMedias(): List<NewsMedia> = medias

    companion object {
        private var instance: MediaFollowRefreshTask? = null

        /** The task whose refresh last finished, or null before one has. */
        fun getInstance(): MediaFollowRefreshTask? = instance
        /**
         * Shared by every run() call, so at most two refreshes execute at once and their order is
         * not fixed.
         */
        val dispatcher = Executors.newFixedThreadPool(2).asCoroutineDispatcher()

        fun run(listener: RefreshListener?) {
            CoroutineScope(dispatcher + CoroutineScopes.errorHandler).launch {
                val t = MediaFollowRefreshTask(listener)
                t.loadMediaFollow()
                // Set after loadMediaFollow returns, including its early error return; an
                // exception escaping it goes to the error handler and leaves the previous
                // instance.
                instance = t
            }
        }
    }

    /**
     * Login is refreshed only when the request succeeds and the stored auth model parses; an
     * unreadable stored value leaves authModel null and skips login, though the location is still
     * synced.
     */
    private suspend fun updateUserInfo() {
        val userResult =
            ApiServiceHolder.requestImp {
                it.getUserInfoSuspend()
            }
        val data = userResult.data?.data

        if (userResult.error == null && data != null) {
            UserCenter.syncUserLocation(data.user)
            //更新用户信息
            var authModel: AuthModel? = null
            try {
                val authJson = try {
                    MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                authModel = JsonConverter.getGson().fromJson(
                    authJson,
                    AuthModel::class.java
                )
            } catch (e: Exception) {
                e.toString()
            }
            if (authModel != null && data.user != null) {
                // The copy keeps the stored auth fields, swaps in the fresh user, and gets the
                // fresh config before login.
                UserCenter.login(authModel.copy(user = data.user).apply { config = data.config })
            }
        }
    }
}
