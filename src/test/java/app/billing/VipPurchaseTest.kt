package app.billing

import android.app.Activity
import android.os.Looper
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** M4: a VIP purchase through the billing stand-in answers unpaid: the plan is not bought. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VipPurchaseTest {
    @Test
    fun aPurchaseOnTheStandInEndsUnpaid() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val outcomes = ArrayList<String>()
        DialogHelper.subscribe(activity, "vip_month_1", object : DialogHelper.Callback {
            override fun onConfirmedSuccess(power: UserPower) { outcomes.add("paid") }
            override fun onCancel() { outcomes.add("cancel") }
            override fun onFail(code: Int, detail: Int) { outcomes.add("fail $code") }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("cancel"), outcomes)
    }
}
