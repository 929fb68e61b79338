/*
 * On each global layout, until the content fragment is marked bound, it triggers a visibility
 * check and then sets the scrollbar from whether the list can scroll further down. If it can, the
 * scrollbar is shown and the fragment is bound; if not, the scrollbar is hidden and the fragment
 * stays unbound, so short content is tested again on later layouts.
 */
package app.newsdetail2;

import android.view.View;
import android.view.ViewTreeObserver;

import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment;

import kotlin.jvm.internal.Intrinsics;

import databinding.NewsContentHtmlBinding;

public final class ScrollbarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NewsContentFragment host;
    public final NewsContentHtmlBinding viewBinding;

    @Override
    public final void onGlobalLayout() {
        NewsContentFragment fragment = this.host;
        NewsContentHtmlBinding binding = this.viewBinding;
        int zeroPosition = NewsContentFragment.ZERO_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$viewBinding");
        // After the fragment is bound, later layout passes return at once.
        if (!fragment.isBoundToView()) {
            binding.listContent.canScrollVertically(1);
            binding.listContent.canScrollVertically(1);
            fragment.checkItemVisibility(0, false);
            // For example, a list taller than its viewport can scroll down, so the scrollbar
            // appears; a list that fits entirely cannot, so the scrollbar is hidden.
            if (binding.listContent.canScrollVertically(1)) {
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

    public ScrollbarLayoutListener(NewsContentFragment host, NewsContentHtmlBinding viewBinding) {
        this.host = host;
        this.viewBinding = viewBinding;
    }
}
