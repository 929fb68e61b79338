/*
 * Runs the offline flow against a local news server: the settings screen stores a count and starts
 * the download, and the test polls the service's static downloading flag until it turns on and
 * then off. Only after that does it build the offline list and read its view model. The private
 * await helper moves main-looper tasks forward and gives background work real time between checks.
 */
package com.telrenia.android.localnews.ui.news.offline

import android.os.Looper
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.NewsModel
import com.tencent.mmkv.MMKV
import java.time.Duration
import newsserver.LocalServerRule
import newsserver.NewsServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The offline settings start a download of the chosen count; the offline list then shows those news. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OfflineReadingTest {
    /**
     * Each test instance gets its own server, which the rule below wraps for that test.
     */
    private val server = NewsServer()

    @get:Rule
    val api = LocalServerRule(server)

    /**
     * Calls read until it returns non-null. Each pass moves the main looper 50 ms of fake time
     * forward, then sleeps 20 ms of real time so background threads can run. After 15 s of wall
     * time it fails.
     */
    private fun <T> await(read: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun downloadedNewsShowInTheOfflineList() {
        val settings = Robolectric.buildActivity(OfflineSettingActivity::class.java).setup().get()
        settings.binding.radioGroup.check(R.id.rb_20)
        // 60 is only the fallback when nothing is stored, so reading 20 proves the radio choice
        // was saved under this key.
        assertEquals(20, MMKV.defaultMMKV().decodeInt("count_download_key", 60))
        settings.binding.btnDownload.performClick()
        // Waiting first for the flag to turn true stops the next wait from passing before the
        // download has started.
        await { OfflineNewsService.isDownloading.takeIf { it } }
        await { (!OfflineNewsService.isDownloading).takeIf { it } }

        val list = Robolectric.buildActivity(OfflineNewsActivity::class.java).setup().get()
        // Only common news items are checked, and each must carry content; other item kinds in the
        // list are ignored.
        val news = await { list.viewModel.newsLiveData.value }.news.filterIsInstance<NewsModel.CommonNewsItem>()
        assertTrue(news.isNotEmpty())
        assertTrue(news.all { !it.news.content.isNullOrEmpty() })
    }
}
