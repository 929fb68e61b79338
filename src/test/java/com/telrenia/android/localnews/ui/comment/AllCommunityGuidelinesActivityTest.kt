/*
 * Opens the guidelines screen with an intent whose EXTRA_SHOW_AGREE flag picks between two
 * layouts, then checks each one. With the flag set, a click on the agree button should store true
 * under the agreement key in the default MMKV, set RESULT_OK and finish the screen. With it
 * cleared, the agree button should not be in the view tree at all.
 */
package com.telrenia.android.localnews.ui.comment

import android.app.Activity
import android.content.Intent
import android.widget.Button
import com.telrenia.android.localnews.br.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The full guidelines; agreeing there is stored and closes the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AllCommunityGuidelinesActivityTest {
    /**
     * setup() creates, starts and resumes the activity, so its views exist before the tests look
     * them up.
     */
    private fun open(showAgree: Boolean) = Robolectric.buildActivity(
        AllCommunityGuidelinesActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), AllCommunityGuidelinesActivity::class.java)
            .putExtra(AllCommunityGuidelinesActivity.EXTRA_SHOW_AGREE, showAgree)
    ).setup().get()

    @Test
    fun agreeingIsStoredAndClosesTheScreen() {
        // MMKV has to be initialized before the default instance is used, both by the screen's
        // click and by the read below.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val activity = open(true)
        activity.findViewById<Button>(R.id.tv_agree).performClick()
        // With false as the default, a click that never writes the key fails this check instead of
        // passing by accident.
        assertTrue(MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun afterAgreeingOnlyTheTextShows() {
        // findViewById returns null only when no view carries the id, so this checks that the
        // button is absent, not just hidden.
        assertNull(open(false).findViewById<Button>(R.id.tv_agree))
    }
}
