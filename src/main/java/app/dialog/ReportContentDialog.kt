/*
 * Report dialog with a text field and a submit button that is enabled only while the field holds
 * at least one character. Submitting trims the text, passes it to onSubmit and closes the dialog;
 * the close button only dismisses. The dialog uses a normal-style theme and resizes its window for
 * the soft keyboard. show logs a display event and clears the field when a binding already exists.
 */
package app.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseDialogFragment
import databinding.ReportContentBinding
import app.deeplink.UpEventUtils
import app.deeplink.setOnSafeClick
import com.google.android.material.card.MaterialCardView
import com.telrenia.android.localnews.br.R

class ReportContentDialog : BaseDialogFragment<ViewBinding>() {
    override fun createBinding(): ViewBinding {
        // Checks the children in a chain. missingId follows each lookup, so the exception names
        // the first absent view.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_search_city_no_find,null,false)
        // Tracks the view being looked up so a missing one can be reported
        var missingId = R.id.action_close
        val actionClose = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.action_close)
        if (actionClose != null) {
            missingId = R.id.et_report_content
            val etReportContent = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.et_report_content)
            if (etReportContent != null) {
                missingId = R.id.top
                // The top container, title and title tip must exist but are not stored in the
                // binding.
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.top) != null) {
                    missingId = R.id.tv_submit
                    val tvSubmit = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_submit)
                    if (tvSubmit != null) {
                        missingId = R.id.tv_title
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                            missingId = R.id.tv_title_tip
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title_tip) != null) {
                                return ReportContentBinding(view as ConstraintLayout, actionClose, etReportContent, tvSubmit)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Receives the trimmed text and is called only when that text is not empty.
     */
    var onSubmit : ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the theme takes effect for it.
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.DialogThemeStatus)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the window shrink when the keyboard opens instead of being covered by it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun initViews() {
        (binding as ReportContentBinding?)?.apply {
            // Parsed as (length ?: 0) > 0, so a null text counts as empty and submit starts
            // disabled.
            tvSubmit.isEnabled = etReportContent.text?.length?:0 > 0
        }
    }

    override fun setupListeners() {
        (binding as ReportContentBinding?)?.apply {
            tvSubmit.setOnSafeClick {
                // Logged on every click, even when nothing is submitted.
                UpEventUtils.logSubBehaviorEvent("Nocity-Submit_Click","style","Dialoge")
                val text = etReportContent.text?.toString()?.trim().orEmpty()
                // Whitespace-only input enables the button, because "   " has length 3, but it
                // trims to "". The click then only logs.
                if (text.isNotEmpty()) {
                    onSubmit?.invoke(text)
                    dismiss()
                }
            }
            
            etReportContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                
                override fun afterTextChanged(s: Editable?) {
                    // Repeats the initViews check after every edit, so the button follows the
                    // field's raw length.
                    tvSubmit.isEnabled = s?.length ?: 0 > 0
                }
            })
            
            actionClose.setOnSafeClick {
                dismiss()
            }
        }
    }

    override fun show(manager: FragmentManager) {
        super.show(manager)
        UpEventUtils.logSubBehaviorEvent("Nocity-Show","style","Dialoge")

        (binding as ReportContentBinding?)?.apply {
            // Skipped when the binding is null; otherwise the field from an earlier display is
            // emptied.
            etReportContent.setText("")
        }
    }
}
