/*
 * Collects a free-text report in a dialog and submits it through DataStoreUtils.submitReport,
 * tagged with the source it was opened from. Callers open it with show(manager, from,
 * showTimeMillis), which stores the source and time that the click handlers later pass to
 * analytics and to the submit call. The submit button stays disabled until the field holds text.
 * Submit and cancel each log an event, hide the keyboard and dismiss. On Android R and later the
 * window draws behind the system bars and the root view pads itself by the keyboard height, while
 * older versions let the window resize instead.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogFragment
import app.deeplink.UpEventUtils
import app.deeplink.coroutineExceptionHandler
import app.deeplink.showToast
import app.deeplink.singleClick
import com.telrenia.android.localnews.br.R
import databinding.DialogNewsCustomReportBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomReportDialogFragment : BaseDialogFragment<DialogNewsCustomReportBinding>() {

    /**
     * The value "ai" selects the AI-summary event names and ReportTyp.SUM. Any other value selects
     * the summary-input events and ReportTyp.SUMMARY.
     */
    private var from: String = ""
    var showTimeMillis: Long = 0

    private val TAG = "CustomReportDialogFragment"

    /**
     * Used only by beforeTextChanged to decide when to show the input-limit toast. Nothing in this
     * class truncates the text.
     */
    private val maxLength = 500

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun applyImePadding(v: View, insets: WindowInsets): WindowInsets {
            // Bottom padding equals the keyboard inset, so content sits above an open keyboard and
            // the padding returns to 0 when it closes. The insets are returned unconsumed.
            // Type.ime needs API 30, which is why onBindingReady registers this only on R and
            // later.
            val imeInsets = insets.getInsets(WindowInsets.Type.ime())
            v.setPadding(0, 0, 0, imeInsets.bottom)
            return insets
        }

        /**
         * Does nothing when the dialog window has no focused view. Otherwise it hides the soft
         * keyboard bound to that view's window token.
         */
        fun hideKeyboard(fragment: CustomReportDialogFragment) {
            val focusView = fragment.dialog?.window?.currentFocus
            if (focusView != null) {
                (fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as? InputMethodManager)?.hideSoftInputFromWindow(focusView.windowToken, 0)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(SettingsBackKeyListener.INSTANCE)
        dialog.window?.apply {
            // Both branches ask for the keyboard to be visible on open. On R and later, the window
            // stops fitting system windows so the inset listener can add the keyboard padding.
            // Older versions rely on ADJUST_RESIZE to shrink the window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                setDecorFitsSystemWindows(false)
            } else {
                setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                )
            }
        }
        return dialog
    }

    override fun createBinding() = DialogNewsCustomReportBinding.inflate(
        LayoutInflater.from(context), null, false
    )

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the setDecorFitsSystemWindows(false) call from onCreateDialog when the view is
        // torn down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog?.window?.setDecorFitsSystemWindows(true)
        }
    }

    override fun initViews() {
        ((binding as? DialogNewsCustomReportBinding)?.apply {
            try {
                // Submit starts disabled, and afterTextChanged enables it once the field is
                // non-empty.
                actionSubmit.isEnabled = false
                content.let {
                    it.requestFocus()
                    val imm = root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            content.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // The toast shows when an edit both ends at and keeps the end at maxLength.
                    // For example, start 495, count 5, after 5 gives 500 on both sides and shows
                    // the toast. Start 495, count 0, after 1 gives 495 and 496 and does not.
                    if (start + count == maxLength && start + after == maxLength) {
                        getString(R.string.App_Report_Input_Limit).showToast()
                    }
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Any character enables submit, including text that is only spaces. The submit
                    // handlers send the trimmed text.
                    actionSubmit.isEnabled = !TextUtils.isEmpty(content.text.toString())
                }
            })

            // After 100 ms the field is cleared on the main thread. This triggers
            // afterTextChanged, which leaves submit disabled. The job is bound to the fragment's
            // lifecycleScope.
            this@CustomReportDialogFragment.lifecycleScope.launch(Dispatchers.IO) {
                delay(100)
                withContext(Dispatchers.Main) {
                    content.setText("")
                }
            }
        })
    }

    override fun setupListeners() {
        (binding as? DialogNewsCustomReportBinding)?.apply {
            actionCancel.singleClick {
                if ("ai" == from) {
                    UpEventUtils.upEvent("AI_Summary_Report_Custom_Cancel_Click")
                } else {
                    UpEventUtils.upEventWithParam("Sum_NoneInterested_OthersInputDialog_Cancel_Click", "From", from)
                }
                // Any failure while hiding the keyboard is printed and ignored, so dismiss still
                // runs.
                try {
                    hideKeyboard(this@CustomReportDialogFragment)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    e.message
                }
                dismiss()
            }

            actionSubmit.singleClick {
                if ("ai" == from) {
                    UpEventUtils.upEvent("AI_Summary_Report_Custom_Confirm_Click")
                    // The submission runs in a new standalone scope rather than the fragment's, so
                    // it is not cancelled by dismiss. Failures go to coroutineExceptionHandler.
                    CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
                        DataStoreUtils.submitReport("", "", ReportTyp.SUM, content.text.trim().toString(), showTimeMillis, from, "", "")
                    }
                    try {
                        hideKeyboard(this@CustomReportDialogFragment)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        e.message
                    }
                    dismiss()
                } else {
                    UpEventUtils.upEventWithParam("Sum_NoneInterested_OthersInputDialog_Confirm_Click", "From", from)
                    CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
                        // Follows the same flow as the "ai" branch but uses ReportTyp.SUMMARY and
                        // the summary-input confirm event.
                        DataStoreUtils.submitReport("", "", ReportTyp.SUMMARY, content.text.trim().toString(), showTimeMillis, from, "", "")
                    }
                    try {
                        hideKeyboard(this@CustomReportDialogFragment)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        e.message
                    }
                    dismiss()
                }
            }
        }
    }

    override fun onBindingReady() {
        // Registered only on R and later, to match the window set up in onCreateDialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (binding as? DialogNewsCustomReportBinding)?.root?.apply {
                setOnApplyWindowInsetsListener { v, insets -> applyImePadding(v, insets) }
            }
        }
    }

    fun show(manager: FragmentManager, from: String, showTimeMillis: Long) {
        // from and showTimeMillis are assigned after the show transaction is requested. The shown
        // code reads them only inside click handlers.
        show(manager)
        if ("ai" == from) {
            UpEventUtils.upEvent("AI_Summary_Report_Custom_Show")
        } else {
            UpEventUtils.upEventWithParam("Sum_NoneInterested_OthersInputDialog_Show", "From", from)
        }
        this.from = from
        this.showTimeMillis = showTimeMillis
    }
}
