/*
 * Wraps the tag of each followed item from the repository in a FeedTag.NormalTag and posts the
 * whole list to the view model's topics.
 */
package app.settings

import adapter.FeedTag
import app.dalrovio.NewsTagRepository

class LoadTopicsCoroutine(private val viewModel: TopicsManagerViewModel) {

    suspend fun run() {
        val tagList = arrayListOf<FeedTag.NormalTag>()
        NewsTagRepository.getFollow().forEach {
            tagList.add(FeedTag.NormalTag(it.tag))
        }
        viewModel.topics.postValue(tagList)
    }
}
