/*
 * Adapts a flow of news paging data into a flow of media detail paging data by collecting the
 * upstream through a MediaDetailCollector.
 */
package app.news.repository

import androidx.paging.PagingData
import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MediaDetailFlow(
    private val upstream: Flow<PagingData<News>>,
    private val repository: DbNewsRepository,
    private val mediaId: Int,
    private val name: String,
    private val logo: String,
    private val url: String
) : Flow<PagingData<MediaDetailModel>> {

    override suspend fun collect(collector: FlowCollector<PagingData<MediaDetailModel>>) {
        // Each collect call starts a fresh upstream collection with a new collector, and nothing
        // runs before collect is called.
        upstream.collect(MediaDetailCollector(collector, repository, mediaId, name, logo, url))
    }
}
