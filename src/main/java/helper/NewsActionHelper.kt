package helper

import androidx.fragment.app.FragmentActivity
import app.newsdetail2.NewsDetailNavigator
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean

/** Opens a news item from the lists, popups and notices, through [NewsDetailNavigator]. */
object NewsActionHelper {
    @JvmStatic
    fun openNews(activity: FragmentActivity, news: News, paramBean: LoadParamBean? = null, sourceTag: String = "") =
        NewsDetailNavigator.openNews(activity, news, bean = paramBean, eventType = sourceTag)

    /** A "most discussed" item opens as any news does, with its list's parameters. */
    @JvmStatic
    fun openMostDiscussed(activity: FragmentActivity, news: News, paramBean: LoadParamBean?) =
        NewsDetailNavigator.openNews(activity, news, bean = paramBean, eventType = "MostDiscussed")

    /** The news a notice points at. */
    @JvmStatic
    fun openNoticeList(activity: FragmentActivity, news: News) =
        NewsDetailNavigator.openNews(activity, news, eventType = "Notice")

    @JvmStatic
    fun openHotNewsDialog(activity: FragmentActivity, news: News) =
        NewsDetailNavigator.openNews(activity, news, eventType = "HotNews")

    @JvmStatic
    fun startNewsDetail(
        activity: FragmentActivity,
        autoId: Long,
        newsId: Long,
        from: Int?,
        searchKey: String?,
        source: String?,
        channel: String? = null
    ) = NewsDetailNavigator.startNewsDetail(
        activity, autoId, newsId, from = from, searchKey = searchKey, upEventFrom = source, forceType = channel
    )
}
