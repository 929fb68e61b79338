package start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.Fragment
import app.deeplink.MmkvStore
import app.foryou.ForYouFragment
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.core.eventbus.RefreshHomeEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.NewsSession
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.telrenia.android.localnews.ui.splash.SplashTransitionActivity
import eventbus.EventBusHolder
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

/** A cold start through the first-run guide to the main screen's four tabs and the For You news (both pages once), and a return from the background. */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class StartJobsTest {
    private val server = NewsServer()

    @Before
    fun startServer() {
        System.setProperty("localnews.api.base_url", server.start())
    }

    @After
    fun stopServer() {
        server.shutdown()
        System.clearProperty("localnews.api.base_url")
    }

    /** The splash's waits run partly off the main thread, so looper time and real time both pass. */
    private fun settle() = repeat(16) {
        Thread.sleep(500)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    }

    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity!!

    @Test
    fun coldStartGoesThroughTheGuideToMainWithFourTabs() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle()
        val toGuide = next(splash)
        assertEquals(NewGuideLocationActivity::class.java.name, toGuide.component!!.className)

        val guide = Robolectric.buildActivity(NewGuideLocationActivity::class.java, toGuide).setup().get()
        guide.binding.actionOk.performClick()
        settle()
        val toMain = next(guide)
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)

        // On line (the host's network has no capabilities by default), so that the list loads more.
        val connectivity = guide.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        assertEquals(4, main.binding.bottomBar.menu.size())
        // The For You page lays its first news out.
        settle()
        fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::all)
        val forYou = main.supportFragmentManager.fragments.flatMap(::all).filterIsInstance<ForYouFragment>().single()
        assertTrue(forYou.binding!!.list.childCount > 0)
        // The server's two pages, each news once: the first page, and the list's load more joins the second.
        val shown = forYou.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId }
        assertEquals(server.data.news.map { it.get("news_id").asLong }.sorted(), shown.sorted())
    }

    @Test
    fun backFromTheBackgroundShowsTheTransitionSplashAndAfterHalfAnHourRefreshesHome() {
        val app = RuntimeEnvironment.getApplication()
        val tracker = ReflectionHelpers.getField<ArrayList<Application.ActivityLifecycleCallbacks>>(
            app, "mActivityLifecycleCallbacks").filterIsInstance<ActivityLifecycleTracker>().single()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        var refreshed = false
        EventBusHolder.instance.observeEvent<RefreshHomeEvent>(main) { refreshed = true }
        shadowOf(main).clearNextStartedActivities()

        // Away for a minute and a half: the transition splash, no refresh.
        controller.pause().stop()
        tracker.lastStopTime -= 90_000
        controller.restart().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(SplashTransitionActivity::class.java.name, next(main).component!!.className)
        assertFalse(refreshed)

        // Away for more than half an hour: the home feed refreshes.
        controller.pause().stop()
        tracker.lastStopTime -= 31 * 60 * 1000
        controller.restart().resume()
        ShadowLooper.idleMainLooper()
        assertTrue(refreshed)
    }

    @Test
    fun aForegroundStretchAddsOnlyItsOwnLengthToTheStoredSessionTime() {
        val before = MmkvStore.getLongOrDefault("key_session_time", 0)
        NewsSession.instance.updateSessionForeground()
        NewsSession.instance.updateSessionBackground()
        assertTrue(MmkvStore.getLongOrDefault("key_session_time", 0) - before < 60_000)
    }
}
