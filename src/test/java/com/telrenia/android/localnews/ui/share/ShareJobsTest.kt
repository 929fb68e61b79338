/*
 * The first test binds a news item into NewsHotCommentView on a bare activity and checks that its
 * share icon launches the share screen without firing the row's own callback. The second saves a
 * news item and reads it back through NewsRepository, then lets ViewUtils.shareNews start the
 * share screen. It builds that screen from the captured intent and clicks the copy-link entry,
 * found by its label in the AlertDialog. The clipboard is polled because the link arrives later.
 */
package com.telrenia.android.localnews.ui.share

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import app.deeplink.ViewUtils
import app.news.repository.NewsRepository
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.NewsHotCommentView
import kotlinx.coroutines.runBlocking
import model.ShareMethod
import newsserver.LocalServerRule
import newsserver.NewsServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A news row's share icon and sharing a stored news item open the share screen, which offers the ways to share; copying the link puts the server's share link on the clipboard. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ShareJobsTest {
    private val server = NewsServer()

    @get:Rule
    val api = LocalServerRule(server)

    /**
     * Runs at most 200 rounds of main-looper idling plus a 25 ms sleep, about 5 s of sleeping,
     * then fails; unlike a timed wait it moves no fake time forward.
     */
    private fun <T : Any> await(read: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("nothing came")
    }

    @Test
    fun aNewsRowsShareIconOpensTheShareScreen() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bar = NewsHotCommentView(host, null)
        var barClicked = false
        // The lambda is the row's own click callback, and the tap on the share icon must not reach
        // it.
        bar.bindNews(News(newsId = 1005, title = "Nova ponte")) { barClicked = true }
        bar.findViewById<View>(R.id.ll_share).performClick()
        assertEquals(ShareAppActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        assertFalse(barClicked)
    }

    @Test
    fun copyLinkPutsTheShareLinkOnTheClipboard() {
        val app = RuntimeEnvironment.getApplication()
        val repository = NewsRepository(NewsDb.getInstance(app))
        val news = runBlocking {
            // Saving and then reading back means the shared news is the object the database
            // returns.
            repository.saveNews(News(newsId = 1005, title = "Nova ponte"))
            repository.getNews(1005)!!
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ViewUtils.shareNews(host, news)
        // The share screen is built from the intent that shareNews recorded on the host.
        Robolectric.buildActivity(ShareAppActivity::class.java, shadowOf(host).nextStartedActivity).setup()

        val chooser = await { ShadowDialog.getLatestDialog() as? AlertDialog }
        val list: ListView = chooser.listView
        // The entry is found by its label, so the test does not depend on where copy link sits in
        // the list.
        val labels = (0 until list.adapter.count).map { list.adapter.getItem(it) as CharSequence }.map { it.toString() }
        val copy = labels.indexOf(ShareMethod.COPYLINK.label)
        // getChildAt needs the copy row to be among the list's laid-out children.
        list.performItemClick(list.getChildAt(copy), copy, list.adapter.getItemId(copy))

        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val link = await { clipboard.primaryClip?.getItemAt(0)?.text?.toString() }
        // The expected link is built from the local server's base URL and ends with the news id
        // 1005.
        assertEquals(server.baseUrl + "share/1/1005", link)
    }
}
