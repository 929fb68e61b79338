/*
 * Applies the scroll decisions held in shared Ref holders to the local news list when run. The
 * refs are read at run time, so values changed after posting still count.
 */
package app.foryou;

import androidx.recyclerview.widget.RecyclerView;

import adapter.LoadMoreScrollListener;

import app.deeplink.ViewUtils;

import databinding.NewsListBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.IntRef;

public final class ScrollAndAddRunnable implements Runnable {
    public final BooleanRef needScrollTop;
    public final LocalNewsFragment owner;
    public final BooleanRef isAddLayNews;
    public final IntRef postIndex;
    public ScrollAndAddRunnable(BooleanRef needScrollTop, LocalNewsFragment owner, BooleanRef isAddLayNews, IntRef postIndex) { this.needScrollTop = needScrollTop; this.owner = owner; this.isAddLayNews = isAddLayNews; this.postIndex = postIndex; }
    /**
     * When needScrollTop is set, the list jumps to position 0 and the scroll listener's distance
     * is zeroed; when isAddLayNews is set, the list then scrolls to postIndex. If both are set,
     * the index scroll runs last and decides the final position. Either step is skipped when the
     * binding or the list is null.
     */
    @Override public final void run() { BooleanRef needScroll = needScrollTop; LocalNewsFragment fragment = owner; BooleanRef addLayNews = isAddLayNews; IntRef index = postIndex; Intrinsics.checkNotNullParameter(needScroll, "$needScrollTop"); Intrinsics.checkNotNullParameter(fragment, "this$0"); Intrinsics.checkNotNullParameter(addLayNews, "$isAddLayNews"); Intrinsics.checkNotNullParameter(index, "$postIndex"); if(needScroll.element) { NewsListBinding binding = (NewsListBinding) fragment.getBinding(); RecyclerView rv = binding != null ? binding.list : null; if(rv != null) { rv.scrollToPosition(0); } LoadMoreScrollListener listener = fragment.scrollListener; if(listener != null) { listener.setScrolledDistance(0); } } if(addLayNews.element) { NewsListBinding binding = (NewsListBinding) fragment.getBinding(); RecyclerView rv = binding != null ? binding.list : null; if(rv != null) { ViewUtils.scrollToPosition(rv, index.element); } } }
}
