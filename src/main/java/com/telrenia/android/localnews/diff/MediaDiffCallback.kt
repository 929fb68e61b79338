package com.telrenia.android.localnews.diff

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.NewsMedia

/** Media rows: the same media id is the same row. */
class MediaDiffCallback : DiffUtil.ItemCallback<NewsMedia>() {
    override fun areItemsTheSame(oldItem: NewsMedia, newItem: NewsMedia) = oldItem.mediaId == newItem.mediaId

    override fun areContentsTheSame(oldItem: NewsMedia, newItem: NewsMedia) = oldItem == newItem
}
