package app.dialog

import app.api.ApiServiceHolder
import databinding.DialogNewsCustomReportBinding as CustomReportBinding
import app.deeplink.ViewUtils
import app.network.ApiCaller.Companion.executeRequestWithWrapper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReportSubmitLambda(
    private val fragment: CustomReportDialogFragment,
    private val binding: CustomReportBinding
) {
    suspend fun submit() {
        val param = HashMap<String, String>()
        param["news_id"] = fragment.newsId.toString()
        param["content"] = binding.content.text.trim().toString()
        val response = ApiServiceHolder.executeRequestWithWrapper(requestBlock = { it.newsFeedback(param) })
        // A transport error and a missing body both count as failure; only a body whose code is 0
        // reports success.
        if (response.error != null || response.value == null) {
            // The toasts switch to the main dispatcher so that submit can be called from any
            // coroutine context.
            withContext(Dispatchers.Main) {
                ViewUtils.showToast(NewsApplication.INSTANCE.context.getString(R.string.App_Report_Submit_Fail))
            }
            return
        }
        val baseResp = response.value
        if (baseResp != null && baseResp.code != 0) {
            withContext(Dispatchers.Main) {
                ViewUtils.showToast(NewsApplication.INSTANCE.context.getString(R.string.App_Report_Submit_Fail))
            }
        } else {
            withContext(Dispatchers.Main) {
                ViewUtils.showToast(NewsApplication.INSTANCE.context.getString(R.string.App_Report_Submit_Success))
            }
        }
    }
}
