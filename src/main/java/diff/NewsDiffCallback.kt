package diff

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.TopNewsModel

/** Rows of the top news list: the same news (or ad slot, or end row) is the same item. */
class NewsDiffCallback : DiffUtil.ItemCallback<TopNewsModel>() {
    override fun areItemsTheSame(oldItem: TopNewsModel, newItem: TopNewsModel): Boolean = when {
        oldItem is TopNewsModel.HottestNews && newItem is TopNewsModel.HottestNews -> oldItem.news.newsId == newItem.news.newsId
        oldItem is TopNewsModel.TopNews && newItem is TopNewsModel.TopNews -> oldItem.news.newsId == newItem.news.newsId
        oldItem is TopNewsModel.SearchTopNews && newItem is TopNewsModel.SearchTopNews -> oldItem.news.newsId == newItem.news.newsId
        else -> oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: TopNewsModel, newItem: TopNewsModel): Boolean = oldItem == newItem
}
