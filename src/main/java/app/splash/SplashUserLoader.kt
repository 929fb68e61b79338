/*
 * Loads the user during splash: loadUserInfo pairs the auth and user-info responses for the view
 * model, then loadUser reports follow lists from the cached AuthModel, refreshes the FCM token,
 * asks for the current city when a user exists, and initializes the application last, in that
 * order.
 */
package app.splash

import app.api.ApiServiceHolder
import app.api.UserCenter
import app.deeplink.MmkvStore
import request.FlowConfig
import app.newsdetail2.NoOpCallback
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.NewUserMedia
import com.telrenia.android.localnews.network.event.MediaSourceEvent
import com.telrenia.android.localnews.service.FCMService
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip

internal class SplashUserLoader(private val viewModel: SplashViewModel) {

    /**

    suspend fun loadUser()：SplashUserLoader 类的 loadUser 函数，用于加载用户信息和相关设置。

    先请求用户信息和身份验证数据，并将两者的响应合并处理。
    然后读取缓存的 AuthModel：新用户上报其关注列表；老用户上报缓存的关注列表并清除该缓存。
    接着刷新 Firebase Cloud Messaging (FCM) 令牌，存在用户时再发起后续请求。
    最后初始化应用程序。
     */
    suspend fun loadUser() {
        loadUserInfo()

        // A null cached model skips both follow-list reports.
        val authModel = MmkvStore.getObject<AuthModel>("key_auth_model")
        if (authModel != null) {
            if (authModel.user.isNew) {
                authModel.followList?.let { followList ->
                    MediaSourceEvent.onMediaSourceEvent(followList.map { it.name })
                }
            } else {
                val cachedFollowList = MmkvStore.getArray<NewUserMedia>("key_cache_new_user_follow_list")
                if (cachedFollowList.isNotEmpty()) {
                    MediaSourceEvent.onMediaSourceEvent(cachedFollowList.map { it.name })
                    // Clearing the cache after reporting means a cached list is reported once.
                    MmkvStore.putArray<NewUserMedia>("key_cache_new_user_follow_list", null)
                }
            }
        }
        FCMService.fetchFcmToken()

        // The current-city request runs only when UserCenter holds a user.
        if (UserCenter.getUser() != null) {
            ApiServiceHolder.requestFlowAndCacheByServer(
                ApiServiceHolder.requestFlow { it.getCurrentCity() },
                FlowConfig(true, NoOpCallback()),
                { it.data }
            ) {}
        }
        NewsApplication.initialize()
    }

    /**
     * zip pairs items by position and stops at the shorter flow; onCompletion hands
     * onUserInfoCompleted the failure cause, or null on normal completion.
     */
    private suspend fun loadUserInfo() {
        val userinfoResponse = ApiServiceHolder.requestFlow { it.getUserInfo() }
        val authResponse = ApiServiceHolder.requestFlow { it.getUserPowerInfo() }

        // Pair up the data of both responses
        authResponse.zip(userinfoResponse) { auth, userinfo -> Pair(auth.data, userinfo.data) }
            .onCompletion { viewModel.onUserInfoCompleted(it) }
            .collect { viewModel.onUserInfoLoaded(it) }
    }
}
