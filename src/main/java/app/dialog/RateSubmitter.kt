/*
 * Sends the rating dialog's trimmed review text as feedback and reports the outcome by toast,
 * refreshing the dialog only on success.
 */
package app.dialog

import app.api.ApiServiceHolder
import databinding.RateDialogBinding
import app.deeplink.showToast

import com.telrenia.android.localnews.br.R

class RateSubmitter(private val rateDialog: RateDialog, private val binding: RateDialogBinding) {

    suspend fun submit() {
        val ret = ApiServiceHolder.request {
            val content: String = binding.reviewContent.text.toString().trim()
            val params = HashMap<String, String>()
            params["content"] = content
            feedBackApi(params)
        }
        val response = ret.data
        val error = ret.error
        try {
            // Success needs both no error and non-null data; otherwise isSubmitting is left as it
            // was.
            if (error == null && response != null) {
                // Cleared before refreshState is called, so the refresh runs with isSubmitting
                // already false.
                rateDialog.isSubmitting = false
                RateDialog.refreshState(rateDialog)
                rateDialog.getString(R.string.App_Ratting_Success).showToast()
            } else {
                rateDialog.getString(R.string.App_Common_Action_Fail).showToast()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
