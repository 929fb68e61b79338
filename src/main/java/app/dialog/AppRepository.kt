package app.dialog

import app.api.ApiServiceHolder

/** The news server's calls as the dialogs make them. */
object AppRepository {
    val newsApi = NewsApi

    object NewsApi {
        /** Reports an AI summary (its id goes as news_id, as AiReportCoroutine sends it). */
        suspend fun aiSummaryReport(aiSummaryID: Long, scene: Int, reportType: Int) = ApiServiceHolder.request {
            aiFeedback(hashMapOf<String, Any>("news_id" to aiSummaryID, "scene" to scene, "type" to reportType))
        }
    }
}
