/*
 * Passes like and share updates from LikeShareView to the activity's content fragment. Nothing
 * happens while that fragment is null.
 */
package app.newsdetail2

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.widget.LikeShareView

/**
 * 新闻点赞分享状态更新监听器
 * 通知内容区域更新新闻数据
 */
class NewsLikeShareListener(private val activity: NewsDetailActivity) : LikeShareView.OnNewsUpdateListener {

    override fun onUpdate(news: News) {
        activity.contentFragment?.updateLastParagraphNews(news)
    }
}
