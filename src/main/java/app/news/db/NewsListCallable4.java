/*
 * Runs a Room query against the DAO's database and turns each result row into a News object,
 * returning them all as a list. The constructor only stores the DAO and the query, and call() does
 * the whole job in one pass: open a cursor, resolve every column index by name, walk the rows,
 * then close the cursor and release the query. Because the query is released at the end, an
 * instance is good for one call() only. The raw Callable types the result as Object, so callers
 * cast it to a list of News.
 */
package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.db.NewsDaoImpl;
import com.telrenia.android.localnews.model.News;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * With the raw Callable type the compiler never checks what call() returns, so a change to the
 * list's element type is not caught at the caller's cast.
 */
public final class NewsListCallable4
implements Callable {
    /**
     * Supplies the database the query runs on; call() reads only that field from it.
     */
    public final NewsDaoImpl dao;
    /**
     * Query to execute; call() releases it in its finally block, after which it must not be
     * executed again.
     */
    public final RoomSQLiteQuery query;

    /**
     * Only stores both references; no database work happens until call().
     */
    public NewsListCallable4(NewsDaoImpl newsDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = newsDaoImpl;
        this.query = roomSQLiteQuery;
    }

    // Reads every row into a News entry; the query is released once the cursor is closed.
    @Override
    public final Object call() throws Exception {
        // Passing false for maybeCopy makes Room return the live cursor rather than copying it
        // into memory first, and the null argument supplies no cancellation signal, so the query
        // cannot be cancelled through this call.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        // The try begins as soon as the cursor exists, so the finally block below can close it no
        // matter how the column lookups turn out.
        try {
            // Each index is resolved by name once, before the loop, so rows are then read by
            // position with no repeated lookups; getColumnIndexOrThrow throws
            // IllegalArgumentException for an absent column, so a result missing any of these 62
            // names fails before a single row is read.
            int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int orgImgUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "org_img_url");
            int imgUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int linkUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link_url");
            int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int newsTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_type");
            int likeCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "like_count");
            int publishTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publish_time");
            int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
            int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
            int mediaNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_name");
            int mediaIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_icon_url");
            int followedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "followed");
            int commentCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment_count");
            int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
            int isShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
            int mediaHomeUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_home_url");
            int contentTotalLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_total_length");
            int fullContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "full_content");
            int voiceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voice_id");
            int pushShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_shown");
            int thumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
            int topicIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
            int duplicateShowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duplicate_show");
            int hotWordFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot_word_flag");
            int shareCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "share_count");
            int isLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
            int readCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "read_count");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            int areaKeywordsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area_keywords");
            int imageSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_size");
            int hotCommentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot_comment");
            int isWebViewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_web_view");
            int articleTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "article_tags");
            int coverListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_list");
            int customInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "custom_info");
            int hotTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot_tags");
            int categoryTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_tags");
            int pushGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_group");
            int commentatorListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commentator_list");
            int lastReadTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_time");
            int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
            int resIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "res_id");
            int showFragmentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_fragment");
            int areaListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area_list");
            int summaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
            int objTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "obj_type");
            int userContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_content");
            int electionContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "election_content");
            int aiRewriteFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ai_rewrite_flag");
            int newsSourceTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_source_title");
            int dayTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "day_time");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int similarityFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "similarity_flag");
            // id and requestId are looked up like the rest but are not constructor arguments; they
            // are applied with setters after each News is built.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int requestIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
            // Capacity equals the row count, so the list never has to grow inside the loop; a
            // result with zero rows yields an empty list, not null. Example: three rows give
            // capacity 3 and exactly three elements.
            ArrayList<News> arrayList = new ArrayList<News>(cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext both advances and tests; it
            // returns false after the last row, which ends the loop.
            while (cursor.moveToNext()) {
                // Numeric columns such as news_id go straight into primitives with no isNull
                // check, unlike the text columns, so none of these values can come through as a
                // Java null.
                long newsId = cursor.getLong(newsIdIndex);
                // Each text column is guarded with isNull so that an SQL NULL maps explicitly to a
                // Java null.
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String orgImgUrl = cursor.isNull(orgImgUrlIndex) ? null : cursor.getString(orgImgUrlIndex);
                String imgUrl = cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex);
                String content = cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex);
                String linkUrl = cursor.isNull(linkUrlIndex) ? null : cursor.getString(linkUrlIndex);
                String author = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                String newsType = cursor.isNull(newsTypeIndex) ? null : cursor.getString(newsTypeIndex);
                // Counts and flags are read with getInt, while publish_time and the other time
                // columns use getLong so that values needing more than 32 bits are kept whole.
                int likeCount = cursor.getInt(likeCountIndex);
                long publishTime = cursor.getLong(publishTimeIndex);
                String videoId = cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex);
                int mediaId = cursor.getInt(mediaIdIndex);
                String mediaName = cursor.isNull(mediaNameIndex) ? null : cursor.getString(mediaNameIndex);
                String mediaIconUrl = cursor.isNull(mediaIconUrlIndex) ? null : cursor.getString(mediaIconUrlIndex);
                int followed = cursor.getInt(followedIndex);
                int commentCount = cursor.getInt(commentCountIndex);
                int isRead = cursor.getInt(isReadIndex);
                int isShown = cursor.getInt(isShownIndex);
                String mediaHomeUrl = cursor.isNull(mediaHomeUrlIndex) ? null : cursor.getString(mediaHomeUrlIndex);
                int contentTotalLength = cursor.getInt(contentTotalLengthIndex);
                String fullContent = cursor.isNull(fullContentIndex) ? null : cursor.getString(fullContentIndex);
                String voiceId = cursor.isNull(voiceIdIndex) ? null : cursor.getString(voiceIdIndex);
                int pushShown = cursor.getInt(pushShownIndex);
                String thumbnailUrl = cursor.isNull(thumbnailUrlIndex) ? null : cursor.getString(thumbnailUrlIndex);
                String topicId = cursor.isNull(topicIdIndex) ? null : cursor.getString(topicIdIndex);
                int duplicateShow = cursor.getInt(duplicateShowIndex);
                int hotWordFlag = cursor.getInt(hotWordFlagIndex);
                int shareCount = cursor.getInt(shareCountIndex);
                int isLiked = cursor.getInt(isLikedIndex);
                int readCount = cursor.getInt(readCountIndex);
                long createTime = cursor.getLong(createTimeIndex);
                long updateTime = cursor.getLong(updateTimeIndex);
                String tags = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                int categoryId = cursor.getInt(categoryIdIndex);
                String areaKeywords = cursor.isNull(areaKeywordsIndex) ? null : cursor.getString(areaKeywordsIndex);
                String imageSize = cursor.isNull(imageSizeIndex) ? null : cursor.getString(imageSizeIndex);
                String hotComment = cursor.isNull(hotCommentIndex) ? null : cursor.getString(hotCommentIndex);
                int isWebView = cursor.getInt(isWebViewIndex);
                String articleTags = cursor.isNull(articleTagsIndex) ? null : cursor.getString(articleTagsIndex);
                String coverList = cursor.isNull(coverListIndex) ? null : cursor.getString(coverListIndex);
                String customInfo = cursor.isNull(customInfoIndex) ? null : cursor.getString(customInfoIndex);
                String hotTags = cursor.isNull(hotTagsIndex) ? null : cursor.getString(hotTagsIndex);
                String categoryTags = cursor.isNull(categoryTagsIndex) ? null : cursor.getString(categoryTagsIndex);
                int pushGroup = cursor.getInt(pushGroupIndex);
                String commentatorList = cursor.isNull(commentatorListIndex) ? null : cursor.getString(commentatorListIndex);
                long lastReadTime = cursor.getLong(lastReadTimeIndex);
                int contentType = cursor.getInt(contentTypeIndex);
                int resId = cursor.getInt(resIdIndex);
                int showFragment = cursor.getInt(showFragmentIndex);
                String areaList = cursor.isNull(areaListIndex) ? null : cursor.getString(areaListIndex);
                String summary = cursor.isNull(summaryIndex) ? null : cursor.getString(summaryIndex);
                int objType = cursor.getInt(objTypeIndex);
                String userContent = cursor.isNull(userContentIndex) ? null : cursor.getString(userContentIndex);
                String electionContent = cursor.isNull(electionContentIndex) ? null : cursor.getString(electionContentIndex);
                int aiRewriteFlag = cursor.getInt(aiRewriteFlagIndex);
                String newsSourceTitle = cursor.isNull(newsSourceTitleIndex) ? null : cursor.getString(newsSourceTitleIndex);
                long dayTime = cursor.getLong(dayTimeIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                int similarityFlag = cursor.getInt(similarityFlagIndex);
                // The constructor takes these 60 values by position, in the same order as the
                // reads above; many neighbouring arguments share type int or String, so a swapped
                // pair still compiles and silently moves data into the wrong field.
                News news = new News(newsId, title, orgImgUrl, imgUrl, content, linkUrl, author, type, newsType, likeCount, publishTime, videoId, mediaId, mediaName, mediaIconUrl, followed, commentCount, isRead, isShown, mediaHomeUrl, contentTotalLength, fullContent, voiceId, pushShown, thumbnailUrl, topicId, duplicateShow, hotWordFlag, shareCount, isLiked, readCount, createTime, updateTime, tags, categoryId, areaKeywords, imageSize, hotComment, isWebView, articleTags, coverList, customInfo, hotTags, categoryTags, pushGroup, commentatorList, lastReadTime, contentType, resId, showFragment, areaList, summary, objType, userContent, electionContent, aiRewriteFlag, newsSourceTitle, dayTime, description, similarityFlag);
                // id has its own column, separate from news_id, and is set after construction.
                news.setId(cursor.getLong(idIndex));
                // requestId is the one text value applied after construction; a NULL in that
                // column leaves the News with a null requestId.
                news.setRequestId(cursor.isNull(requestIdIndex) ? null : cursor.getString(requestIdIndex));
                // Rows are appended in cursor order, so the list keeps whatever ordering the
                // query's SQL imposes.
                arrayList.add(news);
            }
            // Returning from inside try still runs the finally block first. The caller gets the
            // list only after the cursor is closed and query.release() has run.
            return arrayList;
        }
        finally {
            // This runs on a normal return and on any exception from the reads. The cursor is
            // always closed before query.release() is called.
            cursor.close();
            // release() returns the query object to Room's shared pool, where other code may
            // acquire it again, so this instance must not run call() a second time.
            this.query.release();
        }
    }
}
