/*
 * Sends the text typed in the custom report dialog to the API as feedback and shows a toast with
 * the outcome. submit builds a field map from the dialog fragment and its binding and runs the
 * request through ApiServiceHolder.safeApiCall. It then switches to the main thread only to show
 * the toast.
 */
package app.dialog

import app.api.ApiServiceHolder
import app.deeplink.ViewUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import databinding.DialogNewsCustomReportBinding as CustomReportBinding

internal class CustomReportSubmitJob(
    private val outer: CustomReportDialogFragment,
    private val binding: CustomReportBinding,
) {
    /**
     * Suspends for the network call, and every path through it ends with exactly one toast, either
     * fail or success.
     */
    suspend fun submit() {
        val postData = HashMap<String, Any>()
        postData["type"] = 0
        postData["news_id"] = outer.showTimeMillis
        // Leading and trailing whitespace is trimmed before sending, and an empty field is still
        // sent as it is.
        postData["content"] = binding.content.text.trim().toString()

        postData.toString()

        val result = ApiServiceHolder.safeApiCall { apiService ->
            apiService.aiFeedback(postData)
        }

        // Success needs a non-null value, a null error and code 0; for example, a response with
        // code 1 and no error still shows the fail toast.
        when (val responseResult = result.value) {
            null -> {
                withContext(Dispatchers.Main) {
                    ViewUtils.showToast(NewsApplication.INSTANCE.getString(R.string.App_Report_Submit_Fail))
                }
                return
            }

            else -> {
                if (result.error == null) {
                    if (responseResult.code != 0) {
                        withContext(Dispatchers.Main) {
                            ViewUtils.showToast(NewsApplication.INSTANCE.getString(R.string.App_Report_Submit_Fail))
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            ViewUtils.showToast(NewsApplication.INSTANCE.getString(R.string.App_Report_Submit_Success))
                        }
                    }

                    return
                }

                withContext(Dispatchers.Main) {
                    ViewUtils.showToast(NewsApplication.INSTANCE.getString(R.string.App_Report_Submit_Fail))
                }
            }
        }
    }
}
