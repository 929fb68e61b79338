/*
 * Drives three timed loops over Android Handler messages, with kind choosing which fragment target
 * is cast to. Kind 0 selects ConsumeCategoryFragment, 1 selects LocalNewsFragment, and any other
 * value selects NewsContentHtmlFragment. The first two drain a queue of pending refreshes one
 * entry at a time. A busy flag on the fragment decides between waiting and starting the next load,
 * and each start re-posts message 1 so the drain continues. The third ticks once a second to
 * update a voice player's seek bar and time label while playback runs.
 */
package app.feed;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.telrenia.android.localnews.network.rsp.ConsumeCategory;

import kotlin.jvm.internal.Intrinsics;

import app.newsdetail2.NewsContentHtmlFragment;

import java.util.ArrayList;

import databinding.FragmentConsumeCategoryBinding;
import databinding.NewsListBinding;
import databinding.VoicePlayerBinding;

import app.home.LocalTopNewsTaskKt;
import app.home.NewsViewModel;


import adapter.LoadMoreScrollListener;

import app.foryou.LocalNewsFragment;



import app.deeplink.CoroutineErrorHandler;

import app.base.BaseFragment;

/**
 * Handler callback shared by several fragments. Refresh requests are queued and,
 * while a load is still running, the message is re-posted after a short delay.
 */
public final class DelayedMessageHandler implements Handler.Callback {
    /**
     * Must match the target's class; a mismatched pairing fails with ClassCastException on the
     * first message.
     */
    public final int kind;
    public final BaseFragment target;

