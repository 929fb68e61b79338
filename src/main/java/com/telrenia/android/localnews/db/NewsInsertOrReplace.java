/*
 * Writes News objects into the news table through Room's insertion adapter. Room compiles the SQL
 * from createQuery, and for each entity calls bind to fill its 62 placeholders from the getters
 * before running the insert. The column names are the same ones NewsCursorMapper looks up when
 * reading. INSERT OR REPLACE means a row that clashes with an existing one on a unique or primary
 * key deletes that row and takes its place, rather than failing.
 */
package com.telrenia.android.localnews.db;

import com.telrenia.android.localnews.model.News;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds no per-entity state; each entity is written purely through bind.
 */
public final class NewsInsertOrReplace extends EntityInsertionAdapter<News> {
    public NewsInsertOrReplace(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The number of placeholders must equal the number of columns (62), or preparing the
        // statement fails. For id, nullif(?, 0) stores NULL when the bound value is 0 and stores
        // any other value unchanged, so 17 is stored as 17.
        return "INSERT OR REPLACE INTO `news` (`news_id`,`title`,`org_img_url`,`img_url`,`content`,`link_url`,`author`,`type`,`news_type`,`like_count`,`publish_time`,`video_id`,`media_id`,`media_name`,`media_icon_url`,`followed`,`comment_count`,`is_read`,`is_shown`,`media_home_url`,`content_total_length`,`full_content`,`voice_id`,`push_shown`,`thumbnail_url`,`topic_id`,`duplicate_show`,`hot_word_flag`,`share_count`,`is_liked`,`read_count`,`create_time`,`update_time`,`tags`,`category_id`,`area_keywords`,`image_size`,`hot_comment`,`is_web_view`,`article_tags`,`cover_list`,`custom_info`,`hot_tags`,`category_tags`,`push_group`,`commentator_list`,`last_read_time`,`content_type`,`res_id`,`show_fragment`,`area_list`,`summary`,`obj_type`,`user_content`,`election_content`,`ai_rewrite_flag`,`news_source_title`,`day_time`,`description`,`similarity_flag`,`id`,`requestId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)";
    }

