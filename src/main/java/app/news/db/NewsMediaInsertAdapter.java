/*
 * Supplies Room the INSERT OR REPLACE for one news_media row and binds all 22 columns from a
 * NewsMedia, so insertMedia can write a whole object in one statement. bind() fills placeholder n
 * from the getter for the n-th column: ints through bindLong, and strings through bindString, or
 * bindNull when the getter returns null.
 */
package app.news.db;

import com.telrenia.android.localnews.model.NewsMedia;

public final class NewsMediaInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public NewsMediaInsertAdapter(androidx.room.RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // The column list and the placeholder numbers in bind() must stay in step: the n-th column
        // takes placeholder n. OR REPLACE deletes a row that conflicts on a unique column and
        // inserts the new one, so nothing is kept from the old row.
        return "INSERT OR REPLACE INTO `news_media` (`media_id`,`name`,`category_top_id`,`category_id`,`icon_url`,`home_url`,`about`,`contact`,`order_num`,`recommend`,`recommend_order_num`,`show_flag`,`follow`,`locale`,`insert_time`,`area1`,`area2`,`area3`,`category_recommend`,`status`,`sequence`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Room calls bind() with the entity for each insert; o must be a NewsMedia, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object o) {
        NewsMedia value = (NewsMedia) o;
        stmt.bindLong(1, value.getMediaId());
        // Each nullable getter is called twice, once for the check and once for the value, so a
        // getter must return the same value both times.
        if (value.getMediaName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getMediaName());
        }
        stmt.bindLong(3, value.getCategoryTopId());
        stmt.bindLong(4, value.getCategoryId());
        if (value.getIconUrl() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getIconUrl());
        }
        if (value.getHomeUrl() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getHomeUrl());
        }
        if (value.getAbout() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getAbout());
        }
        if (value.getContact() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getContact());
        }
        stmt.bindLong(9, value.getOrderNum());
        stmt.bindLong(10, value.getRecommend());
        stmt.bindLong(11, value.getRecommendOrderNum());
        stmt.bindLong(12, value.getShowFlag());
        // follow is written as the object holds it; nothing here forces it to 1.
        stmt.bindLong(13, value.getFollow());
        if (value.getLocale() == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindString(14, value.getLocale());
        }
        if (value.getInsertTime() == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindString(15, value.getInsertTime());
        }
        // getCountry, getProvince and getCity fill area1, area2 and area3. The DAO's query
        // mappings pass those same columns back to the constructor at the matching positions.
        if (value.getCountry() == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, value.getCountry());
        }
        if (value.getProvince() == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindString(17, value.getProvince());
        }
        if (value.getCity() == null) {
            stmt.bindNull(18);
        } else {
            stmt.bindString(18, value.getCity());
        }
        stmt.bindLong(19, value.getCategoryRecommend());
        stmt.bindLong(20, value.getStatus());
        // sequence is bound as given; the queries in the DAO never filter or sort on it.
        stmt.bindLong(21, value.getSequence());
        if (value.getLanguage() == null) {
            stmt.bindNull(22);
        } else {
            stmt.bindString(22, value.getLanguage());
        }
    }
}
