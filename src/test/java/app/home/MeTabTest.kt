package app.home

import android.os.Looper
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartRunner

/** M1: the Me tab shows the server's user and its entries open their screens. */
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

    @Test
    fun theMeTabShowsTheUserAndOpensReadHistory() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomBar.selectedItemId = R.id.navigation_me
        val me = main.meFragment.binding!!
        val name = { server.users.values.singleOrNull()?.get("name")?.asString }
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (name() == me.loginLabel.text.toString()) break
            Thread.sleep(25)
        }
        assertEquals(name(), me.loginLabel.text.toString())
        shadowOf(main).clearNextStartedActivities()
        me.layoutRead.performClick()
        assertEquals(ReadNewsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
