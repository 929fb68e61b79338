package app.dialog

import app.api.ApiServiceHolder
import app.deeplink.toast
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AiReportCoroutine(private val reportType: Int, private val dialog: AiSummaryReportDialog) :
    suspend (CoroutineScope) -> Unit {

    /**
     * The request runs on the caller's dispatcher. Only the toast is moved to Main.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val map = HashMap<String, Any>().apply {
            put("type", reportType)
            put("news_id", dialog.summaryId)
        }
        val result = ApiServiceHolder.request {
            it.aiFeedback(map)
        }
        val response = result.response
        withContext(Dispatchers.Main) {
            // Only a non-null response with code 0 counts as success. An error, a null response or
            // any other code shows the failure toast.
            if (result.error != null || response == null) {
                NewsApplication.appHelper.getApp().getString(R.string.App_Report_Submit_Fail).toast()
            } else {
                if (response.code != 0) {
                    NewsApplication.appHelper.getApp().getString(R.string.App_Report_Submit_Fail).toast()
                } else {
                    NewsApplication.appHelper.getApp().getString(R.string.App_Report_Submit_Success).toast()
                }
            }
        }
    }
}
