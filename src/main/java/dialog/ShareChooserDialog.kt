/*
 * Shows a titled list of share methods, built from flags that the caller sets before showing the
 * dialog. methods rebuilds the list on each read. onCreateDialog reads it once and maps the tapped
 * index back through that same copy.
 */
package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.telrenia.android.localnews.model.News
import model.ShareMethod

/**
 * Lists the ways to share news; apps that are not installed (LINE, Reddit, WhatsApp, Telegram,
 * Nextdoor) are left out. A choice goes to shareResultCallback; closing it without one runs
 * gradeReviewFinishAction.
 */
class ShareChooserDialog : DialogFragment() {
    var news: News? = null
    /**
     * These flags default to false, and each one adds its app to the list only when true.
     */
    var hasInstallLine = false
    var hasInstallReddit = false
    var hasInstallWhatsapp = false
    var hasInstallTelegram = false
    var hasInstallNextDoor = false
    var shareResultCallback: ((ShareMethod) -> Unit)? = null
    var gradeReviewFinishAction: (() -> Unit)? = null

    /**
     * The eleven fixed entries always come first, followed by installed apps in the order
     * WhatsApp, Telegram, LINE, Reddit, Nextdoor. For example, with only Telegram installed there
     * are 12 rows, and row 11 is TELEGRAM.
     */
    private val methods: List<ShareMethod>
        get() = listOf(
            ShareMethod.COPYLINK, ShareMethod.FACEBOOK, ShareMethod.FACEBOOKGROUPS, ShareMethod.FACEBOOKSTORIES,
            ShareMethod.MESSENGER, ShareMethod.TWITTER, ShareMethod.INSTAGRAM, ShareMethod.EMAIL,
            ShareMethod.TEXTMESSAGE, ShareMethod.SHAREIMAGE, ShareMethod.SYSTEMTXT,
        ) + listOfNotNull(
            ShareMethod.WHATSAPP.takeIf { hasInstallWhatsapp },
            ShareMethod.TELEGRAM.takeIf { hasInstallTelegram },
            ShareMethod.LINE.takeIf { hasInstallLine },
            ShareMethod.REDDIT.takeIf { hasInstallReddit },
            ShareMethod.NEXTDOOR.takeIf { hasInstallNextDoor },
        )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val shown = methods
        return AlertDialog.Builder(requireContext())
            .setTitle(news?.title)
            .setItems(shown.map { it.label }.toTypedArray()) { _, which -> shareResultCallback?.invoke(shown[which]) }
            .create()
    }

    /**
     * A tap on an item dismisses the dialog rather than cancelling it, so this runs on a back
     * press or an outside touch, not after a choice.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        gradeReviewFinishAction?.invoke()
    }
}
