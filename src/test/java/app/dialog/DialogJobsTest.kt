package app.dialog

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.popup.ToolbarMenuPop
import app.popup.ToolbarPopMenu
import app.popup.ToolbarPopMenuType
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.widget.TypeFaceFontView
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The menu popup, the rate dialog and the font size. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DialogJobsTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun open() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun idle(until: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aMenuRowTapClosesThePopupAndReportsItsType() {
        val anchor = View(activity).also { activity.setContentView(it) }
        var chosen: ToolbarPopMenuType? = null
        val menu = ToolbarMenuPop(
            activity,
            arrayListOf(
                ToolbarPopMenu("Share", null, ToolbarPopMenuType.MENU_SHARE),
                ToolbarPopMenu("Report", R.drawable.ic_fake_news, ToolbarPopMenuType.MENU_REPORT)
            )
        ) { chosen = it }
        menu.showAnchoredTo(anchor)
        assertTrue(menu.isShowing)
        val rows = menu.contentView.findViewById<LinearLayout>(R.id.lly_body)
        assertEquals(2, rows.childCount)
        rows.getChildAt(1).performClick()
        assertEquals(ToolbarPopMenuType.MENU_REPORT, chosen)
        assertFalse(menu.isShowing)
    }

    @Test
    fun aChosenFontGearIsStoredAndHandedToTheScreen() {
        MMKV.defaultMMKV().encode("news_content_font_gear", 3)
        var gear = -1
        activity.supportFragmentManager.setFragmentResultListener("typeface_font_request_key", activity) { _, result ->
            gear = result.getInt("type_font_gear")
        }
        val dialog = TypeFaceFontDialog()
        dialog.show(activity.supportFragmentManager)
        val view = { dialog.dialog?.findViewById<TypeFaceFontView>(R.id.type_face_view) }
        idle { view() != null }
        SystemClock.sleep(150)
        idle { false }
        // A touch at the left end of the track picks the smallest gear.
        val now = SystemClock.uptimeMillis()
        view()!!.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 10f, 0))
        idle { gear != -1 }
        assertEquals(0, gear)
        assertEquals(0, MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2))
    }
}
