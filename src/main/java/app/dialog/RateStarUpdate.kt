/*
 * Handles a star tap in a RateDialog. After a 400 ms pause it stops the hand animation if it is
 * running, logs the tap and a review rate event, and switches the dialog between a high-rating
 * layout and a feedback layout. The threshold comes from a remote JSON config and falls back to 4.
 * The dialog's lastStar field holds which layout was last logged, so a show event is logged only
 * when the layout changes.
 */
package app.dialog

import androidx.core.view.isVisible
import config.RemoteConfig
import app.deeplink.UpEventUtils
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.network.event.ReviewRateEvent
import kotlinx.coroutines.delay
import org.json.JSONObject
import java.util.Locale

class RateStarUpdate(
    private val dialog: RateDialog,
    private val starCount: Int
) {
    /**
     * Must run in a coroutine because it suspends first; cancelling that coroutine during the
     * delay skips all the steps below.
     */
    suspend fun update() {
        delay(400)

        if (dialog.handAnimator().isRunning) {
            dialog.handAnimator().cancel()
        }

        UpEventUtils.logSubBehaviorEvent("ScoreDialog_Star_Click", "From", dialog.from)

        ReviewRateEvent.onReviewRateEvent(starCount)
        dialog.binding?.apply {
            // This default holds when the config is missing, empty or malformed, or lacks the key;
            // the whole string is lowercased first, so {"Config":{"BR":3}} becomes a lookup of br
            // and gives 3, and a 3-star tap then shows the high-rating layout.
            var targetNumber = 4
            try {
                val config = RemoteConfig.getString("Rate_StarNumber")?.lowercase(Locale.ENGLISH)
                    ?: ""
                if (config.isNotEmpty()) {
                    val optJSONObject = JSONObject(config).optJSONObject("config")
                    if (optJSONObject != null) {
                        targetNumber = optJSONObject.optInt("BR".lowercase(Locale.ENGLISH), 4)
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }

            if (starCount >= targetNumber) {
                // A lastStar of 0 marks the high-rating layout as current, so the five-star show
                // event fires only when coming from another state.
                if (dialog.lastStar != 0) {
                    dialog.lastStar = 0
                    UpEventUtils.logSubBehaviorEvent(
                        "ScoreDialog_FiveStar_Show",
                        "From",
                        dialog.from
                    )
                }
                title.text = dialog.getString(R.string.App_Rate4)
                desc.isVisible = true
                desc.text = dialog.getString(R.string.App_Rate5)
                tip.isVisible = false
                rateContent.isVisible = false
                actionRateGp.isVisible = true
            } else {
                // The feedback show event fires only when lastStar is not already feedbackStar, so
                // repeated low taps log it once.
                if (dialog.lastStar != dialog.feedbackStar) {
                    dialog.lastStar = dialog.feedbackStar
                    UpEventUtils.logSubBehaviorEvent(
                        "ScoreDialog_FeedBack_Show",
                        "From",
                        dialog.from
                    )
                }
                title.text = dialog.getString(R.string.App_Rate8) + dialog.getString(
                    R.string.App_Rate9,
                    dialog.getString(R.string.App_Name)
                )
                desc.isVisible = false
                tip.isVisible = false
                rateContent.isVisible = true
                actionRateGp.isVisible = false
            }
        }
    }

}
