package com.telrenia.android.localnews.model;

import java.util.List;

/**
 * One load of a news list for the screen: its rows, the page (loadKey) it answers, and whether
 * the network failed (noNetWork) and the user should be told (notifyNoNetwork). The fields are
 * public and have accessors, as its users read and write it both ways.
 */
public final class NewsLiveData {
    public List<NewsModel> news;
    public int loadKey;
    public boolean noNetWork;
    public boolean notifyNoNetwork;

    public NewsLiveData(List<NewsModel> news, int loadKey) {
        this.news = news;
        this.loadKey = loadKey;
    }

    public List<NewsModel> getNews() {
        return news;
    }

    public void setNews(List<NewsModel> news) {
        this.news = news;
    }

    /** The rows, as the list users call them. */
    public List<NewsModel> getList() {
        return news;
    }

    public int getLoadKey() {
        return loadKey;
    }

    public void setLoadKey(int loadKey) {
        this.loadKey = loadKey;
    }

    public boolean isNoNetWork() {
        return noNetWork;
    }

    public void setNoNetWork(boolean noNetWork) {
        this.noNetWork = noNetWork;
    }

    public boolean isNotifyNoNetwork() {
        return notifyNoNetwork;
    }

    public void setNotifyNoNetwork(boolean notifyNoNetwork) {
        this.notifyNoNetwork = notifyNoNetwork;
    }
}
