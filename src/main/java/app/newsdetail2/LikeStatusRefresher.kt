/*
 * Waits half a second, then on the main thread toggles the like view only if the activity's news
 * is marked not liked (isLiked 0). A null news is left untouched.
 */
package app.newsdetail2

import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 处理Like点赞相关
 */
internal class LikeStatusRefresher(private val activity: NewsDetailActivity){
    suspend fun refresh() {
        delay(500)
        withContext(Dispatchers.Main) {
            if (activity.news?.isLiked == 0) {
                activity.binding.likeShareView.toggleLike()
            }
        }
    }
}
