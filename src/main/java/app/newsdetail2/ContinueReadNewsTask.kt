/*
 * Loads the continue-reading list for one news item and publishes it through the view model. It
 * first reads the stored auth model and, under the US election flag, fetches election data once.
 * It then clears continueNewsIds and refills it from the exact list it posts to newsList, dropping
 * ids already in readNewsIds.
 */
package app.newsdetail2

import json.JsonConverter
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV

class ContinueReadNewsTask(
    private val news: News,
    private val viewModel: NewsDetailViewModel,
    private val parameter: ContinueNewsParameter,
) {
    suspend fun run() {
        with(news) {
            // A missing key or any storage error becomes an empty string.
            val authJson = try {
                MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
            } catch (e: Exception) {
                ""
            }
            // Parse errors become null, which skips the election step below.
            val authModel = try {
                JsonConverter.getGson().fromJson(authJson, AuthModel::class.java)
            } catch (e: Exception) {
                null
            }
            authModel?.apply {
                if (electionFlag == "US") {
                    // Fetched only while nothing is cached on the view model, so repeated runs
                    // reuse it.
                    if (viewModel.electionH2hModel == null) {
                        viewModel.electionH2hModel = viewModel.getElection(news.newsId)
                    }
                }
            }
            viewModel.continueNewsIds.clear()
            // A nonzero fromNewsId appends the repository's continue list after the continue news,
            // in that order; zero uses the continue news alone.
            if (parameter.fromNewsId != 0L) {
                ArrayList<News>().apply {
                    viewModel.repository.getContinueNews(news, parameter).filter {
                        !viewModel.readNewsIds.contains(it.newsId)
                    }.let {
                        addAll(it)
                    }
                    viewModel.repository.getContinueNewsList(parameter).filter {
                        !viewModel.readNewsIds.contains(it.newsId)
                    }.let {
                        addAll(it)
                    }
                }.onEach {
                    viewModel.continueNewsIds.add(it.newsId)
                }.also {
                    viewModel.newsList.postValue(it)
                }
            } else {
                viewModel.repository.getContinueNews(news, parameter).filter {
                    !viewModel.readNewsIds.contains(it.newsId)
                }.onEach {
                    viewModel.continueNewsIds.add(it.newsId)
                }.also {
                    viewModel.newsList.postValue(it)
                }
            }
        }
    }
}
