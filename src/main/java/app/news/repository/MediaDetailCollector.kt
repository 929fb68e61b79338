/*
 * Turns each page snapshot of news from an upstream flow into media detail items, wrapping every
 * news item and putting one header in front before handing the result downstream.
 */
package app.news.repository

import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import androidx.paging.map
import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.flow.FlowCollector

class MediaDetailCollector(
    private val collector: FlowCollector<PagingData<MediaDetailModel>>,
    private val repository: DbNewsRepository,
    private val mediaId: Int,
    private val name: String,
    private val logo: String,
    private val url: String
) : FlowCollector<PagingData<News>> {

    override suspend fun emit(value: PagingData<News>) {
        // Mapping is lazy over the paging data, so items are wrapped as pages load.
        val paging: PagingData<MediaDetailModel> = value.map { MediaDetailModel.MediaNewsItem(it) }
        // Looked up anew for every emitted PagingData, so each snapshot costs one repository call
        // and picks up the media stored at that moment.
        val media = repository.getMediaById(mediaId)
        // Without stored media info an offline header is shown instead
        val result = if (media == null) {
            paging.insertHeaderItem(MediaDetailModel.MediaOfflineItem(mediaId, name, logo, url))
        } else {
            paging.insertHeaderItem(MediaDetailModel.MediaHeaderItem(media))
        }
        collector.emit(result)
    }
}
