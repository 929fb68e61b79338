package app.splash

import app.api.ApiServiceHolder
import app.api.LocalNewsApi
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import com.telrenia.android.localnews.ui.splash.SplashActivity
import java.util.concurrent.CancellationException
import request.CancellationFilter
import request.FlowConfig

//向服务器请求新闻详情
class UserContentNewsLoader(
    private val newsId : Long,
    private val activity: SplashActivity,
    private val callback: ((News) -> Unit)?
) {
    /**
     * Suspends until the detail request's flow completes. Only a response that carries a news item
     * reaches the saver and the callback.
     */
    suspend fun load() {
        // HTTP failures are emitted as exceptions and cancellation is filtered out. Any other
        // throwable goes to a handler that ignores it.
        ApiServiceHolder.INSTANCE.collectFlow<UgcDetailInfoRsp>(
            RepositoryCalls.requestFlow(
                ApiServiceHolder.INSTANCE,
                request = NewsDetailRequest(newsId)
            ),
            FlowConfig(logEnable = true, cancellationFilter = CancellationIgnorer()),
            onThrowable = NoOpThrowableHandler,
            onCollect = NewsSaver(activity, callback)::invoke
        )
    }
}

//如果错误是协程取消异常，就过滤它，即不处理这个异常
private class CancellationIgnorer : CancellationFilter {
    override fun isCancellation(e: Throwable): Boolean {
        return e is CancellationException
    }
}

//无操作异常处理器
private object NoOpThrowableHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {}
}

private class NewsSaver(
    private val activity: SplashActivity,
    private val callback: ((News) -> Unit)?
) {
    suspend operator fun invoke(result: UgcDetailInfoRsp) {
        //提取result里的news对象
        val news = result.news ?: return
        // The item is tagged as a post before saving, so the stored copy carries that type.
        news.objType = ObjTypeEnum.Post.type
        //获取活动的仓库
        activity.getRepository().saveNews(news = news)
        // Runs only after saveNews returns, so the callback receives an item that is already in
        // the repository.
        callback?.invoke(news)
    }
}

private class NewsDetailRequest(
    private val newsId: Long
) : (LocalNewsApi) -> Any {
    override fun invoke(api: LocalNewsApi): Any {
        //数据包,即要请求的对象
        val params = hashMapOf<String, Any?>("news_id" to newsId.toString())
        return api.getUgcDetailInfo(params)
    }
}
