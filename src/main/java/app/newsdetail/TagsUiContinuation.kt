package app.newsdetail

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import adapter.FeedTag
import adapter.TagAdapter

/**
 * Shows the tags on the main thread and watches the detail page's visibility.
 */
class TagsUiContinuation(
    private val tags: ArrayList<FeedTag>,
    private val holder: MoreContentViewHolder,
    private val originList: ArrayList<AreaKeyWord>,
    private val uiList: ArrayList<AreaKeyWord>
) {

    fun apply() {
        // Hides the tag row when there are no tags; the adapter is still set either way.
        if (tags.isEmpty()) {
            holder.binding.tags.isGone = true
        } else {
            holder.binding.tags.isVisible = true
        }
        holder.binding.tags.adapter = TagAdapter(
            tags, holder.onClickLister, "NewsDetail"
        )
        val activity = holder.context
        // Only NewsDetailActivity exposes the visibility LiveData. The observer of this view's
        // previous bind is removed; observing with the activity as owner removes the observer
        // when it is destroyed.
        if (activity is NewsDetailActivity) {
            (holder.binding.tags.tag as? Observer<Boolean>)?.let {
                activity.pageVisibleLiveData.removeObserver(it)
            }
            activity.pageVisibleLiveData.observe(activity, Observer(
                FollowChangeObserver(originList, uiList)).also { holder.binding.tags.tag = it })
        }
    }

}
