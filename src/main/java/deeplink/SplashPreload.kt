package deeplink

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.splash.SplashActivity
import request.CancellationFilter
import request.FlowConfig
import java.util.concurrent.CancellationException

/**
 * Loads a discussion (an election post) that a link opens, while the splash shows: the item is
 * stored as a discussion before callback gets it. Failures are dropped; the main screen then
 * loads it itself.
 */
suspend fun loadDiscussContent(newsId: Long, activity: SplashActivity, callback: ((News) -> Unit)? = null) {
    val flow = ApiServiceHolder.requestFlow {
        getElectionDetailInfo(hashMapOf<String, Any?>("news_id" to newsId.toString()))
    }
    ApiServiceHolder.collectFlow(flow, FlowConfig(true, object : CancellationFilter {
        override fun isCancellation(e: Throwable): Boolean = e is CancellationException
    })) { rsp ->
        val news = rsp.news ?: return@collectFlow
        news.objType = ObjTypeEnum.Discuss.type
        activity.repository.saveNews(news = news)
        callback?.invoke(news)
    }
}

/**
 * The other jump pages (hot news, weather, local, election, my content) have nothing to load
 * ahead: the main screen opens them from the same extras.
 */
suspend fun jumpPageFallback() {
}
