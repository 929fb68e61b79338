/*
 * Lets the user flag the AI summary given by summaryId: two fixed choices log an event, send the
 * report in the background and close at once, while the custom choice opens another dialog and
 * closes this one. Callers set topMargin and summaryId before showing it.
 */
package app.dialog

import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import app.base.BaseDialogFragment
import databinding.DialogAiSummaryReportBinding
import app.deeplink.CoroutineScopes
import app.deeplink.UpEventUtils
import app.deeplink.setOnClick

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AiSummaryReportDialog : BaseDialogFragment<DialogAiSummaryReportBinding>() {

    /**
     * Read only in onStart, so it must be set before the dialog starts to take effect.
     */
    var topMargin = 0
    var summaryId = 0L

    /**
     * Lazy, so the custom dialog is built on the first tap of that choice and the same instance is
     * reused after.
     */
    val factory = lazy { CustomReportDialogFragment() }

    override fun createBinding(): DialogAiSummaryReportBinding {
        return DialogAiSummaryReportBinding.inflate(layoutInflater)
    }

    override fun initViews() {
    }

    override fun onStart() {
        super.onStart()
        binding?.apply {
            val layoutParams = content.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = topMargin
            content.layoutParams = layoutParams
        }
    }

    override fun setupListeners() {
        binding?.apply {
            actionNotBad.setOnClick {
                UpEventUtils.logEvent2("AI_Summary_Report_NoBad")
                // The button decides the report type sent: 1 here, 2 for the mismatch choice.
                sendReport(1)
            }
            actionNotMatch.setOnClick {
                UpEventUtils.logEvent2("AI_Summary_Report_NoMatch")
                sendReport(2)
            }
            actionNotCustom.setOnClick {
                factory.value.show(requireActivity().supportFragmentManager, "ai", summaryId)
                dismissAllowingStateLoss()
            }
            root.setOnClick {
                dismissAllowingStateLoss()
            }
        }
    }

    fun sendReport(reportType: Int) {
        UpEventUtils.logEvent2("AI_Summary_Report_Custom_Confirm_Click")

        // A new scope not bound to this dialog, so the request outlives the dismissal below, and
        // its result is never read.
        CoroutineScope(Dispatchers.IO + CoroutineScopes.vmCE).launch {
            val newsApi = AppRepository.newsApi
            newsApi.aiSummaryReport(aiSummaryID = summaryId, scene = 1, reportType = reportType)
        }

        dismissAllowingStateLoss()
    }

    override fun show(manager: FragmentManager) {
        UpEventUtils.logEvent2("AI_Summary_Report_Show")
        super.show(manager)
    }
}
