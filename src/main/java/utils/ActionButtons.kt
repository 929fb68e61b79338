package utils

import android.view.View
import android.widget.TextView
import app.deeplink.ViewUtils
import app.deeplink.setClickListener
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.widget.LikeShareView

/**
 * Binds a panel's like (this view), share and comment buttons to news: they show its counts, and
 * a tap likes or unlikes it, shares it or opens its comments as the news views do; onClick then
 * hears which button was tapped.
 */
fun TextView.bindActionButtons(
    shareView: TextView,
    commentView: TextView,
    news: News,
    onClick: (View, Any, AnalyticsEvent) -> Unit
) {
    val refresh = {
        text = news.likeCount.toString()
        isSelected = news.liked()
        shareView.text = news.shareCount.toString()
        commentView.text = news.commentCount.toString()
    }
    refresh()
    setClickListener { v ->
        if (news.liked()) {
            news.likeCountAdd(-1)
            news.isLiked = 0
        } else {
            news.likeCountAdd(1)
            news.isLiked = 1
        }
        LikeShareView.helper.updateLikeShare(news, true)
        LikeShareView.helper.upLoadNewsLike(news)
        refresh()
        onClick(v, news, AnalyticsEvent.DETAIL_VIEW_CHANGE_LIKE)
    }
    shareView.setClickListener { v ->
        ViewUtils.shareNews(v.context, news)
        news.shareCount = news.shareCount + 1
        LikeShareView.helper.updateLikeShare(news, true)
        refresh()
        onClick(v, news, AnalyticsEvent.CLICK_SHARE_NEWS_DETAIL)
    }
    commentView.setClickListener { v ->
        CommentListActivity.start(v.context, news.objType, news.newsId, false)
        onClick(v, news, AnalyticsEvent.CLICK_NEW_LIST_COMMENT)
    }
}
