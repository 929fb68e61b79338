package app.deeplink

import android.content.Context
import android.content.Intent
import com.telrenia.android.localnews.ui.settings.guide.autostart.OppoAutoStartGuideActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Runs after the maker's auto-start settings page was opened: once that page is in front, the
 * guide that tells what to switch on is shown over it, for the maker in PermissionHelper.pendingSource.
 */
class AutoStartGuideLauncher(private val context: Context, private val from: String) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(GUIDE_DELAY_MS)
        withContext(Dispatchers.Main) {
            context.startActivity(
                Intent(context, OppoAutoStartGuideActivity::class.java)
                    .putExtra("intent_from", from)
                    .putExtra("intent_brand", PermissionHelper.pendingSource)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    companion object {
        const val GUIDE_DELAY_MS = 500L
    }
}

/** The same guide, after the MIUI auto-start page. */
typealias OpenAutoStartCoroutine = AutoStartGuideLauncher
