/*
 * Logs the user out. It reads the stored third-party auth data from MMKV, sends a logout init
 * request through the shared client, and on success logs in the returned user and removes the
 * stored auth data. A failed request posts false to resultLiveData. A returned user whose
 * appLanguage is pt_br gets an in-place reset and true is posted. Any other language gets its
 * locale applied and a restart command posted instead.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import app.api.ApiServiceHolder
import app.api.UserCenter
import app.deeplink.LoginUtil
import app.deeplink.MmkvStore
import app.locale.LocaleManager
import app.news.task.NewsMediaRequestTask
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.service.FCMService
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder
import java.util.concurrent.CancellationException
import json.JsonConverter
import request.CancellationFilter
import request.FlowConfig
class MeLogoutCoroutine( private val resultLiveData: MutableLiveData<Boolean>, private val viewModel: ThirdAuthViewModel ) {

    suspend operator fun invoke() {
        // Both try blocks swallow every exception, so missing or unreadable stored auth data never
        // stops the logout request below.
        try {
            var thirdAuthModelString = ""
            try {
                val data = MMKV.defaultMMKV().decodeString("third_auth_key")
                if (data != null) {
                    thirdAuthModelString = data
                }
            } catch (e: Exception) {
                e.toString()
            }
            JsonConverter.getInstance().fromJson(thirdAuthModelString, ThirdAuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
        }
        val initData = InitType.createLogout()

        val client = ApiServiceHolder.client
        val flow = client.requestFlow { initEnter(initData) }
        // The filter treats CancellationException as cancellation. The lambda before the success
        // block is the failure path, and it reports false.
        client.request(flow, FlowConfig(true, CancellationFilter { t ->
            return@CancellationFilter t is CancellationException
        }), {
            resultLiveData.postValue(false)
        }) { authData ->
            try {
                UserCenter.syncUserLocation(authData.user)

                // The stored auth data is cleared only after a successful logout response.
                MmkvStore.putObject("third_auth_key", null as String?)

                authData.user.id

                authData.user.appLanguage

                // Only pt_br takes the in-place branch. Every other language falls through to the
                // locale change and restart, and resultLiveData gets no value on that path.
                if ( authData.user.appLanguage != "pt_br" ){
                    UserCenter.login(authData)
                    LoginUtil.cleanData()
                }else{
                    val userUpdate = UserCenter.login(authData)
                    resultLiveData.postValue(true)
                    // The saved FCM token is blanked before FCMService.updateToken runs. The
                    // cached local service and consume categories are then reset.
                    MmkvStore.putString("FCM_TOKEN", "")
                    FCMService.updateToken()

                    MmkvStore.putObject("key_local_service", null)
                    MmkvStore.putArray("key_consume_category", emptyList<String>())

                    // Both outcomes post RefreshUserEvent. When UserCenter.login returns false,
                    // the followed media and the news table are also cleared and
                    // NewsMediaRequestTask is started.
                    if (userUpdate) {
                        val event = RefreshUserEvent()
                        EventBusHolder.getInstance().channel(false).post(RefreshUserEvent::class.java.name, event)
                    } else {
                        LoginUtil.cleanMediaFollow()
                        val event = RefreshUserEvent()
                        EventBusHolder.getInstance().channel(false).post(RefreshUserEvent::class.java.name, event)
                        viewModel.newsDb.newsDao().clearNewsTable()
                        NewsMediaRequestTask.start()
                    }

                    // Returning here skips the locale change and restart below.
                    return@request
                }

                Thread.currentThread().name
                LocaleManager.applyLanguage(
                    NewsApplication.appHelper.getInstance(),
                    authData.user.appLanguage
                )

                LocaleManager.wrapContext(NewsApplication.appHelper.getInstance())

                NewsApplication.appHelper.getInstance()

                val command = RestartAppCommand()
                EventBusHolder.getInstance().channel(false).post(RestartAppCommand::class.java.name, command)

            } catch (th: Throwable) {
                th.toString()
            }

        }

    }

}
