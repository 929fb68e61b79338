/*
 * Wraps the weather alert push as a suspend function of CoroutineScope, so it can be passed as a
 * launch block. The task is built from the push task's hotPushTask and runs on the IO dispatcher.
 */
package app.push3

import ui.push.WeatherAlertPushTask
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun CoroutineScope.weatherAlertPush(pushTask: PushNotifyTask) {
    // 天气预警推送
    withContext(Dispatchers.IO) {
        WeatherAlertPushTask(pushTask.hotPushTask).execute()
    }
}

/** The launch block that runs the weather alert push for pushTask. */
class WeatherAlertPushFunction(private val pushTask: PushNotifyTask) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.weatherAlertPush(pushTask)
}
