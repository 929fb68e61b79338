/*
 * Exercises a popup menu and several dialogs on a plain FragmentActivity under Robolectric, with
 * MMKV initialised before each test because the font dialog reads and writes its default store.
 * Dialog views and fragment results arrive through posted main-thread work, so the idle helper
 * pumps the main looper until a condition holds. The tests cover a popup row tap, the font
 * dialog's stored gear and its fragment result, six dialogs rebuilt with their arguments after
 * activity recreation, and the notification permission dialog closing once settings returns.
 */
package app.dialog

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.notice2.NoticeService
import app.popup.ToolbarMenuPop
import app.popup.ToolbarPopMenu
import app.popup.ToolbarPopMenuType
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.widget.TypeFaceFontView
import com.tencent.mmkv.MMKV
import databinding.CommonTitleButtonBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** The menu popup, the rate dialog, the font size, dialogs across recreation, and the notification permission dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DialogJobsTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun open() {
        // MMKV must be initialised before any defaultMMKV() call, in the test or in the dialog
        // under test.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /**
     * Pumps the main looper up to 200 times with 10 ms sleeps and returns as soon as until() is
     * true; on timeout it returns silently, leaving the failure to the assertions that follow.
     */
    private fun idle(until: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aMenuRowTapClosesThePopupAndReportsItsType() {
        // The anchor is made the activity's content so it sits in a window when the popup is shown
        // against it.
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
        // One row per ToolbarPopMenu in list order, so child 1 is the Report entry.
        assertEquals(2, rows.childCount)
        rows.getChildAt(1).performClick()
        assertEquals(ToolbarPopMenuType.MENU_REPORT, chosen)
        assertFalse(menu.isShowing)
    }

    @Test
    fun aChosenFontGearIsStoredAndHandedToTheScreen() {
        // A stored gear of 3 differs from the expected 0 and from the default 2 used below, so the
        // final check can only pass after a fresh write of 0.
        MMKV.defaultMMKV().encode("news_content_font_gear", 3)
        var gear = -1
        // Fragment results reach this listener only while the activity's lifecycle is at least
        // started, which setup() already ensured.
        activity.supportFragmentManager.setFragmentResultListener("typeface_font_request_key", activity) { _, result ->
            gear = result.getInt("type_font_gear")
        }
        val dialog = TypeFaceFontDialog()
        dialog.show(activity.supportFragmentManager)
        val view = { dialog.dialog?.findViewById<TypeFaceFontView>(R.id.type_face_view) }
        idle { view() != null }
        // The sleep lets delayed work of the font view come due; idle { false } then pumps the
        // full 200 rounds, about two seconds, so it runs before the touch.
        SystemClock.sleep(150)
        idle { false }
        // A touch at the left end of the track picks the smallest gear.
        val now = SystemClock.uptimeMillis()
        // x = 0 is the left edge of the view; y = 10 keeps the touch inside its height.
        view()!!.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 10f, 0))
        idle { gear != -1 }
        assertEquals(0, gear)
        // decodeInt returns its default 2 only when the key is missing, so 0 shows the chosen gear
        // was stored.
        assertEquals(0, MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2))
    }

    @Test
    fun theDialogsAndMenusComeBackWhenTheActivityIsRecreated() {
        // A separate controller is used because recreate() swaps in a new activity; fm is a lambda
        // so each call reads the current activity's manager.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fm = { controller.get().supportFragmentManager }
        CommonTitleButtonDialog(R.string.App_Comment_delete, R.string.App_Comment_Suredelete).show(fm())
        NoticeMoreDialogFragment(Notice(noticeFlag = 1), {}, {}).show(fm())
        SingleButtonDialog(R.string.App_Comment_Failed, R.string.App_Comment_Failed_Network).show(fm())
        DelCommentDialog(1, News(newsId = 7), 3L, 0L).show(fm())
        DelUserContentDialog(5L, ObjTypeEnum.Post.type).show(fm())
        ReportCommentDialog(1, 7L, 3L, 9L).show(fm())
        // Idling commits the pending show transactions, so all six dialogs are in the saved state
        // when the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The fragments are now new instances rebuilt from saved state; each check shows a
        // constructor argument came back: the title string, the mute label chosen for noticeFlag
        // 1, newsId 7 and the delete label for a post.
        val confirm = fm().fragments.filterIsInstance<CommonTitleButtonDialog>().single()
        assertEquals(activity.getString(R.string.App_Comment_delete), (confirm.binding as CommonTitleButtonBinding).tvTitle.text.toString())
        val menu = fm().fragments.filterIsInstance<NoticeMoreDialogFragment>().single()
        assertEquals(activity.getString(R.string.App_Content_Cancel_Push), menu.binding!!.tvMute.text.toString())
        assertEquals(7L, fm().fragments.filterIsInstance<DelCommentDialog>().single().news.newsId)
        val delete = fm().fragments.filterIsInstance<DelUserContentDialog>().single()
        assertEquals(activity.getString(R.string.App_Comment_delete1), delete.binding!!.tvDelete.text.toString())
        assertEquals(1, fm().fragments.filterIsInstance<SingleButtonDialog>().size)
        assertEquals(1, fm().fragments.filterIsInstance<ReportCommentDialog>().size)
    }

    @Test
    fun returningFromNotificationSettingsClosesThePermissionDialog() {
        val dialog = NotificationPermissionDialog()
        var closed = false
        dialog.onCloseListener = { closed = true }
        dialog.show(activity.supportFragmentManager)
        idle { dialog.binding != null }
        dialog.binding!!.actionOpen.performClick()
        // Tapping open starts the app notification settings for a result.
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.intent.action)
        // The result is a cancel, so the later checks show the dialog reacts to notifications
        // being on, not to the result code.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        idle { closed }
        // Notifications are on here: the notice service starts, the dialog closes and settings
        // is not opened again.
        assertTrue(closed)
        assertFalse(dialog.isAdded)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        // The notice service start is read from the application's shadow, where started services
        // are recorded.
        assertEquals(NoticeService::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedService?.component?.className)
    }
}
