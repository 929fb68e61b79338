/*
 * Runs a third-party login request and applies the result to the app. On success it first syncs
 * the user's location, then branches on the returned app language. For pt_br it logs in, posts a
 * user refresh event, clears the stored push token, fetches a new one and calls onSuccess. For
 * other languages it applies that language and posts a restart command, without calling onSuccess.
 * Errors are passed to onError.
 */
package app.deeplink

import app.api.ApiServiceHolder
import app.api.UserCenter
import app.locale.LocaleManager
import app.news.task.NewsMediaRequestTask
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.req.LoginReq
import com.telrenia.android.localnews.service.FCMService
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder

suspend fun thirdLoginSuspend(
    loginReq: LoginReq,
    onError: ((Throwable) -> Unit)? = null,
    onSuccess: (suspend (authModel: AuthModel) -> Unit)? = null
) {
    with(ApiServiceHolder) {
        // requestFlow wraps the API call, and launch delivers either the throwable or the
        // AuthModel to the matching callback.
        requestFlow { thirdPartyLogin(loginReq) }.launch(
            onError = { onError?.invoke(it) },
            onSuccess = {
                UserCenter.syncUserLocation(it.user)
                if (it.user.appLanguage == "pt_br") {
                    // When UserCenter.login returns false, local login data, cached user data and
                    // the media request task are reset before the shared steps; when it returns
                    // true, only the shared steps run.
                    if (!UserCenter.login(it)) {
                        LoginUtil.cleanData()
                        EventBusHolder.get()?.channel(false)?.post(RefreshUserEvent::class.java.name, RefreshUserEvent())
                        LoginUtil.newsDao.clearUserData()
                        NewsMediaRequestTask.restart()
                        // Drop the stored push token so a fresh one is registered
                        try {
                            MMKV.defaultMMKV().encode("FCM_TOKEN", "")
                        } catch (e: Exception) {
                            e.toString()
                        }
                        FCMService.fetchFcmToken()
                        onSuccess?.invoke(it)
                    } else {
                        EventBusHolder.get()?.channel(false)?.post(RefreshUserEvent::class.java.name, RefreshUserEvent())
                        // Drop the stored push token so a fresh one is registered
                        try {
                            MMKV.defaultMMKV().encode("FCM_TOKEN", "")
                        } catch (e: Exception) {
                            e.toString()
                        }
                        FCMService.fetchFcmToken()
                        onSuccess?.invoke(it)
                    }
                } else {
                    // The result of login is not checked in this branch; cleanup, the language
                    // change and the restart follow in every case.
                    UserCenter.login(it)
                    LoginUtil.cleanData()
                    LocaleManager.applyLanguage(
                        NewsApplication.getInstance(),
                        it.user.appLanguage
                    )
                    LocaleManager.wrapContext(NewsApplication.getInstance())
                    EventBusHolder.get()?.channel(false)?.post(RestartAppCommand::class.java.name, RestartAppCommand())
                }
            }
        )
    }
}
