package start

import android.app.Activity
import androidx.work.Configuration
import androidx.work.WorkManager
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.telrenia.android.localnews.ui.splash.SplashTransitionActivity
import databinding.MainActivityBinding
import newsserver.NewsServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/** S1 (cold start to the main screen's four tabs) and S2 (the transition splash after a minute away). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StartJobsTest {
    @Test
    fun coldStartOpensMainWithFourTabs() {
        val server = NewsServer()
        System.setProperty("localnews.api.base_url", server.start())
        try {
            val app = RuntimeEnvironment.getApplication()
            if (!WorkManager.isInitialized()) {
                WorkManager.initialize(app, Configuration.Builder().setExecutor(Executor { it.run() }).build())
            }
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            repeat(16) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            }
            val next = shadowOf(splash).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component!!.className)
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            assertEquals(4, (main.binding as MainActivityBinding).bottomBar.menu.size())
        } finally {
            server.shutdown()
            System.clearProperty("localnews.api.base_url")
        }
    }

    @Test
    fun returningAfterAMinuteShowsTheTransitionSplash() {
        val tracker = ActivityLifecycleTracker()
        ActivityLifecycleTracker.firstSession = true
        ActivityLifecycleTracker.sessionActive = false
        tracker.lastStopTime = System.currentTimeMillis() - 90_000
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        tracker.onActivityStarted(activity)
        assertEquals(SplashTransitionActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
