/*
 * Handles scrolling on the news link screen. It records the web view's vertical offset on the
 * activity and hides the more-news action once the page moves vertically. It also starts an
 * idle-scroll detector coroutine on the IO dispatcher in the activity's lifecycle scope, at most
 * once.
 */
package app.newsdetail2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Dispatchers;

import android.view.View;

import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import databinding.ActivityNewsLinkBinding;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.LongRef;

import kotlinx.coroutines.Job;

public final class NewsLinkScrollListener implements View.OnScrollChangeListener {
    public final NewsLinkActivity activity;

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        boolean moreNewsVisible = false;
        NewsLinkActivity host = this.activity;
        NewsLinkActivity.Companion companion = NewsLinkActivity.Companion;
        View contentView = host.webView;
        // The offset is read from the web view rather than from the view that sent the event, and
        // falls back to 0 when the web view is null.
        host.lastScrollY = contentView != null ? contentView.getScrollY() : 0;
        // Events with no vertical change leave the button and the detector untouched.
        if (!(scrollY == oldScrollY)) {
            View view2 = ((ActivityNewsLinkBinding) host.getBinding()).actionMoreNews;
            Intrinsics.checkNotNullExpressionValue(view2, "binding.actionMoreNews");
            if (view2.getVisibility() == View.VISIBLE) {
                moreNewsVisible = true;
            }
            if (moreNewsVisible) {
                View view3 = ((ActivityNewsLinkBinding) host.getBinding()).actionMoreNews;
                Intrinsics.checkNotNullExpressionValue(view3, "binding.actionMoreNews");
                view3.setVisibility(View.GONE);
            }
            boolean isScrollIdleMonitorStarted = host.isDetecting;
            boolean hasReachedBottomEver = host.hasReachedBottomEver;
            // isDetecting is set before the launch, so further scroll events do not start a second
            // detector; once the bottom has been reached, no detector starts at all.
            if (!isScrollIdleMonitorStarted && !hasReachedBottomEver) {
                host.isDetecting = true;
                // The start time, in wall-clock milliseconds, and a counter are wrapped in Ref
                // holders, which the detector coroutine can read and change.
                LongRef longRef = new LongRef();
                longRef.element = System.currentTimeMillis();
                IntRef intRef = new IntRef();
                Job idleMonitorJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(host), Dispatchers.getIO(), CoroutineStart.DEFAULT, new IdleScrollDetector(host, longRef, intRef));
                host.scrollIdleJob = idleMonitorJob;
                Objects.toString(idleMonitorJob);
            }
        }
    }

    public NewsLinkScrollListener(NewsLinkActivity newslinkactivity) {
        this.activity = newslinkactivity;
    }
}
