package app.tts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.startup.ImageLoader
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel

class TtsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
    }

    companion object TtsActions {
        /** The companion under the name its Java callers use. */
        @JvmField
        val actions: TtsActions = this

        /**
         * Runs once, on first access to the companion.
         */
        init {
            ImageLoader.with(NewsApplication.INSTANCE)
        }

        var currentNews: News? = null

        /**
         * Held in the companion, so these lists are shared process-wide.
         */
        var paragraphs = ArrayList<ParagraphModel>()
        var sentences = ArrayList<String>()

        fun hasNews(): Boolean {
            // True exactly when currentNews is non-null.
            return currentNews?.let { true } ?: false
        }

        fun createStopIntent(): Intent {
            return Intent("com.telrenia.android.localnews.br_INTENT_KEY_STOP")
        }

    }
}
