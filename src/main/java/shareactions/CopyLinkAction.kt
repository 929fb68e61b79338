/*
 * Used as a (String) -> Unit link handler; the copied text carries the label link and replaces
 * whatever clip was on the clipboard.
 */
package shareactions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.telrenia.android.localnews.ui.share.ShareAppActivity

/** Puts the share link on the clipboard. */
class CopyLinkAction(private val activity: ShareAppActivity) : (String) -> Unit {
    override fun invoke(shareUrl: String) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("link", shareUrl))
    }
}
