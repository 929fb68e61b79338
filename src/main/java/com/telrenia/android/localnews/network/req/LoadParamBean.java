package com.telrenia.android.localnews.network.req;

/**
 * Where a news list that opened a detail stands, so the detail can keep reading from it: the
 * list's token or key, its page, the newest time seen, whether more pages follow, and the city of
 * a city list.
 */
public final class LoadParamBean {
    private String reqToken;
    private int page;
    private long maxTime;
    private boolean hasNext = true;
    private String cityId = "";

    public LoadParamBean(String reqToken, int page, long maxTime) {
        this.reqToken = reqToken;
        this.page = page;
        this.maxTime = maxTime;
    }

    public String getReqToken() {
        return reqToken;
    }

    public void setReqToken(String reqToken) {
        this.reqToken = reqToken;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public long getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public boolean getHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
