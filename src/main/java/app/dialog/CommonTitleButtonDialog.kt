package app.dialog

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseDialogFragment
import databinding.CommonTitleButtonBinding
import app.deeplink.setOnSafeClick
import com.telrenia.android.localnews.br.R

class CommonTitleButtonDialog  (
    val titleRes : Int,
    val messageRes : Int,
    val okTextRes : Int = R.string.App_Comment_Yes,
    val cancelTextRes : Int = R.string.App_Comment_Cancel,
    val onOkClick: (() -> Unit)? = null,
    val onCancelClick: (() -> Unit)? = null,
) : BaseDialogFragment<ViewBinding>() {
    /**
     * Checks each required child in a fixed order; the first one missing is named in the
     * NullPointerException.
     */
    override fun createBinding(): ViewBinding {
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
                        // The layout root must be a ConstraintLayout, or this cast throws.
                        return CommonTitleButtonBinding(view as ConstraintLayout, btnCancle, btnOk, tvContent, tvTitle)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A null binding leaves the texts and click handlers unset.
     */
    override fun initViews() {
        (binding as CommonTitleButtonBinding?)?.apply {
            tvTitle.setText(titleRes)
            tvContent.setText(messageRes)
            btnOk.setText(okTextRes)
            // Dismisses first, then runs the callback, so both buttons close the dialog even with
            // no callback set.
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
     * Click handlers are attached in initViews, so nothing is needed here.
     */
    override fun setupListeners() {
    }
}
