/*
 * Defines the closed set of tag kinds a feed can carry, each a data class wrapping either plain
 * text or a response model; only CategoryTag has a mutable field, follow.
 */
package adapter

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.network.rsp.SubjectResp

sealed class FeedTag {

    data class NormalTag(
        val tag: String,
    ) : FeedTag()

    data class CategoryTag(
        val tag: String,
        val categoryId: Int,
        var follow: Int,
    ) : FeedTag()

    data class AreaTag(
        val keyWord: AreaKeyWord
    ) : FeedTag()

    data class MediaTag(
        val tag: String,
        val news: News
    ) : FeedTag()

    data class SubjectTag(
        val subject: SubjectResp,
    ) : FeedTag()

}
