package app.home.follow

import android.view.View
import android.view.ViewStub
import adapter.RecommendMediaAdapter
import databinding.EmptyStateBinding

/** Binds the follow list's empty state once inflated: a list of recommended media to follow. */
class EmptyInflateListener(private val fragment: FollowNewsFragment) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View) {
        val empty = EmptyStateBinding.bind(inflated)
        val onClick = FollowItemClickHandler(fragment)
        empty.list.adapter = RecommendMediaAdapter { view, data, type -> if (data != null) onClick(view, data, type) }
        fragment.emptyBinding = empty
    }
}
