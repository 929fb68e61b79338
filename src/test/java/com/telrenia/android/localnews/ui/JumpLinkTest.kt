package com.telrenia.android.localnews.ui

import android.app.KeyguardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.Lifecycle
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity2
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import java.time.Duration
import java.util.concurrent.TimeUnit
import newsserver.LocalServerRule
import newsserver.NewsServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import start.StartRunner

/** A link to the app (JumpActivity) or a shared link (through the splash, which moves on by itself, and MainActivity) opens the news item it names. */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class JumpLinkTest {
    private val server = NewsServer()

    @get:Rule
    val api = LocalServerRule(server)

    @Test
    fun linkOpensItsNews() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("localnews://news"))
            .putExtra("intent_key_news_id", 1002L).putExtra("isMorningPaper", false)
        val jump = Robolectric.buildActivity(JumpActivity::class.java, link).setup().get()
        val detailIntent = shadowOf(jump).nextStartedActivityForResult.intent
        assertEquals(NewsDetailActivity2::class.java.name, detailIntent.component?.className)
        assertEquals(1002L, detailIntent.getLongExtra("intent_key_news_id", 0))

        // Robolectric's keyguard fails a dismiss request without a callback; a locked phone skips the request.
        shadowOf(jump.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        // Created and resumed without a window: the page's layout reads a display Robolectric's contexts lack.
        val detail = Robolectric.buildActivity(NewsDetailActivity2::class.java, detailIntent).create().start().resume().get()
        val end = System.currentTimeMillis() + 10_000
        while (detail.news == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals("Chuva forte alaga ruas do centro de Vila Aurora", detail.news?.title)
    }

    /** A push that opens the app on jump page 1 without a news id (an empty jump_param1) still starts the splash. */
    @Test
    fun aPushWithoutANewsIdStillStartsTheSplash() {
        val push = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .putExtra("jump_page", "1").putExtra("jump_param1", "").putExtra("obj_type", "0")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, push).setup().get()
        assertEquals(Lifecycle.State.RESUMED, splash.lifecycle.currentState)
    }

    @Test
    fun sharedLinkOpensItsNewsThroughTheSplash() {
        val app = RuntimeEnvironment.getApplication()
        val args = Base64.encodeToString("{\"news_id\":\"1003\",\"obj_type\":0}".toByteArray(), Base64.NO_WRAP)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("sharenews://${app.packageName}/news?args=$args"))
        // A returning user's launch: the splash goes on to MainActivity (a first one goes through the guide).
        MMKV.defaultMMKV().encode("boot_time", 1)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        // The splash moves on by itself within 8 s; its waits run partly off the main thread.
        val mainIntent = (1..16).firstNotNullOfOrNull {
            Thread.sleep(500)
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            shadowOf(splash).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, mainIntent?.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val detail = generateSequence { shadowOf(main).nextStartedActivity }
            .firstOrNull { it.component?.className?.contains("NewsDetailActivity") == true }
        assertEquals(1003L, detail?.getLongExtra("intent_key_news_id", 0))
    }
}
