package ads

import android.app.Activity
import android.widget.FrameLayout
import app.callback.AdManager
import callback.AdCallbackBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** With the ad SDK stand-in, which never fills, every ad request ends at once and the screen goes on. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AdNoFillTest {
    private val finishes = ArrayList<Boolean>()
    private val callback = object : AdCallbackBase() {
        override fun onFinish(skipped: Boolean) {
            finishes.add(skipped)
        }
    }

    @Test
    fun noFillEndsEachAdRequestAndTheScreenGoesOn() {
        assertTrue(AdManager.initAdSdk(RuntimeEnvironment.getApplication()))
        AdHelper.adInitialized = true
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // A native slot: nothing is shown, the slot gets null and hears that nothing showed.
        assertNull(AdHelper.loadNativeAd(FrameLayout(activity), "Foryou_First", callback))
        // An interstitial before a screen change: not shown, so the caller goes on at once.
        assertEquals(false, AdHelper.tryShowBestInsertAd(activity, "Post", callback))
        AdHelper.showBestEcpmInsertAd(activity, "Weather_BottomDialoge", callback)
        assertEquals(listOf(false, false), finishes)
        assertTrue(!activity.isFinishing)
    }
}