    /**
     * Placeholders are 1-based and numbered in column-list order: 1 is news_id and 62 is
     * requestId. Adding a column means renumbering every index after it, in step with the SQL.
     */
    @Override
    public final void bind(SupportSQLiteStatement stmt, News entity) {
        stmt.bindLong(1, entity.getNewsId());
        // bindString does not accept null, so each nullable text getter is checked first and
        // bindNull is used instead. For example, a News with no title binds NULL at index 2.
        if (entity.getTitle() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, entity.getTitle());
        }
        if (entity.getOrgImgUrl() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, entity.getOrgImgUrl());
        }
        if (entity.getImgUrl() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, entity.getImgUrl());
        }
        if (entity.getContent() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, entity.getContent());
        }
        if (entity.getLinkUrl() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, entity.getLinkUrl());
        }
        if (entity.getAuthor() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, entity.getAuthor());
        }
        if (entity.getType() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, entity.getType());
        }
        if (entity.getNewsType() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, entity.getNewsType());
        }
        // Numeric getters go straight to bindLong with no null check; int values widen to long
        // without loss.
        stmt.bindLong(10, entity.getLikeCount());
        stmt.bindLong(11, entity.getPublishTime());
        if (entity.getVideoId() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, entity.getVideoId());
        }
        stmt.bindLong(13, entity.getMediaId());
        if (entity.getMediaName() == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindString(14, entity.getMediaName());
        }
        if (entity.getMediaIconUrl() == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindString(15, entity.getMediaIconUrl());
        }
        stmt.bindLong(16, entity.getFollowed());
        stmt.bindLong(17, entity.getCommentCount());
        // isRead, isShown, isLiked and isWebView return numbers, since bindLong takes them
        // directly, and they are stored as those numbers.
        stmt.bindLong(18, entity.isRead());
        stmt.bindLong(19, entity.isShown());
        if (entity.getMediaHomeUrl() == null) {
            stmt.bindNull(20);
        } else {
            stmt.bindString(20, entity.getMediaHomeUrl());
        }
        stmt.bindLong(21, entity.getContentLength());
        if (entity.getFullContent() == null) {
            stmt.bindNull(22);
        } else {
            stmt.bindString(22, entity.getFullContent());
        }
        if (entity.getVoiceId() == null) {
            stmt.bindNull(23);
        } else {
            stmt.bindString(23, entity.getVoiceId());
        }
        stmt.bindLong(24, entity.getPushShown());
        if (entity.getThumbnailUrl() == null) {
            stmt.bindNull(25);
        } else {
            stmt.bindString(25, entity.getThumbnailUrl());
        }
        if (entity.getTopicId() == null) {
            stmt.bindNull(26);
        } else {
            stmt.bindString(26, entity.getTopicId());
        }
        stmt.bindLong(27, entity.getDuplicateShow());
        stmt.bindLong(28, entity.getHotWordFlag());
        stmt.bindLong(29, entity.getShareCount());
        stmt.bindLong(30, entity.isLiked());
        stmt.bindLong(31, entity.getReadCount());
        stmt.bindLong(32, entity.getCreateTime());
        stmt.bindLong(33, entity.getUpdateTime());
        if (entity.getTags() == null) {
            stmt.bindNull(34);
        } else {
            stmt.bindString(34, entity.getTags());
        }
        stmt.bindLong(35, entity.getCategoryId());
        if (entity.getAreaKeywords() == null) {
            stmt.bindNull(36);
        } else {
            stmt.bindString(36, entity.getAreaKeywords());
        }
        if (entity.getImageSize() == null) {
            stmt.bindNull(37);
        } else {
            stmt.bindString(37, entity.getImageSize());
        }
        if (entity.getHotCommentJson() == null) {
            stmt.bindNull(38);
        } else {
            stmt.bindString(38, entity.getHotCommentJson());
        }
        stmt.bindLong(39, entity.isWebView());
        if (entity.getArticleTag() == null) {
            stmt.bindNull(40);
        } else {
            stmt.bindString(40, entity.getArticleTag());
        }
        if (entity.getCoverListJson() == null) {
            stmt.bindNull(41);
        } else {
            stmt.bindString(41, entity.getCoverListJson());
        }
        if (entity.getCustomInfoJson() == null) {
            stmt.bindNull(42);
        } else {
            stmt.bindString(42, entity.getCustomInfoJson());
        }
        if (entity.getHotTags() == null) {
            stmt.bindNull(43);
        } else {
            stmt.bindString(43, entity.getHotTags());
        }
        if (entity.getCategoryTags() == null) {
            stmt.bindNull(44);
        } else {
            stmt.bindString(44, entity.getCategoryTags());
        }
        stmt.bindLong(45, entity.getPushGroup());
        if (entity.getCommentatorListJson() == null) {
            stmt.bindNull(46);
        } else {
            stmt.bindString(46, entity.getCommentatorListJson());
        }
        stmt.bindLong(47, entity.getLastReadTime());
        stmt.bindLong(48, entity.getShowContentType());
        stmt.bindLong(49, entity.getResId());
        stmt.bindLong(50, entity.getShowFragment());
        if (entity.getAreaListJson() == null) {
            stmt.bindNull(51);
        } else {
            stmt.bindString(51, entity.getAreaListJson());
        }
        if (entity.getSummary() == null) {
            stmt.bindNull(52);
        } else {
            stmt.bindString(52, entity.getSummary());
        }
        stmt.bindLong(53, entity.getObjType());
        if (entity.getUserContentJson() == null) {
            stmt.bindNull(54);
        } else {
            stmt.bindString(54, entity.getUserContentJson());
        }
        if (entity.getElectionContentJson() == null) {
            stmt.bindNull(55);
        } else {
            stmt.bindString(55, entity.getElectionContentJson());
        }
        stmt.bindLong(56, entity.getAiNewsFlag());
        if (entity.getNewsSourceTitle() == null) {
            stmt.bindNull(57);
        } else {
            stmt.bindString(57, entity.getNewsSourceTitle());
        }
        stmt.bindLong(58, entity.getDayTime());
        if (entity.getDescription() == null) {
            stmt.bindNull(59);
        } else {
            stmt.bindString(59, entity.getDescription());
        }
        stmt.bindLong(60, entity.getSimilarityFlag());
        // Bound into nullif(?, 0), so an entity whose getId returns 0 stores NULL in the id
        // column.
        stmt.bindLong(61, entity.getId());
        // requestId is last, at 62, matching its place at the end of the column list.
        if (entity.getRequestId() == null) {
            stmt.bindNull(62);
        } else {
            stmt.bindString(62, entity.getRequestId());
        }
    }
}
