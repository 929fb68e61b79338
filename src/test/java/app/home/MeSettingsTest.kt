/*
 * Runs MainActivity under StartRunner, with LocalServerRule given a NewsServer for each test, and
 * reaches the Me tab by selecting its bottom-bar item. The tests tap the Me fragment's entries and
 * check the activity Robolectric records as started, the files and MMKV values left behind, the
 * app-wide night mode, and the toast or dialog that the update check produces. settle pumps the
 * main looper in a wall-clock loop so that answers from background threads can reach it. The
 * version checks reset ActivityLifecycleTracker.sessionFlag before building the activity.
 */
package app.home

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import app.dialog.UpdateDialogFragment
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.settings.AboutActivity
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.telrenia.android.localnews.ui.settings.PermissionManagerActivity
import com.tencent.mmkv.MMKV
import java.io.File
import newsserver.LocalServerRule
import newsserver.NewsServer
import newsserver.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.StartRunner

/** The Me tab's settings entries, its cache clean and its dark-mode switch, on MainActivity. */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class MeSettingsTest {
    private val server = NewsServer()

    @get:Rule
    val api = LocalServerRule(server)

    /**
     * Instead of a fixed number of idles, this loops until ms of real time have passed, idling the
     * main looper about every 20 ms. The default is 1.5 s.
     */
    private fun settle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun meTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // Setting selectedItemId, as a tap on the item would, is what switches the screen to the
        // Me tab.
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_bar)!!
            .selectedItemId = R.id.navigation_me
        settle()
        return main
    }

    @Test
    fun settingsEntriesOpenTheirScreensAndCleanTheCache() {
        val main = meTab()
        val binding = main.meFragment.binding!!
        listOf(
            binding.menuNotificationSettings to NewsNotificationSettingsActivity::class.java,
            binding.menuBrowser to BrowserModeActivity::class.java,
            binding.menuPermission to PermissionManagerActivity::class.java,
            binding.menuAbout to AboutActivity::class.java,
        ).forEach { (menu, screen) ->
            menu.performClick()
            // nextStartedActivity takes each intent off Robolectric's queue, so each round of the
            // loop sees only the screen its own click started.
            settle(100)
            assertEquals(screen.name, shadowOf(main).nextStartedActivity?.component?.className)
        }

        // A file under cacheDir/temp_share_image gives the clean something to delete. Afterwards
        // the directory itself must be gone, not just emptied.
        val shared = File(main.cacheDir, "temp_share_image").apply { mkdirs() }
        File(shared, "a.png").writeBytes(ByteArray(64))
        binding.menuClearCache.performClick()
        settle(2500)
        assertFalse(shared.exists())
        // The result is read from the ThirdAuthViewModel scoped to the activity; true means the
        // clean finished.
        assertEquals(true, ViewModelProvider(main)[ThirdAuthViewModel::class.java].cleanCacheResult.value)
    }

    @Test
    fun darkModeSwitchTurnsTheAppNight() {
        val main = meTab()
        val switch = main.meFragment.binding!!.menuDayNight.getSwitch()
        assertFalse(switch.isChecked)
        switch.isPressed = true
        switch.performClick()
        settle()
        // Both the stored flag and AppCompat's process-wide default must show night mode.
        assertTrue(MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    /** The Browser mode page shows its three choices, each with its label; a tap stores its mode and shows it selected. */
    @Test
    fun browserModeShowsThreeChoicesAndATapStoresItsMode() {
        val main = meTab()
        main.meFragment.binding!!.menuBrowser.performClick()
        val page = Robolectric.buildActivity(BrowserModeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle(300)
        // Each pair matches a row with its label, in the order big, small, none.
        val rows = listOf(R.id.big_mode to R.id.tv_big, R.id.small_mode to R.id.tv_small, R.id.no_mode to R.id.tv_no)
            .map { (row, label) -> page.findViewById<android.view.View>(row) to page.findViewById<android.widget.TextView>(label) }
        assertEquals(listOf("Big pictures", "Small pictures", "No pictures"), rows.map { it.second.text.toString() })
        // The check requires the rows to be shown with a non-zero size, which means they were laid
        // out and are visible.
        assertTrue(rows.all { (row, _) -> row.isShown && row.width > 0 && row.height > 0 })
        rows[1].first.performClick()
        // Tapping the second row, small, stores 1 under browser_mode_key.
        assertEquals(1, MMKV.defaultMMKV().decodeInt("browser_mode_key", 0))
        assertTrue(page.findViewById<android.view.View>(R.id.iv_small).isSelected)
        // Only the tapped choice is selected; the big one is not.
        assertFalse(page.findViewById<android.view.View>(R.id.iv_big).isSelected)
    }

    /** "Check for updates" with no newer version at the server shows the latest-version toast. */
    @Test
    fun checkForUpdatesWithNoNewerVersionSaysItIsTheLatest() {
        // A day/night switch (darkModeSwitchTurnsTheAppNight) leaves the flag that drops one version answer.
        ActivityLifecycleTracker.sessionFlag = false
        val main = meTab()
        main.meFragment.binding!!.menuUpdate.performClick()
        assertEquals(main.getString(R.string.App_Is_Latest_Version), await { ShadowToast.getTextOfLatestToast() })
    }

    /** "Check for updates" with a newer version in the server's data shows the update dialog with that version. */
    @Test
    fun checkForUpdatesWithANewerVersionShowsTheUpdateDialog() {
        ActivityLifecycleTracker.sessionFlag = false
        val main = meTab()
        // The version is raised only once the Me tab is up, just before the check is tapped.
        server.data.version.addProperty("version", "1.14.0")
        main.meFragment.binding!!.menuUpdate.performClick()
        // A dialog counts only while it is showing, so await keeps polling until it is.
        val dialog = await { main.supportFragmentManager.fragments.filterIsInstance<UpdateDialogFragment>().firstOrNull()?.dialog?.takeIf { it.isShowing } }
        assertEquals("1.14.0", dialog.findViewById<android.widget.TextView>(R.id.version_name).text.toString())
    }
}
