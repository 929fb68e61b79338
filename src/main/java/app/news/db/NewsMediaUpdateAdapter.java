package app.news.db;

import com.telrenia.android.localnews.model.NewsMedia;

/**
 * Binds a NewsMedia into an UPDATE OR REPLACE of all 22 columns, matched on its own media_id.
 */
public final class NewsMediaUpdateAdapter extends e2.k_2 {
    public NewsMediaUpdateAdapter(e2.g0_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        // SET includes media_id, bound to the same value as the WHERE id, so an update never moves
        // a row to another id. OR REPLACE means that if the new values clash with another row on a
        // unique column, that row is deleted instead of the update failing.
        return "UPDATE OR REPLACE `news_media` SET `media_id` = ?,`name` = ?,`category_top_id` = ?,`category_id` = ?,`icon_url` = ?,`home_url` = ?,`about` = ?,`contact` = ?,`order_num` = ?,`recommend` = ?,`recommend_order_num` = ?,`show_flag` = ?,`follow` = ?,`locale` = ?,`insert_time` = ?,`area1` = ?,`area2` = ?,`area3` = ?,`category_recommend` = ?,`status` = ?,`sequence` = ?,`language` = ? WHERE `media_id` = ?";
    }

    @Override
    public final void d(k2.f_2 stmt, Object o) {
        NewsMedia value = (NewsMedia) o;
        stmt.d0(1, value.getMediaId());
        if (value.getMediaName() == null) {
            stmt.q0(2);
        } else {
            stmt.V(2, value.getMediaName());
        }
        stmt.d0(3, value.getCategoryTopId());
        stmt.d0(4, value.getCategoryId());
        if (value.getIconUrl() == null) {
            stmt.q0(5);
        } else {
            stmt.V(5, value.getIconUrl());
        }
        if (value.getHomeUrl() == null) {
            stmt.q0(6);
        } else {
            stmt.V(6, value.getHomeUrl());
        }
        if (value.getAbout() == null) {
            stmt.q0(7);
        } else {
            stmt.V(7, value.getAbout());
        }
        if (value.getContact() == null) {
            stmt.q0(8);
        } else {
            stmt.V(8, value.getContact());
        }
        stmt.d0(9, value.getOrderNum());
        stmt.d0(10, value.getRecommend());
        stmt.d0(11, value.getRecommendOrderNum());
        stmt.d0(12, value.getShowFlag());
        stmt.d0(13, value.getFollow());
        if (value.getLocale() == null) {
            stmt.q0(14);
        } else {
            stmt.V(14, value.getLocale());
        }
        if (value.getInsertTime() == null) {
            stmt.q0(15);
        } else {
            stmt.V(15, value.getInsertTime());
        }
        // getCountry, getProvince and getCity fill area1, area2 and area3 (placeholders 16 to 18).
        if (value.getCountry() == null) {
            stmt.q0(16);
        } else {
            stmt.V(16, value.getCountry());
        }
        if (value.getProvince() == null) {
            stmt.q0(17);
        } else {
            stmt.V(17, value.getProvince());
        }
        if (value.getCity() == null) {
            stmt.q0(18);
        } else {
            stmt.V(18, value.getCity());
        }
        stmt.d0(19, value.getCategoryRecommend());
        stmt.d0(20, value.getStatus());
        stmt.d0(21, value.getSequence());
        if (value.getLanguage() == null) {
            stmt.q0(22);
        } else {
            stmt.V(22, value.getLanguage());
        }
        // Placeholder 23 is the WHERE id and repeats placeholder 1.
        stmt.d0(23, value.getMediaId());
    }
}
