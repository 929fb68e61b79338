/*
 * On every scroll change in the web-content fragment's view tree, it rechecks item visibility
 * whenever part of the list content is on screen.
 */
package app.newsdetail2;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment;

import kotlin.jvm.internal.Intrinsics;

import databinding.FragmentNewsWebContentBinding;

public final class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {
    public final FragmentNewsWebContentBinding viewBinding;
    public final NewsContentWebFragment host;

    @Override
    public final void onScrollChanged() {
        FragmentNewsWebContentBinding binding = this.viewBinding;
        NewsContentWebFragment fragment = this.host;
        int i = NewsContentWebFragment.NO_SCROLL_OFFSET;
        Intrinsics.checkNotNullParameter(binding, "$viewBinding");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // getGlobalVisibleRect returns false when no part of the list is visible, so scrolling
        // that keeps the list off screen skips the check; the rectangle itself is discarded.
        if (binding.listContent.getGlobalVisibleRect(new Rect())) {
            fragment.checkItemVisibility(0, true);
        }
    }

    public ScrollVisibilityListener(FragmentNewsWebContentBinding viewBinding, NewsContentWebFragment host) {
        this.viewBinding = viewBinding;
        this.host = host;
    }
}
