package app.home

import android.os.Looper
import android.app.Activity
import android.content.Intent
import android.view.View
import app.api.UserCenter
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.telrenia.android.localnews.ui.login.LoginActivity
import newsserver.await
import app.news.repository.NewsRepository
import app.news.task.MediaFollowRefreshTask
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

/** The Me tab shows the server's user and the read count, and its entries open their screens; sign out there. */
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

    /** Signing out (here of Facebook) drops the third-party account and starts over as a new guest. */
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

    /** "Continue with Google" from the Me tab signs in as Google (platform 3) with Sign out; signing out leaves a guest. */
    @Test
    fun aGoogleSignInFromTheMeTabShowsItsAccountUntilSignOut() {
        val (main, me) = openMeTab()
        awaitName(me)
        val mediaRefresh = MediaFollowRefreshTask.getInstance()
        me.loginLabel.performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        login.findViewById<View>(R.id.action_login_google)!!.performClick()
        // Google's sign-in screen answers with the chosen account (id, ID token, name).
        val account = GoogleSignInAccount.zaa("ana-1", "google-id-token-ana", "ana@example.com", "Ana", null, null, null, 0L, "ana-1", emptySet<Scope>())
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account))
        await { login.isFinishing.takeIf { it } }
        // The new account's media refresh ends by reloading its user; Sign out is tapped after it, as a user would.
        await { MediaFollowRefreshTask.getInstance()?.takeIf { it !== mediaRefresh } }
        val name = awaitName(me)
        assertEquals(name, me.loginLabel.text.toString())
        assertNotEquals("google-id-token-ana", name)
        assertTrue(me.menuLogout.isVisible)
        assertEquals(R.drawable.ic_google, shadowOf(me.thirdType.drawable).createdFromResId)
        // The server knows the account as a Google one: signing in to "third:3:ana-1" finds the same user.
        assertEquals(UserCenter.user!!.id, server.signIn("third:3:ana-1", false).second.get("id").asLong)

        me.menuLogout.performClick()
        await { me.loginLabel.text.toString().takeIf { it != name } }
        assertEquals(awaitName(me), me.loginLabel.text.toString())
        assertFalse(me.menuLogout.isVisible)
        assertNull(MMKV.defaultMMKV().decodeString("third_auth_key"))
    }
}
