/*
 * Starts a normal push page for stored news 101 and checks it shows over the lock screen with that
 * news title. It then opens a retained push page, which finishes the normal one. A close broadcast
 * naming the retained page's class finishes that page too. Between steps, idle() lets work posted
 * to the main looper land before each assertion.
 */
package app.push

import android.content.Intent
import android.os.Looper
import android.view.WindowManager
import android.widget.TextView
import app.news.repository.NewsRepository
import com.google.gson.Gson
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.push.RetainNewsPushActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push page shows its news over the lock screen, and the next push page or a close broadcast closes it (ClosePushActivityReceiver). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PushPageTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Twenty rounds of idling the main looper with a 25 ms sleep each, about half a second in all,
     * so results posted from background threads still reach the looper; a single idle would miss
     * anything posted later.
     */
    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(25)
    }

    @Test
    fun pushPageShowsItsNewsOverTheLockScreenUntilTheNextPageOpens() {
        // The normal page loads news 101 from the database by id, so the row must exist before the
        // activity is built; runBlocking waits for the insert.
        runBlocking { NewsRepository(NewsDb.getInstance(app)).insertNews(News(newsId = 101L, title = "Bridge reopens")) }
        val normalPage = Robolectric.buildActivity(
            NormalPushActivity::class.java,
            Intent(app, NormalPushActivity::class.java).putExtra("intent_key_news", 101L)
        ).setup()
        val normal = normalPage.get()
        idle()
        // A bitwise test of the window flags: nonzero means FLAG_SHOW_WHEN_LOCKED is set.
        assertTrue(normal.window.attributes.flags and WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED != 0)
        assertEquals("Bridge reopens", normal.findViewById<TextView>(R.id.tv_title)?.text.toString())
        assertFalse(normal.isFinishing)

        // The retained page gets the whole news as JSON under the same extra key, not an id, so
        // this item needs no database row.
        val retained = News(newsId = 102L, title = "Heavy rain floods downtown")
        val retainedPage = Robolectric.buildActivity(
            RetainNewsPushActivity::class.java,
            Intent(app, RetainNewsPushActivity::class.java).putExtra("intent_key_news", Gson().toJson(retained))
        ).setup()
        idle()
        // Only the retained page's start has happened since the last check, so it is what finishes
        // the normal page.
        assertTrue(normal.isFinishing)

        // A close broadcast that names no app (appId missing) closes the page too.
        app.sendBroadcast(Intent("com.news.base.push.close").putExtra("name", RetainNewsPushActivity::class.java.name))
        idle()
        assertTrue(retainedPage.get().isFinishing)
        // Both controllers are run through the rest of their lifecycle, even the pages that are
        // already finishing.
        normalPage.pause().stop().destroy()
        retainedPage.pause().stop().destroy()
    }
}
