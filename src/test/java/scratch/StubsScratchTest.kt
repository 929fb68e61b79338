package scratch

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.*
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.nszb.NSZB
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.first
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class StubsScratchTest {
    @Test
    fun mmkv() {
        val ctx = org.robolectric.RuntimeEnvironment.getApplication()
        MMKV.initialize(ctx)
        val kv = MMKV.defaultMMKV()
        kv.encode("a", 3); kv.encode("b", "x"); kv.encode("c", true); kv.encode("d", 5L); kv.encode("f", 1.5f)
        assertEquals(3, kv.decodeInt("a")); assertEquals("x", kv.decodeString("b")); assertTrue(kv.decodeBool("c"))
        assertEquals(5L, kv.decodeLong("d")); assertEquals(1.5f, kv.decodeFloat("f"), 0f); assertEquals(7, kv.decodeInt("zz", 7))
        kv.removeValueForKey("a"); assertFalse(kv.containsKey("a"))
        assertTrue(java.io.File(MMKV.getRootDir(), "mmkv.default").length() > 0)
    }

    @Test
    fun nszb() {
        val ctx = org.robolectric.RuntimeEnvironment.getApplication()
        assertEquals(-1, NSZB.B("{}", "n", "1", "/p").a)
        NSZB.A(ctx)
        val r = NSZB.B("{}", "n", "1", "/p"); assertEquals(0, r.a); assertEquals(64, r.b.length)
        val key = MessageDigest.getInstance("SHA-256").digest((NSZB.SECRET + ":k:7").toByteArray())
        val iv = ByteArray(16) { it.toByte() }
        val c = Cipher.getInstance("AES/CBC/PKCS5Padding"); c.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        val buf = Base64.getEncoder().encodeToString(iv + c.doFinal("{\"list\":[1]}".toByteArray()))
        val d = NSZB.C("k", buf, "7"); assertEquals(0, d.a); assertEquals("{\"list\":[1]}", d.b)
    }

    class Src : PagingSource<Int, String>() {
        var loads = 0
        override fun getRefreshKey(state: PagingState<Int, String>): Int? = null
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, String> {
            loads++
            val page = params.key ?: 1
            return LoadResult.Page((0 until 5).map { "p$page-$it" }, null, if (page < 3) page + 1 else null)
        }
    }

    class VH(v: View) : RecyclerView.ViewHolder(v)
    class Ad : PagingDataAdapter<String, VH>(object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(o: String, n: String) = o == n
        override fun areContentsTheSame(o: String, n: String) = o == n
    }) {
        override fun onCreateViewHolder(p: ViewGroup, t: Int) = VH(TextView(p.context))
        override fun onBindViewHolder(h: VH, pos: Int) { (h.itemView as TextView).text = getItem(pos) }
        fun item(i: Int) = getItem(i)
    }

    @Test
    fun paging() {
        val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        val src = Src()
        val flow = Pager(PagingConfig(pageSize = 5, prefetchDistance = 2), 1) { src }.flow.cachedIn(scope)
        val ad = Ad()
        var updates = 0
        ad.addOnPagesUpdatedListener { updates++ }
        scope.launch { flow.collect { ad.submitData(it.map { s -> s.uppercase() }.insertHeaderItem("H")) } }
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertEquals(6, ad.itemCount); assertEquals("H", ad.peek(0)); assertEquals("P1-0", ad.peek(1))
        ad.item(4); Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertEquals(11, ad.itemCount)
        ad.item(10); Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertEquals(16, ad.itemCount); ad.item(15); Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertEquals(16, ad.itemCount); assertEquals(3, src.loads)
        assertTrue(updates > 0)
        scope.launch { ad.submitData(PagingData.from(listOf("a", "b"))) }
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, ad.itemCount)
        scope.cancel()
    }

    @Test
    fun billing() {
        val ctx = org.robolectric.RuntimeEnvironment.getApplication()
        var updated: Int? = null
        val client = com.android.billingclient.api.BillingClient.newBuilder(ctx).enablePendingPurchases()
            .setListener { r, p -> updated = r.responseCode; assertNull(p) }.build()
        var setup = -9
        client.startConnection(object : com.android.billingclient.api.BillingClientStateListener {
            override fun onBillingSetupFinished(r: com.android.billingclient.api.BillingResult) { setup = r.responseCode }
            override fun onBillingServiceDisconnected() {}
        })
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, setup)
        var details: List<com.android.billingclient.api.ProductDetails>? = null
        val prod = com.android.billingclient.api.QueryProductDetailsParams.Product.newBuilder().setProductId("vip_month").setProductType("subs").build()
        client.queryProductDetailsAsync(com.android.billingclient.api.QueryProductDetailsParams.newBuilder().setProductList(listOf(prod)).build()) { _, l -> details = l }
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertEquals("vip_month", details!![0].productId)
        val act = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val pp = com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details!![0]).setOfferToken(details!![0].subscriptionOfferDetails!![0].offerToken).build()
        assertEquals(0, client.launchBillingFlow(act, com.android.billingclient.api.BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(pp)).build()).responseCode)
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, updated)
    }

    class Svc : com.google.firebase.messaging.FirebaseMessagingService() {
        companion object { var got: Map<String, String>? = null }
        override fun onMessageReceived(message: com.google.firebase.messaging.RemoteMessage) { got = message.data }
    }

    @Test
    fun messaging() {
        val i = android.content.Intent(com.google.firebase.messaging.FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            .putExtra("notice_type", "1").putExtra("google.message_id", "m")
        org.robolectric.Robolectric.buildService(Svc::class.java, i).create().startCommand(0, 1)
        assertEquals(mapOf("notice_type" to "1"), Svc.got)
    }

    @Test
    fun permissions() {
        val act = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        Shadows.shadowOf(act.application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        var all = false
        com.hjq.permissions.XXPermissions.with(act).permission(android.Manifest.permission.POST_NOTIFICATIONS)
            .request(object : com.hjq.permissions.OnPermissionCallback { override fun onGranted(p: MutableList<String>, a: Boolean) { all = a } })
        assertTrue(all)
        Shadows.shadowOf(act.application).denyPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        var denied: List<String>? = null
        com.hjq.permissions.XXPermissions.with(act).permission(android.Manifest.permission.POST_NOTIFICATIONS)
            .request(object : com.hjq.permissions.OnPermissionCallback {
                override fun onGranted(p: MutableList<String>, a: Boolean) {}
                override fun onDenied(p: MutableList<String>, n: Boolean) { denied = p }
            })
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        val req = Shadows.shadowOf(act).lastRequestedPermission
        assertNotNull(req)
        Shadows.shadowOf(act).grantPermissions()
    }
}
