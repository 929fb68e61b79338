/*
 * Reports an opened news item to the server. It builds a NewsOpenReq from the news fields, maps
 * the content kind and entry source to numeric codes, and sends it through requestFlow.
 */
package app.newsdetail2

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.NewsOpenReq

/**
 * 新闻打开统计 Action
 * 向服务器报告新闻打开行为
 */
class NewsOpenAction(private val news: News, private val viewModel: NewsDetailViewModel, private val source: String) {
    suspend fun execute() {
        val flow = ApiServiceHolder.requestFlow {
            openNews(
                NewsOpenReq(
                    newsId = news.newsId,
                    objType = news.objType,
                    categoryId = news.categoryId,
                    tags = news.tags,
                    method = when {
                        // The flags are checked in this order, so a news that is both voice and
                        // video sends 4. One that matches no flag sends 2.
                        news.isVoiceNews -> 4
                        news.isVideoNews -> 3
                        news.isTextNews -> 1
                        else -> 2
                    },
                    source = when (source) {
                        "Push", "CustomizePush", "News_mostdiscussed_Push" -> {
                            // All three push sources share code 2.
                            2
                        }
                        "Topic", "topic" -> {
                            // Only the listed spellings match, so "topic" gives 5.
                            5
                        }
                        "Local", "local" -> {
                            6
                        }
                        "Weather", "weather" -> {
                            7
                        }
                        "top", "ForYou-Top" -> {
                            8
                        }
                        "foryou", "Foryou" -> {
                            4
                        }
                        "Search", "search" -> {
                            3
                        }
                        "NotificationBar" -> {
                            1
                        }
                        else -> {
                            // Any other spelling, such as "TOPIC", is sent as 0.
                            0
                        }
                    },
                )
            )
        }
        // No handler is passed, so nothing from the response comes back out of this action.
        ApiServiceHolder.collectResponse(flow)
    }
}
