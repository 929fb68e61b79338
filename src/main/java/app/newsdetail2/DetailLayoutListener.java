/*
 * On each global layout, until the web-content fragment is marked bound, it asks the fragment to
 * check item visibility and then tests whether the scroll view can still scroll down. If it can,
 * the scrollbar is shown and the fragment is marked bound. Otherwise the scrollbar is hidden and
 * the fragment stays unbound, so the test repeats on the next layout.
 */
package app.newsdetail2;

import android.view.View;
import android.view.ViewTreeObserver;

import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment;

import kotlin.jvm.internal.Intrinsics;

import databinding.FragmentNewsWebContentBinding;

public final class DetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NewsContentWebFragment host;
    public final FragmentNewsWebContentBinding viewBinding;

    @Override
    public final void onGlobalLayout() {
        NewsContentWebFragment fragment = this.host;
        FragmentNewsWebContentBinding binding = this.viewBinding;
        int i = NewsContentWebFragment.NO_SCROLL_OFFSET;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$viewBinding");
        // Once the fragment is bound, later layouts do nothing, and the scrollbar keeps the state
        // set on the first layout where content overflowed.
        if (!fragment.isBoundToView()) {
            binding.scrollView.canScrollVertically(1);
            binding.scrollView.canScrollVertically(1);
            fragment.checkItemVisibility(0, false);
            // Direction 1 asks whether the view can scroll downward, which holds when content is
            // taller than the viewport.
            if (binding.scrollView.canScrollVertically(1)) {
                fragment.setBoundToView(true);
                View view = binding.scrollbar;
                Intrinsics.checkNotNullExpressionValue(view, "viewBinding.scrollbar");
                view.setVisibility(View.VISIBLE);
                return;
            }
            View view2 = binding.scrollbar;
            Intrinsics.checkNotNullExpressionValue(view2, "viewBinding.scrollbar");
            view2.setVisibility(View.INVISIBLE);
        }
    }

    public DetailLayoutListener(NewsContentWebFragment host, FragmentNewsWebContentBinding viewBinding) {
        this.host = host;
        this.viewBinding = viewBinding;
    }
}
