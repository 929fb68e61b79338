/*
 * Activity that can appear over the lock screen and turn the display on. It reads news identifiers
 * from the intent that launched it and forwards them to a news detail screen through an activity
 * result launcher. On a fresh start, onCreate handles the first intent by calling onNewIntent
 * itself, and intents delivered to an existing instance take the same path. The result contract
 * passes the prepared intent through unchanged and discards whatever comes back.
 */
package com.telrenia.android.localnews.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import com.telrenia.android.localnews.br.R
import app.newsdetail2.NewsDetailNavigator

class JumpActivity : AppCompatActivity() {

    companion object {

        /**
         * Fallback for the two id extras and the from-type extra when the intent lacks them.
         */
        const val DEFAULT_VALUE = 0

    }

    /**
     * Created as a field initializer so the launcher is registered before the activity starts, as
     * the result API requires; the empty callback ignores results.
     */
    private val resultLauncher = registerForActivityResult(ResultContract()) {}
    /**
     * Keeps its previous value when a later intent omits the extra, whereas both ids reset to
     * zero.
     */
    private var isMorningPaper = true
    private var newsAutoId: Long = DEFAULT_VALUE.toLong()
    private var newsId: Long = DEFAULT_VALUE.toLong()
    override fun onCreate(savedInstanceState: Bundle?) {
        // API 27 and later use the activity methods, and older versions set the equivalent window
        // flags; both run before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        // Skipped when the activity is recreated with saved state, so a configuration change does
        // not open the detail screen a second time.
        if (savedInstanceState == null) {
            onNewIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            isMorningPaper = it.getBooleanExtra("isMorningPaper", isMorningPaper)
            // The mark is MorningPaper unless the extra is false, in which case it is Topnews.
            val mark = if (isMorningPaper) "MorningPaper" else "Topnews"
            newsAutoId = it.getLongExtra("intent_key_news_auto_id", DEFAULT_VALUE.toLong())
            newsId = it.getLongExtra("intent_key_news_id", DEFAULT_VALUE.toLong())
            // From-type 1 opens the history-today detail screen; any other value, including a
            // missing extra, uses the up-event intent.
            if (it.getIntExtra("ex_key_from_type", DEFAULT_VALUE) == 1) {
                resultLauncher.launch(NewsDetailNavigator.createNewsDetail2Intent(this, newsAutoId, newsId, from = 25, upEventFrom = "HistoryTodayActivity", forceType = "historyToday"))
            } else {
                resultLauncher.launch(NewsDetailNavigator.createUpEventIntent(this, newsAutoId, newsId, mark))
            }
        }
    }

    /**
     * Hands the prepared intent to the launcher untouched and maps every result to Unit.
     */
    class ResultContract : ActivityResultContract<Intent, Unit>() {

        override fun createIntent(context: Context, input: Intent): Intent {
            return input
        }

        override fun parseResult(resultCode: Int, intent: Intent?) {
        }
    }
}