    public DelayedMessageHandler(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.target = baseFragment;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        int i = this.kind;
        SwipeRefreshLayout swipeRefreshLayout = null;
        switch (i) {
            case 0: {
                ConsumeCategoryFragment consumeCategoryFragment = (ConsumeCategoryFragment)this.target;
                Intrinsics.checkNotNullParameter(consumeCategoryFragment, "this$0");
                Intrinsics.checkNotNullParameter(message, "it");
                // getLoading() is the busy flag. While it holds, the pending message 1 is replaced
                // by one 50 ms later, so polling repeats without stacking copies.
                if (consumeCategoryFragment.getLoading()) {
                    consumeCategoryFragment.getHandler().removeMessages(1);
                    consumeCategoryFragment.getHandler().sendEmptyMessageDelayed(1, 50L);
                } else if ((Integer)consumeCategoryFragment.getTaskQueue().poll() != null) {
                    View view = consumeCategoryFragment.getNoNetworkView();
                    if (view != null) {
                        // Hides the no-network view (8 is View.GONE) before the new load.
                        view.setVisibility(8);
                    }
                    // Marking the fragment loading first makes the re-posted message wait until
                    // the flag is cleared.
                    consumeCategoryFragment.setLoading(true);
                    ListAdapter listAdapter = consumeCategoryFragment.getAdapter();
                    if (listAdapter != null) {
                        // The list is emptied and both refresh indicators are switched on before
                        // the coupon request starts.
                        listAdapter.submitList(new ArrayList());
                    }
                    consumeCategoryFragment.getRefresher().setRefreshing(true);
                    FragmentConsumeCategoryBinding couponBinding = (FragmentConsumeCategoryBinding)consumeCategoryFragment.getBinding();
                    if (couponBinding != null) {
                        swipeRefreshLayout = couponBinding.swipeRefresh;
                    }
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                    LoadMoreScrollListener loadMoreScrollListener = consumeCategoryFragment.getListLoader();
                    if (loadMoreScrollListener != null) {
                        loadMoreScrollListener.resetState();
                    }
                    ConsumeCategory consumeCategory = consumeCategoryFragment.getCategory();
                    if (consumeCategory != null) {
                        // The category is reloaded with a new empty list and the flag true.
                        consumeCategoryFragment.getRefresher().loadCoupons(consumeCategory, new ArrayList<>(), true);
                    }
                    consumeCategoryFragment.getHandler().removeMessages(1);
                    consumeCategoryFragment.getHandler().sendEmptyMessageDelayed(1, 50L);
                }
                // When the flag is clear and the queue is empty, poll() yields null and nothing is
                // re-posted, ending the loop until message 1 is sent again. Returning false lets
                // the Handler's own handleMessage run too, per the Handler.Callback contract.
                return false;
            }
            case 1: {
                LocalNewsFragment localNewsFragment = (LocalNewsFragment)this.target;
                Intrinsics.checkNotNullParameter(localNewsFragment, "this$0");
                Intrinsics.checkNotNullParameter(message, "it");
                // In this branch getReachedEnd() plays the busy-flag role: it is set to true when
                // a refresh starts, and while it is true message 1 is re-sent after 50 ms.
                if (localNewsFragment.getReachedEnd()) {
                    localNewsFragment.getRefreshHandler().removeMessages(1);
                    localNewsFragment.getRefreshHandler().sendEmptyMessageDelayed(1, 50L);
                } else if ((Integer)localNewsFragment.getPendingRefreshes().poll() != null) {
                    // Each entry taken from getPendingRefreshes() starts one refresh, and an empty
                    // queue ends the loop with nothing re-posted.
                    localNewsFragment.setReachedEnd(true);
                    NewsListBinding newsListBinding = (NewsListBinding)localNewsFragment.getBinding();
                    if (newsListBinding != null) {
                        newsListBinding.swipeRefresh.setRefreshing(true);
                    }
                    LoadMoreScrollListener scrollListener = localNewsFragment.scrollListener;
                    if (scrollListener != null) {
                        scrollListener.resetState();
                    }
                    // The local news load and LocalTopNewsTask both start on each dequeued refresh. The
                    // task runs in the view model's scope with CoroutineErrorHandler added to the
                    // context.
                    localNewsFragment.getViewModel().loadLocalNews(0);
                    NewsViewModel newsViewModel = localNewsFragment.getViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(newsViewModel),
                            Dispatchers.getIO().plus(new CoroutineErrorHandler()), CoroutineStart.DEFAULT,
                            (scope, continuation) -> LocalTopNewsTaskKt.getLocalTopNews(newsViewModel, continuation));
                    localNewsFragment.getRefreshHandler().removeMessages(1);
                    localNewsFragment.getRefreshHandler().sendEmptyMessageDelayed(1, 50L);
                }
                return false;
            }
            default: {
                NewsContentHtmlFragment newsContentHtmlFragment = (NewsContentHtmlFragment)this.target;
                Intrinsics.checkNotNullParameter(newsContentHtmlFragment, "this$0");
                Intrinsics.checkNotNullParameter(message, "it");
                VoicePlayerBinding voicePlayerBinding = newsContentHtmlFragment.getVoicePlayerBinding();
                // Without a voice player binding the tick is dropped and no follow-up is sent.
                if (voicePlayerBinding != null) {
                    SimpleExoPlayer simpleExoPlayer = newsContentHtmlFragment.getPlayer();
                    if (simpleExoPlayer != null && simpleExoPlayer.isPlaying()) {
                        long currentPosition = simpleExoPlayer.getCurrentPosition();
                        // The position is a duration: whole minutes and seconds, past an hour too.
                        String format = String.format("%02d:%02d", currentPosition / 60000, currentPosition / 1000 % 60);
                        // Example: at 3,725,000 ms the label reads "62:05" (3725000 / 60000 = 62,
                        // 3725 % 60 = 5). The seek bar gets 3725, so its scale is whole seconds.
                        long seconds = simpleExoPlayer.getCurrentPosition() / 1000;
                        voicePlayerBinding.seekBar.setProgress((int)seconds);
                        // The label joins the elapsed time with the fragment's getTimeText() after
                        // a slash.
                        voicePlayerBinding.timeText.setText(format + '/' + newsContentHtmlFragment.getTimeText());
                        // Update the progress again in one second
                        newsContentHtmlFragment.getHandler().sendEmptyMessageDelayed(message.what, 1000L);
                    } else {
                        // When the player is missing or paused, no follow-up is sent, so the
                        // one-second ticking stops until a new message arrives.
                        return true;
                    }
                }
                // Returning true consumes the message, so the Handler's own handleMessage is
                // skipped for progress ticks.
                return true;
            }
        }
    }
}
