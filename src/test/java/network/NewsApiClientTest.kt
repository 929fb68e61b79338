package network

import app.api.ApiServiceHolder
import app.api.UserCenter
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import newsserver.LocalServerRule
import newsserver.NewsServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Signed requests, a refreshed token, a decoded answer, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NewsApiClientTest {
    private val server = NewsServer()

    @get:Rule
    val api = LocalServerRule(server)

    @Test
    fun signedRequestsRefreshAnExpiredTokenAndDecodeTheEncryptedAnswer() = runBlocking {
        // No token yet: the client signs in first (/api/enter/init), then sends the request.
        val info = ApiServiceHolder.request { it.getUserInfoSuspend() }
        assertEquals(0, info.data?.code)
        val userId = info.data!!.data.user.id
        assertEquals(userId, UserCenter.getUser()?.id)
        val firstToken = MMKV.defaultMMKV().decodeString("key_auth_model")

        // The server forgets the token: it answers -8, the client signs in again and retries.
        server.expireTokens()
        val page = ApiServiceHolder.request { it.getForyouNewsSuspend(ForyouNewsReq("", 1, "")) }
        assertEquals(0, page.data?.code)
        assertNotEquals(firstToken, MMKV.defaultMMKV().decodeString("key_auth_model"))

        // The page went out encrypted; what reaches the caller is the decoded list: the newest
        // news of the user's city (Vila Aurora in the server's data) first.
        val list = page.data!!.data.list!!
        assertEquals(10, list.size)
        assertEquals(1003L, list.first().newsId)
    }
}
