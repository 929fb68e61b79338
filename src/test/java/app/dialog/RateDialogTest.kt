/*
 * Shows RateDialog in a FragmentActivity and taps stars through its binding. After the show and
 * after each tap the main looper is idled over three seconds of simulated time so delayed posts
 * settle. A two-star tap must show the feedback content and hide the store action; a later
 * five-star tap on the same dialog must flip both.
 */
package app.dialog

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The rate dialog: the star chosen decides between the feedback form and the store. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RateDialogTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun open() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @Test
    fun aLowRatingAsksForFeedbackAndATopOneForTheStore() {
        val dialog = RateDialog()
        dialog.show(activity.supportFragmentManager)
        // idleFor advances the looper clock, so work posted with delays of up to three seconds
        // runs, not just work that is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val binding = dialog.binding!!
        binding.ivStar2.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(binding.rateContent.visibility == View.VISIBLE)
        assertFalse(binding.actionRateGp.visibility == View.VISIBLE)
        // The same binding is reused: the second tap changes the open dialog, showing a choice can
        // move from the feedback form to the store.
        binding.ivStar5.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(binding.rateContent.visibility == View.VISIBLE)
        assertTrue(binding.actionRateGp.visibility == View.VISIBLE)
    }
}
