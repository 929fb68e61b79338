package app.home

import android.os.Looper
import app.news.repository.NewsRepository
import app.newsdetail2.recordRead
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import androidx.core.view.isVisible
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.tencent.mmkv.MMKV
import databinding.FragmentMeBinding
import json.JsonConverter
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import start.StartRunner

/** M1: the Me tab shows the server's user and the read count, and its entries open their screens; M2: sign out there. */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class MeTabTest {
    private val server = NewsServer()

    @Before
    fun start() {
        System.setProperty("localnews.api.base_url", server.start())
    }

    @After
    fun stop() {
        server.shutdown()
        System.clearProperty("localnews.api.base_url")
    }

    private fun openMeTab(): Pair<MainActivity, FragmentMeBinding> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomBar.selectedItemId = R.id.navigation_me
        return main to main.meFragment.binding!!
    }

    /** Waits until the card shows the name of the server's newest user. */
    private fun awaitName(me: FragmentMeBinding): String? {
        val name = { server.users.values.maxByOrNull { it.get("id").asLong }?.get("name")?.asString }
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (name() == me.loginLabel.text.toString()) break
            Thread.sleep(25)
        }
        return name()
    }

    @Test
    fun theMeTabShowsTheUserAndOpensReadHistory() {
        runBlocking {
            val repository = NewsRepository(NewsDb.getInstance(RuntimeEnvironment.getApplication()))
            repository.saveNews(News(newsId = 1005, title = "Nova ponte"))
            repository.recordRead(1005)
        }
        val (main, me) = openMeTab()
        assertEquals(awaitName(me), me.loginLabel.text.toString())
        assertEquals("1", me.readCount.text.toString())
        // The server stamped the new user's join time.
        assertEquals(main.getString(R.string.App_Registration_Date, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date())), me.tvJoinTime.text.toString())
        shadowOf(main).clearNextStartedActivities()
        me.layoutRead.performClick()
        assertEquals(ReadNewsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** M2: signing out (here of Facebook) drops the third-party account and starts over as a new guest. */
    @Test
    fun signingOutStartsOverAsANewGuest() {
        MMKV.defaultMMKV().encode("third_auth_key", JsonConverter.getGson().toJson(ThirdAuthModel("Ana", "", 2)))
        val (_, me) = openMeTab()
        val first = awaitName(me)
        assertTrue(me.menuLogout.isVisible)

        me.menuLogout.performClick()
        val second = awaitName(me)
        assertNotEquals(first, second)
        assertEquals(second, me.loginLabel.text.toString())
        assertFalse(me.menuLogout.isVisible)
        assertNull(MMKV.defaultMMKV().decodeString("third_auth_key"))
    }
}
