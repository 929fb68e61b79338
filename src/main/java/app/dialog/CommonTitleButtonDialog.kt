/*
 * Two-button confirmation dialog whose title, message and button texts are all string resource
 * ids. The primary constructor writes the ids into the fragment arguments, and the getters read
 * them back, so the texts shown always come from that bundle. createBinding inflates the layout
 * and builds the binding by hand. initViews then fills in the texts and wires each button to
 * dismiss the dialog before running its optional callback.
 */
package app.dialog

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseDialogFragment
import databinding.CommonTitleButtonBinding
import app.deeplink.setOnSafeClick
import com.telrenia.android.localnews.br.R

class CommonTitleButtonDialog  (
    titleRes : Int,
    messageRes : Int,
    okTextRes : Int = R.string.App_Comment_Yes,
    cancelTextRes : Int = R.string.App_Comment_Cancel,
    val onOkClick: (() -> Unit)? = null,
    val onCancelClick: (() -> Unit)? = null,
) : BaseDialogFragment<ViewBinding>() {
    /**
     * The system recreates the dialog (rotation, process restore) through this constructor; the
     * texts come back from the arguments, the callbacks do not, so both buttons then only close it.
     */
    constructor() : this(0, 0)

    /**
     * Runs for every construction, so the arguments bundle, not the constructor values, is what
     * the getters below read.
     */
    init {
        arguments = bundleOf("title_res" to titleRes, "message_res" to messageRes, "ok_text_res" to okTextRes, "cancel_text_res" to cancelTextRes)
    }

    val titleRes get() = requireArguments().getInt("title_res")
    val messageRes get() = requireArguments().getInt("message_res")
    val okTextRes get() = requireArguments().getInt("ok_text_res")
    val cancelTextRes get() = requireArguments().getInt("cancel_text_res")

    override fun createBinding(): ViewBinding {
        // Looks up each required child in turn. missingId follows the current lookup, so the
        // exception names the first view that is absent.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_common_title_btn,null,false)
        // Tracks the view being looked up so a missing one can be reported
        var missingId = R.id.btn_cancle
        val btnCancle = ViewBindings.findChildViewById<TextView>(view, R.id.btn_cancle)
        if (btnCancle != null) {
            missingId = R.id.btn_ok
            val btnOk = ViewBindings.findChildViewById<TextView>(view, R.id.btn_ok)
            if (btnOk != null) {
                missingId = R.id.tv_content
                val tvContent = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_content)
                if (tvContent != null) {
                    missingId = R.id.tv_title
                    val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title)
                    if (tvTitle != null) {
                        // The layout root must be a ConstraintLayout for this cast to succeed.
                        return CommonTitleButtonBinding(view as ConstraintLayout, btnCancle, btnOk, tvContent, tvTitle)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        (binding as CommonTitleButtonBinding?)?.apply {
            tvTitle.setText(titleRes)
            tvContent.setText(messageRes)
            btnOk.setText(okTextRes)
            // Dismiss is requested before the callback runs, so the callback may show another
            // dialog without this one still in the way.
            btnOk.setOnSafeClick {
                dismiss()
                onOkClick?.invoke()
            }
            btnCancle.setText(cancelTextRes)
            btnCancle.setOnSafeClick {
                dismiss()
                onCancelClick?.invoke()
            }
        }
    }

    /**
     * Both click listeners are attached in initViews, so nothing is needed here.
     */
    override fun setupListeners() {
    }
}
