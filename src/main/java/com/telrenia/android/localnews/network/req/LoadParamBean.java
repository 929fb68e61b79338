/*
 * Parcelable holder of a list's paging position that is passed between screens. writeToParcel
 * writes the five fields in a fixed order, and CREATOR reads them back in that same order: the
 * three constructor fields first, then hasNext and cityId. Both sequences must change together, or
 * every later field is read into the wrong slot.
 */
package com.telrenia.android.localnews.network.req;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a news list that opened a detail stands, so the detail can keep reading from it: the
 * list's token or key, its page, the newest time seen, whether more pages follow, and the city of
 * a city list.
 */
public final class LoadParamBean implements Parcelable {
    private String reqToken;
    private int page;
    private long maxTime;
    /**
     * Starts true, so a new bean assumes more pages follow until a load says otherwise.
     */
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reqToken);
        dest.writeInt(page);
        dest.writeLong(maxTime);
        // Stored as an int, with 1 for true; createFromParcel treats any other value as false.
        dest.writeInt(hasNext ? 1 : 0);
        dest.writeString(cityId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoadParamBean> CREATOR = new Creator<LoadParamBean>() {
        @Override
        public LoadParamBean createFromParcel(Parcel source) {
            // Java evaluates these arguments left to right, so they take the first string, int and
            // long exactly as writeToParcel wrote them.
            LoadParamBean bean = new LoadParamBean(source.readString(), source.readInt(), source.readLong());
            bean.hasNext = source.readInt() == 1;
            bean.cityId = source.readString();
            return bean;
        }

        @Override
        public LoadParamBean[] newArray(int size) {
            return new LoadParamBean[size];
        }
    };
}
