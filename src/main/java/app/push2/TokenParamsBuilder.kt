package app.push2

import app.api.LocalNewsApi

/**
 * Builds the related news request, adding the news id when there is one.
 */
class TokenParamsBuilder(private val newsId: Long?) : (LocalNewsApi) -> Any {

    override fun invoke(requestFlow: LocalNewsApi): Any {
        return requestFlow.relatedNews(HashMap<String, Any?>().apply {
            put("token", "")
            // With a null newsId, the map holds only the token entry.
            if(newsId != null) {
                put("news_id", newsId)
            }
        })
    }


}
