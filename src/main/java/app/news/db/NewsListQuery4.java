/*
 * Runs one prepared Room query and turns each row of its result into a News object. The call takes
 * the database handle from the DAO it was given, opens a cursor, looks up every column's position
 * by name once, then walks the rows. Text columns are read with a null check, and numeric columns
 * are read directly. The values go to the News constructor by position, and then id and requestId
 * are set. The cursor is closed and the query released however the call ends, so one instance
 * serves a single call.
 */
package app.news.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.telrenia.android.localnews.db.NewsDaoImpl;
import com.telrenia.android.localnews.model.News;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A Callable, so the caller chooses the thread or executor the query runs on; nothing here
 * switches threads itself.
 */
public final class NewsListQuery4 implements Callable<List<News>> {
    /**
     * DAO whose RoomDatabase field supplies the connection; only that field is used.
     */
    public final NewsDaoImpl database;

    /**
     * Prepared statement with its arguments already bound; call() releases it at the end, so it
     * must not be reused afterwards.
     */
    public final RoomSQLiteQuery query;

    public NewsListQuery4(NewsDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    /**
     * Returns an empty list, not null, when no row matches; any exception from the query or a
     * missing column propagates to the caller after the finally block has cleaned up.
     */
    @Override
    public final List<News> call() throws Exception {
        // Copied to a local because the cursor below is also named query; later code must write
        // this.query to reach the statement.
        RoomSQLiteQuery roomQuery = this.query;
        RoomDatabase roomDatabase = this.database.database;
        // The false flag means the cursor is not copied first, and the null CancellationSignal
        // means this run cannot be cancelled through a signal.
        Cursor query = DBUtil.query(roomDatabase, roomQuery, false, null);

        try {
            // Each index is resolved once before the loop rather than per row; a missing column
            // name throws here, before any row is read.
            int newsIdIndex = CursorUtil.getColumnIndexOrThrow(query, "news_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
            int orgImgUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "org_img_url");
            int imgUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "img_url");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(query, "content");
            int linkUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "link_url");
            int authorIndex = CursorUtil.getColumnIndexOrThrow(query, "author");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
            int newsTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "news_type");
            int likeCountIndex = CursorUtil.getColumnIndexOrThrow(query, "like_count");
            int publishTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "publish_time");
            int videoIdIndex = CursorUtil.getColumnIndexOrThrow(query, "video_id");
            int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(query, "media_id");
            int mediaNameIndex = CursorUtil.getColumnIndexOrThrow(query, "media_name");
            int mediaIconUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "media_icon_url");
            int followedIndex = CursorUtil.getColumnIndexOrThrow(query, "followed");
            int commentCountIndex = CursorUtil.getColumnIndexOrThrow(query, "comment_count");
            int isReadIndex = CursorUtil.getColumnIndexOrThrow(query, "is_read");
            int isShownIndex = CursorUtil.getColumnIndexOrThrow(query, "is_shown");
            int mediaHomeUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "media_home_url");
            int contentTotalLengthIndex = CursorUtil.getColumnIndexOrThrow(query, "content_total_length");
            int fullContentIndex = CursorUtil.getColumnIndexOrThrow(query, "full_content");
            int voiceIdIndex = CursorUtil.getColumnIndexOrThrow(query, "voice_id");
            int pushShownIndex = CursorUtil.getColumnIndexOrThrow(query, "push_shown");
            int thumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "thumbnail_url");
            int topicIdIndex = CursorUtil.getColumnIndexOrThrow(query, "topic_id");
            int duplicateShowIndex = CursorUtil.getColumnIndexOrThrow(query, "duplicate_show");
            int hotWordFlagIndex = CursorUtil.getColumnIndexOrThrow(query, "hot_word_flag");
            int shareCountIndex = CursorUtil.getColumnIndexOrThrow(query, "share_count");
            int isLikedIndex = CursorUtil.getColumnIndexOrThrow(query, "is_liked");
            int readCountIndex = CursorUtil.getColumnIndexOrThrow(query, "read_count");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "update_time");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(query, "tags");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(query, "category_id");
            int areaKeywordsIndex = CursorUtil.getColumnIndexOrThrow(query, "area_keywords");
            int imageSizeIndex = CursorUtil.getColumnIndexOrThrow(query, "image_size");
            int hotCommentIndex = CursorUtil.getColumnIndexOrThrow(query, "hot_comment");
            int isWebViewIndex = CursorUtil.getColumnIndexOrThrow(query, "is_web_view");
            int articleTagsIndex = CursorUtil.getColumnIndexOrThrow(query, "article_tags");
            int coverListIndex = CursorUtil.getColumnIndexOrThrow(query, "cover_list");
            int customInfoIndex = CursorUtil.getColumnIndexOrThrow(query, "custom_info");
            int hotTagsIndex = CursorUtil.getColumnIndexOrThrow(query, "hot_tags");
            int categoryTagsIndex = CursorUtil.getColumnIndexOrThrow(query, "category_tags");
            int pushGroupIndex = CursorUtil.getColumnIndexOrThrow(query, "push_group");
            int commentatorListIndex = CursorUtil.getColumnIndexOrThrow(query, "commentator_list");
            int lastReadTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "last_read_time");
            int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(query,"content_type");
            int resIdIndex = CursorUtil.getColumnIndexOrThrow(query,"res_id");
            int showFragmentIndex = CursorUtil.getColumnIndexOrThrow(query,"show_fragment");
            int areaListIndex = CursorUtil.getColumnIndexOrThrow(query,"area_list");
            int summaryIndex = CursorUtil.getColumnIndexOrThrow(query,"summary");
            int objTypeIndex = CursorUtil.getColumnIndexOrThrow(query,"obj_type");
            int userContentIndex = CursorUtil.getColumnIndexOrThrow(query,"user_content");
            int electionContentIndex = CursorUtil.getColumnIndexOrThrow(query,"election_content");
            int aiRewriteFlagIndex = CursorUtil.getColumnIndexOrThrow(query,"ai_rewrite_flag");
            int newsSourceTitleIndex = CursorUtil.getColumnIndexOrThrow(query,"news_source_title");
            int dayTimeIndex = CursorUtil.getColumnIndexOrThrow(query,"day_time");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query,"description");
            int similarityFlagIndex = CursorUtil.getColumnIndexOrThrow(query,"similarity_flag");

            // id and requestId are looked up like the rest but are applied through setters after
            // construction, because the constructor takes no such parameters.
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int requestIdIndex = CursorUtil.getColumnIndexOrThrow(query, "requestId");

            // Sized from the row count, so a 3-row result allocates room for exactly 3 entries;
            // rows are added in cursor order, which is the order the SQL produces.
            ArrayList arrayList = new ArrayList<News>(query.getCount());
            while (query.moveToNext()) {
                // Read without a null check; a NULL news_id would come back as 0 from the SQLite
                // cursor rather than failing.
                long newsId = query.getLong(newsIdIndex);
                // Text columns follow this pattern: a SQL NULL becomes a Java null rather than an
                // empty string, so News fields may be null.
                String title = query.isNull(titleIndex) ? null : query.getString(titleIndex);
                String orgImgUrl = query.isNull(orgImgUrlIndex) ? null : query.getString(orgImgUrlIndex);
                String imgUrl = query.isNull(imgUrlIndex) ? null : query.getString(imgUrlIndex);
                String content = query.isNull(contentIndex) ? null : query.getString(contentIndex);
                String linkUrl = query.isNull(linkUrlIndex) ? null : query.getString(linkUrlIndex);
                String author = query.isNull(authorIndex) ? null : query.getString(authorIndex);
                String type = query.isNull(typeIndex) ? null : query.getString(typeIndex);
                String newsType = query.isNull(newsTypeIndex) ? null : query.getString(newsTypeIndex);
                // Numeric columns skip the null check: for a row whose like_count is NULL, the
                // SQLite cursor yields 0, and News receives 0 with no way to tell it from a stored
                // zero.
                int likeCount = query.getInt(likeCountIndex);
                // Time columns are read as long, so values past the int range, such as millisecond
                // timestamps, are kept intact.
                long publishTime = query.getLong(publishTimeIndex);
                String videoId = query.isNull(videoIdIndex) ? null : query.getString(videoIdIndex);
                int mediaId = query.getInt(mediaIdIndex);
                String mediaName = query.isNull(mediaNameIndex) ? null : query.getString(mediaNameIndex);
                String mediaIconUrl = query.isNull(mediaIconUrlIndex) ? null : query.getString(mediaIconUrlIndex);
                int followed = query.getInt(followedIndex);
                int commentCount = query.getInt(commentCountIndex);
                int isRead = query.getInt(isReadIndex);
                int isShown = query.getInt(isShownIndex);
                String mediaHomeUrl = query.isNull(mediaHomeUrlIndex) ? null : query.getString(mediaHomeUrlIndex);
                int contentTotalLength = query.getInt(contentTotalLengthIndex);
                String fullContent = query.isNull(fullContentIndex) ? null : query.getString(fullContentIndex);
                String voiceId = query.isNull(voiceIdIndex) ? null : query.getString(voiceIdIndex);
                int pushShown = query.getInt(pushShownIndex);
                String thumbnailUrl = query.isNull(thumbnailUrlIndex) ? null : query.getString(thumbnailUrlIndex);
                String topicId = query.isNull(topicIdIndex) ? null : query.getString(topicIdIndex);
                int duplicateShow = query.getInt(duplicateShowIndex);
                int hotWordFlag = query.getInt(hotWordFlagIndex);
                int shareCount = query.getInt(shareCountIndex);
                int isLiked = query.getInt(isLikedIndex);
                int readCount = query.getInt(readCountIndex);
                long createTime = query.getLong(createTimeIndex);
                long updateTime = query.getLong(updateTimeIndex);
                String tags = query.isNull(tagsIndex) ? null : query.getString(tagsIndex);
                int categoryId = query.getInt(categoryIdIndex);
                String areaKeywords = query.isNull(areaKeywordsIndex) ? null : query.getString(areaKeywordsIndex);
                String imageSize = query.isNull(imageSizeIndex) ? null : query.getString(imageSizeIndex);
                String hotComment = query.isNull(hotCommentIndex) ? null : query.getString(hotCommentIndex);
                int isWebView = query.getInt(isWebViewIndex);
                String articleTags = query.isNull(articleTagsIndex) ? null : query.getString(articleTagsIndex);
                String coverList = query.isNull(coverListIndex) ? null : query.getString(coverListIndex);
                String customInfo = query.isNull(customInfoIndex) ? null : query.getString(customInfoIndex);
                String hotTags = query.isNull(hotTagsIndex) ? null : query.getString(hotTagsIndex);
                String categoryTags = query.isNull(categoryTagsIndex) ? null : query.getString(categoryTagsIndex);
                int pushGroup = query.getInt(pushGroupIndex);
                String commentatorList = query.isNull(commentatorListIndex) ? null : query.getString(commentatorListIndex);
                long lastReadTime = query.getLong(lastReadTimeIndex);
                // content_type and show_fragment are read like the older columns; on databases
                // migrated from version 26 they hold the default 0 until written.
                int contentType = query.getInt(contentTypeIndex);
                int resId = query.getInt(resIdIndex);
                int showFragment = query.getInt(showFragmentIndex);
                String areaList = query.isNull(areaListIndex) ? null : query.getString(areaListIndex);
                String summary = query.isNull(summaryIndex) ? null : query.getString(summaryIndex);
                int objType = query.getInt(objTypeIndex);
                String userContent = query.isNull(userContentIndex) ? null : query.getString(userContentIndex);
                String electionContent = query.isNull(electionContentIndex) ? null : query.getString(electionContentIndex);
                int aiRewriteFlag = query.getInt(aiRewriteFlagIndex);
                String newsSourceTitle = query.isNull(newsSourceTitleIndex) ? null : query.getString(newsSourceTitleIndex);
                long dayTime = query.getLong(dayTimeIndex);
                String description = query.isNull(descriptionIndex) ? null : query.getString(descriptionIndex);
                int similarityFlag = query.getInt(similarityFlagIndex);

                // Arguments are positional and many neighbours share a type, so a column moved out
                // of order here would compile yet land in the wrong field; keep this list aligned
                // with the constructor's parameter order.
                News news = new News(
                        newsId,
                        title,
                        orgImgUrl,
                        imgUrl,
                        content,
                        linkUrl,
                        author,
                        type,
                        newsType,
                        likeCount,
                        publishTime,
                        videoId,
                        mediaId,
                        mediaName,
                        mediaIconUrl,
                        followed,
                        commentCount,
                        isRead,
                        isShown,
                        mediaHomeUrl,
                        contentTotalLength,
                        fullContent,
                        voiceId,
                        pushShown,
                        thumbnailUrl,
                        topicId,
                        duplicateShow,
                        hotWordFlag,
                        shareCount,
                        isLiked,
                        readCount,
                        createTime,
                        updateTime,
                        tags,
                        categoryId,
                        areaKeywords,
                        imageSize,
                        hotComment,
                        isWebView,
                        articleTags,
                        coverList,
                        customInfo,
                        hotTags,
                        categoryTags,
                        pushGroup,
                        commentatorList,
                        lastReadTime,
                        contentType,resId,
                        showFragment,
                        areaList,
                        summary,
                        objType,userContent,electionContent,aiRewriteFlag,newsSourceTitle,
                        dayTime,description,similarityFlag
                );
                // Set after construction; id is read as long with no null check, like the other
                // numeric columns.
                news.setId(query.getLong(idIndex));
                // requestId keeps the null-to-null rule of the text columns.
                news.setRequestId(query.isNull(requestIdIndex) ? null : query.getString(requestIdIndex));


                arrayList.add(news);
            }
            // Returned as a raw ArrayList that holds only News objects built above.
            return arrayList;
        } finally {
            // The cursor is closed before the statement is released, and both run even when column
            // lookup or row reading throws.
            query.close();
            // this.query is needed here because the local name query refers to the cursor.
            this.query.release();
        }
    }
}
