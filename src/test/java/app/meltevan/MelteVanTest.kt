package app.meltevan

import android.app.Activity
import com.telrenia.android.localnews.ui.meltevan.MelteVanGuidActivity
import com.telrenia.android.localnews.ui.meltevan.WidgetFrom
import com.telrenia.android.localnews.ui.meltevan.parseFrom
import com.telrenia.android.localnews.ui.meltevan.toExtra
import listutil.trimList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MelteVanTest {

    @Test
    fun addWidgetOpensGuideWhereLauncherCannotPin() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        NewsMelteVanHelper.requestAddWidget(activity, 1)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MelteVanGuidActivity::class.java.name, started.component?.className)
        assertEquals(1, started.getStringExtra("EX_KEY_FROM")?.parseFrom())
    }

    @Test
    fun fromExtraIsReadByBothPages() {
        val extra = 3.toExtra()
        assertEquals(WidgetFrom.WEATHER_POP_MORE, WidgetFrom.valueOf(extra))
        assertEquals(3, extra.parseFrom())
        assertEquals(null, "nothing".parseFrom())
    }

    @Test
    fun trimListDropsToday() {
        val days = mutableListOf(0, 1, 2, 3, 4)
        days.trimList()
        assertEquals(listOf(1, 2, 3, 4), days)
    }
}
