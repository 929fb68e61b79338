package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The load-more listener of a list that is handed its list; without a loader it only shows and
 * hides the back-to-top view (its events come "From" "List").
 */
class LoadMoreHelper(list: RecyclerView?, backTopView: View?, onLoadMore: OnLoadMoreListener?) :
    LoadMoreScrollListener("List", onLoadMore ?: {}, backTopView)
