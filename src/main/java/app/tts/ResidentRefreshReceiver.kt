package app.tts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.telrenia.android.localnews.NewsApplication

/**
 * The refresh button of the resident notification and the screen-on refresh: shows the resident
 * notice again with fresh news. The type says who asked (1 the notification's button).
 */
class ResidentRefreshReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        NewsApplication.showResident(intent.getIntExtra(EXTRA_TYPE, 0))
    }

    companion object {
        const val ACTION = "com.telrenia.android.localnews.br.resident.refresh"
        private const val EXTRA_TYPE = "resident_refresh_type"

        fun createIntent(type: Int): Intent =
            Intent(ACTION).setPackage(NewsApplication.INSTANCE.packageName).putExtra(EXTRA_TYPE, type)

        /** Builds the refresh intents for the notification's pending intents. */
        val intentFactory = IntentFactory

        object IntentFactory {
            fun create(type: Int): Intent = createIntent(type)
        }
    }
}
