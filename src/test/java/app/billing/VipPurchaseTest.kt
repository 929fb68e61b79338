/*
 * Drives the VIP screen and the subscribe helper against a local NewsServer that LocalServerRule
 * serves for each test. The first test pumps the main looper until the plan list holds three rows,
 * then checks the SKU order and that the purchase manager holds billing details for each SKU. The
 * second calls DialogHelper.subscribe with a callback that records which outcome fires and expects
 * only a cancel.
 */
package app.billing

import android.app.Activity
import android.os.Looper
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.telrenia.android.localnews.ui.vip.VipActivity
import newsserver.LocalServerRule
import newsserver.NewsServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import purchase.PurchaseHolder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The VIP screen lists the plans on sale; a purchase through the billing stand-in answers unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VipPurchaseTest {
    /**
     * One server per test instance, handed to the rule so it is served for the length of each
     * test.
     */
    private val server = NewsServer()

    @get:Rule
    val api = LocalServerRule(server)

    @Test
    fun theVipScreenListsThePlansOnSale() {
        val activity = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        // The plans load off the main thread, so the loop idles the main looper and sleeps 25 ms
        // up to 200 times, about five seconds, then asserts whether or not the list filled.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.binding.recyclerView.adapter?.itemCount == 3) break
            Thread.sleep(25)
        }
        // The order is month 1, 3, 12 as the screen's state holds it, not as the adapter shows it.
        assertEquals(listOf("vip_month_1", "vip_month_3", "vip_month_12"), activity.skuState?.skus?.map { it.sku })
        // The screen started billing: its product query ran through the billing stand-in.
        activity.skuState!!.skus.forEach { assertNotNull(PurchaseHolder.getInstance().purchaseManager.getSkuDetails("subs", it.sku)) }
    }

    @Test
    fun aPurchaseOnTheStandInEndsUnpaid() {
        // A bare Activity is enough as the host for subscribe.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val outcomes = ArrayList<String>()
        DialogHelper.subscribe(activity, "vip_month_1", object : DialogHelper.Callback {
            override fun onConfirmedSuccess(power: UserPower) { outcomes.add("paid") }
            override fun onCancel() { outcomes.add("cancel") }
            override fun onFail(code: Int, detail: Int) { outcomes.add("fail $code") }
        })
        // Runs the work the purchase flow posts to the main thread so its callback fires before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one outcome, the cancel: neither "paid" nor any "fail" code was reported.
        assertEquals(listOf("cancel"), outcomes)
    }
}
