package com.telrenia.android.localnews.network.rsp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A news category under top category categoryTopId, with its name per language and the countries
 * it is offered in. check marks it chosen in the preference screen.
 */
public final class NewsCategory {
    @SerializedName("id")
    private final int id;
    @SerializedName("category_top_id")
    private final int categoryTopId;
    @SerializedName("names")
    private final ArrayList<CategoryName> names;
    @SerializedName("order_num")
    private final int orderNum;
    @SerializedName("countries")
    private final List<String> countries;
    private transient boolean check;

    public NewsCategory(int id, int categoryTopId, ArrayList<CategoryName> names, int orderNum) {
        this.id = id;
        this.categoryTopId = categoryTopId;
        this.names = names;
        this.orderNum = orderNum;
        this.countries = Collections.emptyList();
    }

    public int getId() {
        return id;
    }

    public int getCategoryTopId() {
        return categoryTopId;
    }

    public ArrayList<CategoryName> getNames() {
        return names == null ? new ArrayList<>() : names;
    }

    public int getOrderNum() {
        return orderNum;
    }

    /** The countries it is offered in; none when the data names none. */
    public List<String> getCountries() {
        return countries == null ? Collections.emptyList() : countries;
    }

    /** The name to show: Brazilian Portuguese, else the default, else the first. */
    public String getName() {
        return CategoryNames.INSTANCE.pick(getNames());
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NewsCategory)) return false;
        NewsCategory other = (NewsCategory) o;
        return id == other.id && categoryTopId == other.categoryTopId && orderNum == other.orderNum
                && getNames().equals(other.getNames());
    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + categoryTopId;
        result = 31 * result + orderNum;
        result = 31 * result + getNames().hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "NewsCategory(id=" + id + ", categoryTopId=" + categoryTopId + ", name=" + getName() + ")";
    }
}
