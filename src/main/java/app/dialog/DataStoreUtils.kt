package app.dialog

import app.api.ApiServiceHolder
import app.deeplink.showToast
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sends the reports typed into the report dialogs to the news server. */
object DataStoreUtils {

    /**
     * Posts a free-text report on news newsId as news feedback; the optional ids and texts are
     * sent only when not empty. A toast tells whether the server took it (code 0).
     */
    suspend fun submitReport(
        objId: String,
        objType: String,
        type: ReportTyp,
        content: String,
        newsId: Long,
        from: String,
        linkUrl: String,
        keyword: String
    ): Boolean {
        val params = HashMap<String, String>()
        params["news_id"] = newsId.toString()
        params["type"] = type.value.toString()
        params["content"] = content
        params["from"] = from
        if (objId.isNotEmpty()) params["obj_id"] = objId
        if (objType.isNotEmpty()) params["obj_type"] = objType
        if (linkUrl.isNotEmpty()) params["news_url"] = linkUrl
        if (keyword.isNotEmpty()) params["keyword"] = keyword
        val result = ApiServiceHolder.request { newsFeedback(params) }
        val ok = result.error == null && result.data?.code == 0
        withContext(Dispatchers.Main) {
            NewsApplication.getContext()
                .getString(if (ok) R.string.App_Report_Submit_Success else R.string.App_Report_Submit_Fail)
                .showToast()
        }
        return ok
    }
}
