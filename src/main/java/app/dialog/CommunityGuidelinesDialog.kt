/*
 * Shows the community guidelines as one text block built from string resources, with close, agree
 * and view-all actions. onDismiss runs onCancel on every dismissal, so the agree action clears
 * onCancel first and reports only onAgree. The view-all action opens the full guidelines screen,
 * passing whether the stored agreement flag is still unset. It then closes this dialog, which
 * still runs onCancel.
 */
package app.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseDialogFragment
import databinding.CommunityGuidelinesBinding
import app.deeplink.setOnSafeClick
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.comment.AllCommunityGuidelinesActivity
import com.tencent.mmkv.MMKV

class CommunityGuidelinesDialog : BaseDialogFragment<ViewBinding>() {
    /**
     * Uses the same chained lookup as the other dialogs: missingId tracks the view being checked,
     * so the exception names the first absent one.
     */
    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_community_guidelines,null,false)
        // Tracks the view being looked up so a missing one can be reported
        var missingId = R.id.action_close
        val actionClose = ViewBindings.findChildViewById<CardView>(view, R.id.action_close)
        if (actionClose != null) {
            missingId = R.id.top
            // The top container must exist but is not kept in the binding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.top) != null) {
                missingId = R.id.tv_agree
                val tvAgree = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_agree)
                if (tvAgree != null) {
                    missingId = R.id.tv_content
                    val tvContent = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_content)
                    if (tvContent != null) {
                        missingId = R.id.tv_view_all
                        val tvViewAll = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_view_all)
                        if (tvViewAll != null) {
                            return CommunityGuidelinesBinding(view as ConstraintLayout, actionClose, tvAgree, tvContent, tvViewAll)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Called from onDismiss, so it runs for any dismissal, including the close and view-all
     * buttons, unless the agree button has cleared it.
     */
    var onCancel : (() -> Unit)? = null
    var onAgree : (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onCancel?.invoke()
    }

    override fun initViews() {
        (binding as CommunityGuidelinesBinding?)?.apply {
            // Builds one string from an intro line formatted with the app name, a lead-in line and
            // five topic lines. Each line ends in a newline, including the last.
            tvContent.setText(
                "${getString(R.string.App_Comment_guidenew, getString(R.string.App_Name))}\n" +
                getString(R.string.App_Comment_guidenew_Including) + "\n" +
                getString(R.string.App_Comment_Violencecrime) + "\n" +
                getString(R.string.App_Comment_abusevulgarity) + "\n" +
                getString(R.string.App_Comment_hatespeech) + "\n" +
                getString(R.string.App_Comment_fraudspan) + "\n" +
                getString(R.string.App_Comment_Safe) + "\n" 
            )
        }
    }

    override fun setupListeners() {
        (binding as CommunityGuidelinesBinding?)?.apply {
            actionClose.setOnSafeClick {
                dismiss()
            }
            tvAgree.setOnSafeClick {
                // Cleared before dismiss because dismiss leads to onDismiss; otherwise agreeing
                // would also report a cancel.
                onCancel = null
                dismiss()
                onAgree?.invoke()
            }
            tvViewAll.setOnSafeClick {
                // Does nothing when the fragment has no activity.
                activity?.let {
                    // Holds the dialog explicitly, because inside the apply block the receiver is
                    // the binding.
                    val dismiss = this@CommunityGuidelinesDialog
                    var isAgreed = false
                    try {
                        // The flag defaults to false, and a failed read also leaves it false, so
                        // in both cases the screen is opened with true.
                        isAgreed = MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // The second argument is true while the user has not yet agreed.
                    AllCommunityGuidelinesActivity.start(it, !isAgreed)
                    dismiss.dismiss()
                }
            }
        }
    }

}
