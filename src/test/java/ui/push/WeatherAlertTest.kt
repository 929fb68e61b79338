package ui.push

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.api.ApiServiceHolder
import app.news.repository2.WeatherRepository
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.core.push.task.BackgroundWorker
import com.telrenia.android.localnews.network.req.UpdateCityReq
import kotlinx.coroutines.runBlocking
import com.telrenia.android.localnews.ui.NotifySplashActivity
import network.NewsApiClient
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executor

/** Through BackgroundWorker, the city's weather alert from the server becomes one notification. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WeatherAlertTest {
    private val server = NewsServer()
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun start() {
        System.setProperty(NewsApiClient.BASE_URL_PROPERTY, server.start())
        ActivityLifecycleTracker.sessionActive = false // the app is in the background
        // WorkManager on a synchronous executor, running work in this process (Robolectric names none);
        // set as the delegate, as WorkManager's own test helper does, so the start's provider may still run.
        val config = Configuration.Builder().setExecutor(Executor { it.run() }).setDefaultProcessName(app.packageName).build()
        WorkManagerImpl.setDelegate(
            Class.forName("androidx.work.impl.WorkManagerImplExtKt").getMethod("createWorkManager", Context::class.java, Configuration::class.java)
                .invoke(null, app, config) as WorkManagerImpl
        )
    }

    @After
    fun stop() {
        System.clearProperty(NewsApiClient.BASE_URL_PROPERTY)
        server.shutdown()
        WorkManagerImpl.setDelegate(null)
    }

    private fun runBackgroundWorker() {
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(BackgroundWorker::class.java))
        repeat(200) {
            if (shadowOf(manager).allNotifications.isNotEmpty()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
    }

    @Test
    fun backgroundWorkerPostsTheCityWeatherAlertOnce() {
        // The user moves to Porto Claro, the city with an alert in data/weather.json.
        runBlocking {
            ApiServiceHolder.request { updateCity(UpdateCityReq("BR", "Porto Claro,Estado Sul", "Porto Claro,Estado Sul", "-23.55", "-46.63", "c200")) }
            WeatherRepository.fetchWeatherAlert(0)
        }
        runBackgroundWorker()
        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        assertEquals(NotifySplashActivity::class.java.name, shadowOf(posted[0].contentIntent).savedIntent.component?.className)

        // A later run within the 3-4 hours after a shown alert posts nothing.
        manager.cancelAll()
        runBackgroundWorker()
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }
}
