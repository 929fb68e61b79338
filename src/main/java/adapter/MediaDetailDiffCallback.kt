/*
 * Tells DiffUtil how to compare entries of a media detail list made of header, news and offline
 * items.
 */
package adapter

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.MediaDetailModel

class MediaDetailDiffCallback: DiffUtil.ItemCallback<MediaDetailModel>() {
    @JvmField
    val payloadMarker = Any()

    /**
     * Identity relies on equality of the models themselves, so it follows whatever equals
     * MediaDetailModel defines.
     */
    override fun areItemsTheSame(oldItem: MediaDetailModel, newItem: MediaDetailModel): Boolean {
        return oldItem == newItem
    }

    /**
     * Returns the single payloadMarker of this instance when contents differ, so the change
     * arrives as a payload instead of a plain rebind.
     */
    override fun getChangePayload(oldItem: MediaDetailModel, newItem: MediaDetailModel): Any? {
        return if (!areContentsTheSame(oldItem, newItem)) {
            payloadMarker
        } else {
            null
        }
    }

    /**
     * Items of different kinds never match, and offline items match on mediaId alone.
     */
    override fun areContentsTheSame(oldItem: MediaDetailModel, newItem: MediaDetailModel): Boolean {
        return if (oldItem is MediaDetailModel.MediaHeaderItem && newItem is MediaDetailModel.MediaHeaderItem) {
            oldItem.newsMedia.getContentSame(newItem.newsMedia)
        } else if (oldItem is MediaDetailModel.MediaNewsItem && newItem is MediaDetailModel.MediaNewsItem) {
            newItem.news.getContentSame(oldItem.news)
        } else if (oldItem is MediaDetailModel.MediaOfflineItem && newItem is MediaDetailModel.MediaOfflineItem) {
            newItem.mediaId == oldItem.mediaId
        } else false
    }
}
