package com.telrenia.android.localnews.ui.share

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import app.news.repository.NewsRepository
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.runBlocking
import model.ShareMethod
import network.NewsApiClient
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** U2: the share screen of a stored news item offers the ways to share; copying the link puts the server's share link on the clipboard. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ShareJobsTest {
    private val server = NewsServer()

    @Before
    fun start() {
        System.setProperty(NewsApiClient.BASE_URL_PROPERTY, server.start())
    }

    @After
    fun stop() {
        System.clearProperty(NewsApiClient.BASE_URL_PROPERTY)
        server.shutdown()
    }

    private fun <T : Any> await(read: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("nothing came")
    }

    @Test
    fun copyLinkPutsTheShareLinkOnTheClipboard() {
        val app = RuntimeEnvironment.getApplication()
        val repository = NewsRepository(NewsDb.getInstance(app))
        val rowId = runBlocking {
            repository.saveNews(News(newsId = 1001, title = "Nova ponte"))
            repository.getNews(1001)!!.id
        }
        Robolectric.buildActivity(
            ShareAppActivity::class.java,
            Intent(app, ShareAppActivity::class.java).putExtra("EXTRA_KEY_AUTO_ID", rowId)
        ).setup()

        val chooser = await { ShadowDialog.getLatestDialog() as? AlertDialog }
        val list: ListView = chooser.listView
        val labels = (0 until list.adapter.count).map { list.adapter.getItem(it) as CharSequence }.map { it.toString() }
        val copy = labels.indexOf(ShareMethod.COPYLINK.label)
        list.performItemClick(list.getChildAt(copy), copy, list.adapter.getItemId(copy))

        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val link = await { clipboard.primaryClip?.getItemAt(0)?.text?.toString() }
        assertEquals(server.baseUrl + "share/1/1001", link)
    }
}
