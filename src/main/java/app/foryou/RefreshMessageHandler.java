package app.foryou;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.LoadMoreScrollListener;

import databinding.ForyouBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class RefreshMessageHandler implements Handler.Callback {
    public final LatestNewsFragment owner;
    public RefreshMessageHandler(LatestNewsFragment owner) { this.owner = owner; }
    /**
     * isPaused serves as the busy flag for the 50 ms throttle. A new refresh hides the empty view,
     * clears the list, sets page to 1 and lets the headlines be asked again. It also stamps
     * lastRefreshTime before loadPage, so the load starts from the reset state. Each message consumes at most one queued token.
     */
    @Override public final boolean handleMessage(Message msg) { LatestNewsFragment fragment = owner; int tag = LatestNewsFragment.TAG_VALUE; Intrinsics.checkNotNullParameter(fragment, "this$0"); Intrinsics.checkNotNullParameter(msg, "it"); if(fragment.isPaused()) { fragment.getMainHandler().removeMessages(1); fragment.getMainHandler().sendEmptyMessageDelayed(1, 50L); } else if(((Integer) fragment.getPendingRefreshQueue().poll()) != null) { View empty = fragment.getEmptyView(); if(empty != null) empty.setVisibility(View.GONE); fragment.setPaused(true); ListAdapter adapter = fragment.adapter; if(adapter != null) adapter.submitList(new ArrayList<>()); fragment.getViewModel().isRefreshing = true; fragment.getViewModel().setHeadLinesFlag(true); ForyouBinding binding = (ForyouBinding) fragment.getBinding(); SwipeRefreshLayout layout = binding == null ? null : binding.refreshLayout; if(layout != null) layout.setRefreshing(true); fragment.setPage(1); LoadMoreScrollListener tracker = fragment.getScrollListener(); if(tracker != null) tracker.resetState(); fragment.getViewModel().lastRefreshTime = System.currentTimeMillis(); fragment.getViewModel().headLinesNews(fragment.getPage()); fragment.getMainHandler().removeMessages(1); fragment.getMainHandler().sendEmptyMessageDelayed(1, 50L); } return false; }
}
