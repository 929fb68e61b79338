/*
 * Drives LocalNewsFragment's city news reload queue through message 1 on its handler. Each message
 * does one of three things: if a load is running it waits 50 ms, if pendingRequests is empty it
 * stops, and otherwise it starts one reload and polls again 50 ms later. This way queued requests
 * are served one at a time.
 */
package app.home2;

import android.os.Handler;
import android.os.Message;

import adapter.LoadMoreScrollListener;

import databinding.FragmentNorLocalBinding;

import app.home.NewsViewModel;

public final class CityPollCallback implements Handler.Callback {

    public final LocalNewsFragment fragment;

    public CityPollCallback(LocalNewsFragment localNewsFragment) {
        this.fragment = localNewsFragment;
    }

    @Override
    public final boolean handleMessage(Message message) {
        LocalNewsFragment localNewsFragment = this.fragment;
        LocalNewsFragment.Companion companion = LocalNewsFragment.Companion;
        if (localNewsFragment.isLoading) {
            // a load is still running, check again shortly
            localNewsFragment.getMHandler().removeMessages(1);
            localNewsFragment.getMHandler().sendEmptyMessageDelayed(1, 50L);
            return false;
        }
        // The polled entry itself is not used; each entry triggers one reload. An empty queue ends
        // polling because no new message is posted.
        if (localNewsFragment.pendingRequests.poll() == null) {
            return false;
        }
        localNewsFragment.isLoading = true;
        FragmentNorLocalBinding fragmentNorLocalBinding = (FragmentNorLocalBinding) localNewsFragment.getBinding();
        if (fragmentNorLocalBinding != null) {
            fragmentNorLocalBinding.swipeRefresh.setRefreshing(true);
        }
        LoadMoreScrollListener loadMoreScrollListener = localNewsFragment.scrollPaginator;
        if (loadMoreScrollListener != null) {
            loadMoreScrollListener.resetState();
        }
        NewsViewModel newsViewModel = localNewsFragment.getViewModel();
        String cityId = localNewsFragment.getCityId();
        String cityName = localNewsFragment.getCityName();
        newsViewModel.loadCityRecommend(cityId, cityName, 0);
        // Removing any queued message 1 before posting keeps only one poll pending.
        localNewsFragment.getMHandler().removeMessages(1);
        localNewsFragment.getMHandler().sendEmptyMessageDelayed(1, 50L);
        // Returning false lets the Handler also run its own handleMessage, as Handler.Callback
        // defines.
        return false;
    }
}
