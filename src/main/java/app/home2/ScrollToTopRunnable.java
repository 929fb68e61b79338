/*
 * Scrolls LocalNewsFragment's news list back to the top when run, if needScrollTop is set. Both
 * BooleanRef flags are shared with the code that created the runnable and are read only at run
 * time, so changes made after posting still count. Scrolling also zeroes the paginator's tracked
 * distance. When isAddLayNews is set, a second scroll to item 0 is made through ViewUtils.
 */
package app.home2;

import androidx.recyclerview.widget.RecyclerView;

import adapter.LoadMoreScrollListener;

import app.deeplink.ViewUtils;

import databinding.FragmentNorLocalBinding;

import kotlin.jvm.internal.Ref.BooleanRef;

public final class ScrollToTopRunnable implements Runnable {

    public final BooleanRef needScrollTop;

    public final LocalNewsFragment fragment;

    public final BooleanRef isAddLayNews;

    public ScrollToTopRunnable(BooleanRef needScrollTop, LocalNewsFragment localNewsFragment, BooleanRef isAddLayNews) {
        this.needScrollTop = needScrollTop;
        this.fragment = localNewsFragment;
        this.isAddLayNews = isAddLayNews;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView;
        BooleanRef needScrollTop = this.needScrollTop;
        LocalNewsFragment localNewsFragment = this.fragment;
        BooleanRef isAddLayNews = this.isAddLayNews;
        LocalNewsFragment.Companion companion = LocalNewsFragment.Companion;
        if (needScrollTop.element) {
            FragmentNorLocalBinding fragmentNorLocalBinding = (FragmentNorLocalBinding) localNewsFragment.getBinding();
            // Every binding access is null-checked; with no binding the scroll is skipped, but the
            // paginator is still reset.
            if (fragmentNorLocalBinding != null && (recyclerView = fragmentNorLocalBinding.list) != null) {
                recyclerView.scrollToPosition(0);
            }
            LoadMoreScrollListener loadMoreScrollListener = localNewsFragment.scrollPaginator;
            if (loadMoreScrollListener != null) {
                loadMoreScrollListener.setScrolledDistance(0);
            }
            if (isAddLayNews.element) {
                FragmentNorLocalBinding fragmentNorLocalBinding2 = (FragmentNorLocalBinding) localNewsFragment.getBinding();
                RecyclerView recyclerView2 = fragmentNorLocalBinding2 != null ? fragmentNorLocalBinding2.list : null;
                if (recyclerView2 != null) {
                    ViewUtils.scrollToItem(recyclerView2, 0);
                }
            }
        }
    }
}
