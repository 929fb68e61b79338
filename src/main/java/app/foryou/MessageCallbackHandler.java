/*
 * Drives a throttled refresh loop on message 1 for one of two fragments, chosen by kind: 0 means
 * ForYouFragment, anything else HostFragment. While a load is in progress, the message is
 * re-posted every 50 ms. Once the fragment is idle, one pending token is polled; if there is one,
 * it starts a new refresh and keeps the loop going. With nothing queued and nothing loading, no
 * message is re-posted, so the loop stops until something sends message 1 again.
 */
package app.foryou;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.LoadMoreScrollListener;
import adapter.FeedNewsAdapter;

import app.base.BaseFragment;

import databinding.ForyouBinding;
import databinding.HostBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import news.search.events.HostFragment;

public final class MessageCallbackHandler implements Handler.Callback {
    public final int kind;
    public final BaseFragment owner;
    public MessageCallbackHandler(BaseFragment owner, int kind) { this.kind = kind; this.owner = owner; }
    /**
     * Calling removeMessages before each re-post keeps at most one message 1 pending. Returning
     * false lets the Handler's own handleMessage run as well. The HostFragment branch clears the
     * list before loading and throws if its adapter was never set.
     */
    @Override public final boolean handleMessage(Message msg) { switch(kind) { case 0: { ForYouFragment fragment = (ForYouFragment) owner; Intrinsics.checkNotNullParameter(fragment, "this$0"); Intrinsics.checkNotNullParameter(msg, "it"); if(fragment.isActive()) { fragment.getHandler().removeMessages(1); fragment.getHandler().sendEmptyMessageDelayed(1, 50L); } else if(((Integer) fragment.getPendingMessages().poll()) != null) { fragment.setActive(true); fragment.getViewModel().isRefreshing = true; ForyouBinding binding = (ForyouBinding) fragment.getBinding(); SwipeRefreshLayout layout = binding == null ? null : binding.refreshLayout; if(layout != null) layout.setRefreshing(true); LoadMoreScrollListener tracker = fragment.getExposureTracker(); if(tracker != null) tracker.resetState(); FeedNewsAdapter adapter = fragment.getAdapter(); if(adapter != null) adapter.setShowForyouHeader(true); fragment.getViewModel().foryouNews(0); fragment.getHandler().removeMessages(1); fragment.getHandler().sendEmptyMessageDelayed(1, 50L); } return false; } default: { HostFragment fragment = (HostFragment) owner; int key = HostFragment.MESSAGE_WHAT; Intrinsics.checkNotNullParameter(fragment, "this$0"); Intrinsics.checkNotNullParameter(msg, "it"); if(fragment.isLoading) { fragment.handler.removeMessages(1); fragment.handler.sendEmptyMessageDelayed(1, 50L); } else if(((Integer) fragment.pendingQueue.poll()) != null) { fragment.isLoading = true; ListAdapter adapter = fragment.adapter; if(adapter == null) { Intrinsics.throwUninitializedPropertyAccessException("mAdapter"); throw null; } adapter.submitList(new ArrayList<>()); fragment.isRefreshing = true; HostBinding binding = (HostBinding) fragment.getBinding(); SwipeRefreshLayout layout = binding == null ? null : binding.refreshLayout; if(layout != null) layout.setRefreshing(true); LoadMoreScrollListener more = fragment.loadMoreListener; if(more != null) more.resetState(); fragment.getViewModel().loadData(fragment.pendingKeywords, true, fragment.keyword); fragment.handler.removeMessages(1); fragment.handler.sendEmptyMessageDelayed(1, 50L); } return false; } } }
}
