/*
 * Sets the manufacturer to HUAWEI before any screen is built. It then follows two launches through
 * Robolectric's record of started activities instead of letting them run. The intent captured from
 * the permission manager is reused to build the guide, so the brand extra reaches it exactly as
 * the manager sent it. The guide's button must open the app's system details page for a result and
 * close the guide.
 */
package com.telrenia.android.localnews.ui.settings.guide

import android.os.Looper
import android.view.View
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.settings.PermissionManagerActivity
import com.telrenia.android.localnews.ui.settings.guide.autostart.HWAutoStartGuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

/** On a Huawei phone the permission manager's auto-start row opens the Huawei guide, whose button opens the app's system settings. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AutoStartGuideTest {
    @Test
    fun huaweiAutoStartRowLeadsToTheAppSettings() {
        ShadowBuild.setManufacturer("HUAWEI")
        val manager = Robolectric.buildActivity(PermissionManagerActivity::class.java).setup().get()
        val row = manager.findViewById<View>(R.id.permission_auto_start)!!
        assertEquals(View.VISIBLE, row.visibility)
        row.performClick()
        // Runs any work the click posted to the main looper before the recorded launch is read.
        shadowOf(Looper.getMainLooper()).idle()
        val guideIntent = shadowOf(manager).nextStartedActivity
        assertEquals(HWAutoStartGuideActivity::class.java.name, guideIntent.component?.className)
        assertEquals("HUAWEI", guideIntent.getStringExtra("intent_brand"))

        val guide = Robolectric.buildActivity(HWAutoStartGuideActivity::class.java, guideIntent).setup().get()
        guide.findViewById<View>(R.id.btn_got)!!.performClick()
        // The guide starts settings for a result, so the intent is taken from the for-result
        // record.
        val settings = shadowOf(guide).nextStartedActivityForResult.intent
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.action)
        // For a package: URI, the scheme-specific part is the package name itself.
        assertEquals(guide.packageName, settings.data?.schemeSpecificPart)
        assertTrue(guide.isFinishing)
    }
}
