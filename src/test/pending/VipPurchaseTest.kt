package app.billing

import android.app.Activity
import android.os.Looper
import appcontext.AppContextHolder
import com.telrenia.android.localnews.network.rsp.pay.UserPower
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

/** M4: a VIP purchase through the billing stand-in answers unpaid, and nothing is restored. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VipPurchaseTest {
    private val events = mutableListOf<String>()
    private val purchase = object : DialogHelper.Callback {
        override fun onConfirmedSuccess(power: UserPower) { events += "paid" }
        override fun onCancel() { events += "cancel" }
        override fun onFail(code: Int, detail: Int) { events += "fail $code" }
    }

    @Before
    fun setUp() {
        AppContextHolder.application = RuntimeEnvironment.getApplication()
        DialogHelper.enabled = true
        DialogHelper.refresh()
    }

    @After
    fun tearDown() {
        DialogHelper.enabled = true
        DialogHelper.refresh()
    }

    @Test
    fun purchaseAnswersUnpaidAndRestoreFindsNoOrder() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        DialogHelper.subscribe(activity, "vip_month_1", purchase)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("cancel"), events)

        DialogHelper.showDialog(object : DialogHelper.DialogCallback {
            override fun onNoOrder() { events += "no order" }
            override fun onFail() { events += "restore fail" }
            override fun onConfirmedSuccess() { events += "restored" }
        }, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("cancel", "no order"), events)
    }

    @Test
    fun disabledBillingAndMissingSkuFailWithoutStartingAPurchase() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        DialogHelper.subscribe(activity, "", purchase)
        DialogHelper.enabled = false
        DialogHelper.subscribe(activity, "vip_month_1", purchase)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("fail -2", "fail -1"), events)
    }
}
