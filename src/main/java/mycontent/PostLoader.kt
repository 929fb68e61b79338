package mycontent

import androidx.lifecycle.MutableLiveData
import app.news.repository.NewsRepository
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import kotlinx.coroutines.flow.first
import network.NewsApiClient

/**
 * Resolves one post by id for the comments and posts tabs: the stored copy first, else the server's (/api/ugc/getDetail),
 * stored as a post and read back. Each path ends by posting to fullNews, an item or null.
 */
class PostLoader(
    private val repository: NewsRepository,
    private val loading: MutableLiveData<Boolean>,
    private val fullNews: MutableLiveData<News?>,
    private val newsId: Long
) {
    constructor(viewModel: MyContentCommentViewModel, newsId: Long) :
        this(viewModel.repository, viewModel.loading, viewModel.fullNews, newsId)

    suspend fun load() {
        val local = repository.getNewsById(newsId)
        if (local != null) {
            fullNews.postValue(local)
            return
        }
        loading.postValue(true)
        val news = try {
            NewsApiClient.instance.getUgcDetailInfo(hashMapOf("news_id" to newsId.toString())).first().takeIf { it.isCodeOk() }?.data?.news
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        loading.postValue(false)
        if (news == null) {
            fullNews.postValue(null)
            return
        }
        news.objType = ObjTypeEnum.Post.type
        repository.insertNews(news)
        fullNews.postValue(repository.getNewsById(news.newsId))
    }
}
