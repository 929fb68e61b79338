package mycontent

import com.telrenia.android.localnews.model.ObjTypeEnum
import kotlinx.coroutines.flow.first
import network.NewsApiClient

/**
 * Resolves one post by id for the comments tab: the stored copy first, else the server's (/api/ugc/getDetail), stored
 * as a post and read back. Each path ends by posting to fullNews, an item or null.
 */
class PostLoader(private val viewModel: MyContentCommentViewModel, private val newsId: Long) {

    suspend fun load() {
        val local = viewModel.repository.getNewsById(newsId)
        if (local != null) {
            viewModel.fullNews.postValue(local)
            return
        }
        viewModel.loading.postValue(true)
        val news = try {
            NewsApiClient.instance.getUgcDetailInfo(hashMapOf("news_id" to newsId.toString())).first().takeIf { it.isCodeOk() }?.data?.news
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        viewModel.loading.postValue(false)
        if (news == null) {
            viewModel.fullNews.postValue(null)
            return
        }
        news.objType = ObjTypeEnum.Post.type
        viewModel.repository.insertNews(news)
        viewModel.fullNews.postValue(viewModel.repository.getNewsById(news.newsId))
    }
}
