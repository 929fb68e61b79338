/*
 * Sends a not-interested report for a news item to the server, with its id and an obj_type code:
 * "1" for posts, "2" for discussions and "0" for any other type.
 */
package com.telrenia.android.localnews.widget

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import network.NewsApiClient

suspend fun reportNoInterested(news: News) {
    ApiServiceHolder.request<Any>(NewsApiClient.instance) {
        hashMapOf(
            "obj_type" to if (news.objType == ObjTypeEnum.Post.type) {
                "1"
            } else if (news.objType == ObjTypeEnum.Discuss.type) {
                "2"
            } else "0",
            "news_id" to news.newsId.toString()
        ).let { uninterestedNews(it) }
    }
}
