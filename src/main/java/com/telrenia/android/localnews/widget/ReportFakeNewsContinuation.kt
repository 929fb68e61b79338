/*
 * Reports a news item as false to the server, choosing the endpoint by object type: posts and
 * discussions send their id with the user or election text, and other items send their id and link
 * URL.
 */
package com.telrenia.android.localnews.widget

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import network.NewsApiClient

suspend fun reportFakeNews(news: News) {
    ApiServiceHolder.request<Any>(NewsApiClient.instance) {
        // A missing content object is sent as an empty string, so the report still goes out.
        if (news.objType == ObjTypeEnum.Post.type) {
            hashMapOf(
                "news_id" to news.newsId.toString(),
                "content" to (news.userContent?.content ?: "")
            ).let { ugcfeedBack(it) }
        } else if (news.objType == ObjTypeEnum.Discuss.type) {
            hashMapOf(
                "news_id" to news.newsId.toString(),
                "content" to (news.electionContent?.content ?: "")
            ).let { electionFeedback(it) }
        } else {
            hashMapOf(
                "news_id" to news.newsId.toString(),
                "news_url" to news.linkUrl
            ).let { reportUntruthnews(it) }
        }
    }
}
