/*
 * Writes a whole News object back over the news row whose id matches, through Room's update
 * adapter. createQuery supplies an UPDATE OR REPLACE with 62 column assignments and a WHERE on id,
 * and bind fills all 63 placeholders from the object's getters in that same order. Room compiles
 * the query once and then, for each entity, calls bind and executes it, so the column order in the
 * SQL and the indices in bind must stay in lockstep. Under OR REPLACE, a uniqueness conflict
 * caused by the new values deletes the conflicting row instead of failing the update.
 */
package com.telrenia.android.localnews.db;

import com.telrenia.android.localnews.model.News;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room's base class acquires the compiled statement, calls bind and executes it for each entity
 * passed to its handle methods, then releases it for reuse.
 */
public final class NewsUpdateAdapter extends EntityDeletionOrUpdateAdapter<News> {
    public NewsUpdateAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Placeholder n is the n-th column in the SET list, e.g. 18 is is_read and 61 is id, and
        // the 63rd is the WHERE key, so adding or moving a column shifts every later index in
        // bind.
        String _query = "UPDATE OR REPLACE `news` SET `news_id` = ?,`title` = ?,`org_img_url` = ?,`img_url` = ?,`content` = ?,`link_url` = ?,`author` = ?,`type` = ?,`news_type` = ?,`like_count` = ?,`publish_time` = ?,`video_id` = ?,`media_id` = ?,`media_name` = ?,`media_icon_url` = ?,`followed` = ?,`comment_count` = ?,`is_read` = ?,`is_shown` = ?,`media_home_url` = ?,`content_total_length` = ?,`full_content` = ?,`voice_id` = ?,`push_shown` = ?,`thumbnail_url` = ?,`topic_id` = ?,`duplicate_show` = ?,`hot_word_flag` = ?,`share_count` = ?,`is_liked` = ?,`read_count` = ?,`create_time` = ?,`update_time` = ?,`tags` = ?,`category_id` = ?,`area_keywords` = ?,`image_size` = ?,`hot_comment` = ?,`is_web_view` = ?,`article_tags` = ?,`cover_list` = ?,`custom_info` = ?,`hot_tags` = ?,`category_tags` = ?,`push_group` = ?,`commentator_list` = ?,`last_read_time` = ?,`content_type` = ?,`res_id` = ?,`show_fragment` = ?,`area_list` = ?,`summary` = ?,`obj_type` = ?,`user_content` = ?,`election_content` = ?,`ai_rewrite_flag` = ?,`news_source_title` = ?,`day_time` = ?,`description` = ?,`similarity_flag` = ?,`id` = ?,`requestId` = ? WHERE `id` = ?";
        return _query;
    }

    @Override
    public final void bind(final SupportSQLiteStatement stmt, final News value) {
        // news_id is bound directly as a long with no NULL path, while each nullable text column
        // below goes through a null check so a missing value is stored as SQL NULL rather than
        // passed to bindString.
        stmt.bindLong(1, value.getNewsId());
        if (value.getTitle() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getTitle());
        }
        if (value.getOrgImgUrl() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getOrgImgUrl());
        }
        if (value.getImgUrl() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getImgUrl());
        }
        if (value.getContent() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getContent());
        }
        if (value.getLinkUrl() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getLinkUrl());
        }
        if (value.getAuthor() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getAuthor());
        }
        if (value.getType() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getType());
        }
        if (value.getNewsType() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.getNewsType());
        }
        // Numeric fields such as counts and times are bound straight with bindLong, with no NULL
        // path, so these columns always receive a number.
        stmt.bindLong(10, value.getLikeCount());
        stmt.bindLong(11, value.getPublishTime());
        if (value.getVideoId() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, value.getVideoId());
        }
        stmt.bindLong(13, value.getMediaId());
        if (value.getMediaName() == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindString(14, value.getMediaName());
        }
        if (value.getMediaIconUrl() == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindString(15, value.getMediaIconUrl());
        }
        stmt.bindLong(16, value.getFollowed());
        stmt.bindLong(17, value.getCommentCount());
        // is_read and is_shown are stored as integers; ResetReadStatusStatement later sets is_read
        // back to 0 on every row.
        stmt.bindLong(18, value.isRead());
        stmt.bindLong(19, value.isShown());
        if (value.getMediaHomeUrl() == null) {
            stmt.bindNull(20);
        } else {
            stmt.bindString(20, value.getMediaHomeUrl());
        }
        // content_total_length is filled from getContentLength, whose name differs from the
        // column, so renaming either side needs care.
        stmt.bindLong(21, value.getContentLength());
        if (value.getFullContent() == null) {
            stmt.bindNull(22);
        } else {
            stmt.bindString(22, value.getFullContent());
        }
        if (value.getVoiceId() == null) {
            stmt.bindNull(23);
        } else {
            stmt.bindString(23, value.getVoiceId());
        }
        // push_shown, like the other flags bound with bindLong, can never be written as NULL by
        // this adapter.
        stmt.bindLong(24, value.getPushShown());
        if (value.getThumbnailUrl() == null) {
            stmt.bindNull(25);
        } else {
            stmt.bindString(25, value.getThumbnailUrl());
        }
        if (value.getTopicId() == null) {
            stmt.bindNull(26);
        } else {
            stmt.bindString(26, value.getTopicId());
        }
        // duplicate_show through update_time fill seven consecutive numeric placeholders, 27 to
        // 33.
        stmt.bindLong(27, value.getDuplicateShow());
        stmt.bindLong(28, value.getHotWordFlag());
        stmt.bindLong(29, value.getShareCount());
        stmt.bindLong(30, value.isLiked());
        stmt.bindLong(31, value.getReadCount());
        stmt.bindLong(32, value.getCreateTime());
        stmt.bindLong(33, value.getUpdateTime());
        if (value.getTags() == null) {
            stmt.bindNull(34);
        } else {
            stmt.bindString(34, value.getTags());
        }
        stmt.bindLong(35, value.getCategoryId());
        if (value.getAreaKeywords() == null) {
            stmt.bindNull(36);
        } else {
            stmt.bindString(36, value.getAreaKeywords());
        }
        if (value.getImageSize() == null) {
            stmt.bindNull(37);
        } else {
            stmt.bindString(37, value.getImageSize());
        }
        // The columns fed from Json-named getters (hot_comment, cover_list, custom_info,
        // commentator_list, area_list, user_content, election_content) receive whatever text those
        // getters return; this adapter does no serialization of its own.
        if (value.getHotCommentJson() == null) {
            stmt.bindNull(38);
        } else {
            stmt.bindString(38, value.getHotCommentJson());
        }
        stmt.bindLong(39, value.isWebView());
        if (value.getArticleTag() == null) {
            stmt.bindNull(40);
        } else {
            stmt.bindString(40, value.getArticleTag());
        }
        if (value.getCoverListJson() == null) {
            stmt.bindNull(41);
        } else {
            stmt.bindString(41, value.getCoverListJson());
        }
        if (value.getCustomInfoJson() == null) {
            stmt.bindNull(42);
        } else {
            stmt.bindString(42, value.getCustomInfoJson());
        }
        if (value.getHotTags() == null) {
            stmt.bindNull(43);
        } else {
            stmt.bindString(43, value.getHotTags());
        }
        if (value.getCategoryTags() == null) {
            stmt.bindNull(44);
        } else {
            stmt.bindString(44, value.getCategoryTags());
        }
        stmt.bindLong(45, value.getPushGroup());
        if (value.getCommentatorListJson() == null) {
            stmt.bindNull(46);
        } else {
            stmt.bindString(46, value.getCommentatorListJson());
        }
        stmt.bindLong(47, value.getLastReadTime());
        // content_type is filled from getShowContentType, another column whose getter name
        // differs.
        stmt.bindLong(48, value.getShowContentType());
        stmt.bindLong(49, value.getResId());
        stmt.bindLong(50, value.getShowFragment());
        if (value.getAreaListJson() == null) {
            stmt.bindNull(51);
        } else {
            stmt.bindString(51, value.getAreaListJson());
        }
        if (value.getSummary() == null) {
            stmt.bindNull(52);
        } else {
            stmt.bindString(52, value.getSummary());
        }
        stmt.bindLong(53, value.getObjType());
        if (value.getUserContentJson() == null) {
            stmt.bindNull(54);
        } else {
            stmt.bindString(54, value.getUserContentJson());
        }
        if (value.getElectionContentJson() == null) {
            stmt.bindNull(55);
        } else {
            stmt.bindString(55, value.getElectionContentJson());
        }
        // ai_rewrite_flag is filled from getAiNewsFlag.
        stmt.bindLong(56, value.getAiNewsFlag());
        if (value.getNewsSourceTitle() == null) {
            stmt.bindNull(57);
        } else {
            stmt.bindString(57, value.getNewsSourceTitle());
        }
        stmt.bindLong(58, value.getDayTime());
        if (value.getDescription() == null) {
            stmt.bindNull(59);
        } else {
            stmt.bindString(59, value.getDescription());
        }
        stmt.bindLong(60, value.getSimilarityFlag());
        // Placeholder 61 writes id into the SET list with the same value the WHERE clause matches
        // on, so the row's key is rewritten to itself.
        stmt.bindLong(61, value.getId());
        if (value.getRequestId() == null) {
            stmt.bindNull(62);
        } else {
            stmt.bindString(62, value.getRequestId());
        }
        // The WHERE id = ? key is the last placeholder; an id not present in the table matches no
        // row and nothing changes.
        stmt.bindLong(63, value.getId());
    }
}
