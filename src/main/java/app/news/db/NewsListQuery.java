/*
 * Runs a prepared news query and turns every returned row into a News object. call first looks up
 * each column index by name. It then walks the cursor row by row, reading text columns with a null
 * check and numeric columns directly. The values go to the News constructor in a fixed order, and
 * id and requestId are set afterwards. The constructor supplies the query and the DAO whose
 * database is read; call releases the query when it finishes, so an instance should be called
 * once.
 */
package app.news.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.telrenia.android.localnews.db.NewsDaoImpl;
import com.telrenia.android.localnews.model.News;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Building the object does no database work; the read happens only when call is invoked.
 */
public final class NewsListQuery implements Callable<List<News>> {
    /**
     * An already bound query owned by this object. call gives it back to Room's pool, so it must
     * not be reused after call returns.
     */
    public final RoomSQLiteQuery query;
    /**
     * Only its database field is used, as the database the query runs against.
     */
    public final NewsDaoImpl dao;

    @Override
    public final List call() throws Exception {
        // null means no cancellation signal, so once started this read runs to the end; false
        // skips Room's optional cursor copy.
        final Cursor cursor = DBUtil.query(dao.database, query, false, null);
        // The column lookups are inside try as well, so the cursor is closed and the query
        // released even when a lookup throws.
        try {
            // Indexes are resolved once, before the loop. getColumnIndexOrThrow throws when the
            // name is absent, so the query must select every column listed here.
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
            // id and requestId are looked up like the others but are applied through setters after
            // construction, not passed to the constructor.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int requestIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
            // Sized to the row count, so the list never grows while filling. A query with no rows
            // returns an empty list, never null.
            ArrayList newsList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and
            // returns false after the last.
            while (cursor.moveToNext()) {
                // Numeric columns are read with no null check; a NULL stored there comes back from
                // the cursor as 0 instead of failing.
                long newsId = cursor.getLong(newsIdIndex);
                String title;
                // Every nullable text column follows this pattern: isNull first, so a NULL field
                // stays null in News rather than becoming a string.
                if (cursor.isNull(titleIndex)) {
                    title = null;
                } else {
                    title = cursor.getString(titleIndex);
                }
                String orgImgUrl;
                if (cursor.isNull(orgImgUrlIndex)) {
                    orgImgUrl = null;
                } else {
                    orgImgUrl = cursor.getString(orgImgUrlIndex);
                }
                String imgUrl;
                if (cursor.isNull(imgUrlIndex)) {
                    imgUrl = null;
                } else {
                    imgUrl = cursor.getString(imgUrlIndex);
                }
                String content;
                if (cursor.isNull(contentIndex)) {
                    content = null;
                } else {
                    content = cursor.getString(contentIndex);
                }
                String linkUrl;
                if (cursor.isNull(linkUrlIndex)) {
                    linkUrl = null;
                } else {
                    linkUrl = cursor.getString(linkUrlIndex);
                }
                String author;
                if (cursor.isNull(authorIndex)) {
                    author = null;
                } else {
                    author = cursor.getString(authorIndex);
                }
                String type;
                if (cursor.isNull(typeIndex)) {
                    type = null;
                } else {
                    type = cursor.getString(typeIndex);
                }
                String newsType;
                if (cursor.isNull(newsTypeIndex)) {
                    newsType = null;
                } else {
                    newsType = cursor.getString(newsTypeIndex);
                }
                // getInt narrows the stored integer to 32 bits, so like_count and the other int
                // fields hold int-range values only.
                int likeCount = cursor.getInt(likeCountIndex);
                // publish_time is read as long, so the full 64-bit value is kept.
                long publishTime = cursor.getLong(publishTimeIndex);
                String videoId;
                if (cursor.isNull(videoIdIndex)) {
                    videoId = null;
                } else {
                    videoId = cursor.getString(videoIdIndex);
                }
                // media_id is read as an int here, while the text media fields around it are
                // null-checked.
                int mediaId = cursor.getInt(mediaIdIndex);
                String mediaName;
                if (cursor.isNull(mediaNameIndex)) {
                    mediaName = null;
                } else {
                    mediaName = cursor.getString(mediaNameIndex);
                }
                String mediaIconUrl;
                if (cursor.isNull(mediaIconUrlIndex)) {
                    mediaIconUrl = null;
                } else {
                    mediaIconUrl = cursor.getString(mediaIconUrlIndex);
                }
                // followed stays a plain number; no boolean mapping happens, so a stored 1 reaches
                // News as 1.
                int followed = cursor.getInt(followedIndex);
                int commentCount = cursor.getInt(commentCountIndex);
                // is_read and is_shown are likewise passed through as raw ints.
                int isRead = cursor.getInt(isReadIndex);
                int isShown = cursor.getInt(isShownIndex);
                String mediaHomeUrl;
                if (cursor.isNull(mediaHomeUrlIndex)) {
                    mediaHomeUrl = null;
                } else {
                    mediaHomeUrl = cursor.getString(mediaHomeUrlIndex);
                }
                // content_total_length is an int read straight from the row; nothing here checks
                // it against the length of the content strings.
                int contentTotalLength = cursor.getInt(contentTotalLengthIndex);
                // full_content is read whole into a String for each row that has one.
                String fullContent;
                if (cursor.isNull(fullContentIndex)) {
                    fullContent = null;
                } else {
                    fullContent = cursor.getString(fullContentIndex);
                }
                String voiceId;
                if (cursor.isNull(voiceIdIndex)) {
                    voiceId = null;
                } else {
                    voiceId = cursor.getString(voiceIdIndex);
                }
                // push_shown, like the other flags, stays an int.
                int pushShown = cursor.getInt(pushShownIndex);
                String thumbnailUrl;
                if (cursor.isNull(thumbnailUrlIndex)) {
                    thumbnailUrl = null;
                } else {
                    thumbnailUrl = cursor.getString(thumbnailUrlIndex);
                }
                String topicId;
                if (cursor.isNull(topicIdIndex)) {
                    topicId = null;
                } else {
                    topicId = cursor.getString(topicIdIndex);
                }
                // The next five fields, duplicate_show through read_count, are all read as ints
                // with no null check.
                int duplicateShow = cursor.getInt(duplicateShowIndex);
                int hotWordFlag = cursor.getInt(hotWordFlagIndex);
                int shareCount = cursor.getInt(shareCountIndex);
                int isLiked = cursor.getInt(isLikedIndex);
                int readCount = cursor.getInt(readCountIndex);
                // Both create_time and update_time are longs.
                long createTime = cursor.getLong(createTimeIndex);
                long updateTime = cursor.getLong(updateTimeIndex);
                String tags;
                if (cursor.isNull(tagsIndex)) {
                    tags = null;
                } else {
                    tags = cursor.getString(tagsIndex);
                }
                // category_id is numeric, whereas tags just above is nullable text.
                int categoryId = cursor.getInt(categoryIdIndex);
                String areaKeywords;
                if (cursor.isNull(areaKeywordsIndex)) {
                    areaKeywords = null;
                } else {
                    areaKeywords = cursor.getString(areaKeywordsIndex);
                }
                String imageSize;
                if (cursor.isNull(imageSizeIndex)) {
                    imageSize = null;
                } else {
                    imageSize = cursor.getString(imageSizeIndex);
                }
                String hotComment;
                if (cursor.isNull(hotCommentIndex)) {
                    hotComment = null;
                } else {
                    hotComment = cursor.getString(hotCommentIndex);
                }
                // is_web_view is read as an int flag with no conversion.
                int isWebView = cursor.getInt(isWebViewIndex);
                String articleTags;
                if (cursor.isNull(articleTagsIndex)) {
                    articleTags = null;
                } else {
                    articleTags = cursor.getString(articleTagsIndex);
                }
                String coverList;
                if (cursor.isNull(coverListIndex)) {
                    coverList = null;
                } else {
                    coverList = cursor.getString(coverListIndex);
                }
                String customInfo;
                if (cursor.isNull(customInfoIndex)) {
                    customInfo = null;
                } else {
                    customInfo = cursor.getString(customInfoIndex);
                }
                String hotTags;
                if (cursor.isNull(hotTagsIndex)) {
                    hotTags = null;
                } else {
                    hotTags = cursor.getString(hotTagsIndex);
                }
                String categoryTags;
                if (cursor.isNull(categoryTagsIndex)) {
                    categoryTags = null;
                } else {
                    categoryTags = cursor.getString(categoryTagsIndex);
                }
                // push_group is an int, between two nullable text columns.
                int pushGroup = cursor.getInt(pushGroupIndex);
                String commentatorList;
                if (cursor.isNull(commentatorListIndex)) {
                    commentatorList = null;
                } else {
                    commentatorList = cursor.getString(commentatorListIndex);
                }
                // last_read_time is a long, like the other time columns.
                long lastReadTime = cursor.getLong(lastReadTimeIndex);
                int contentType = cursor.getInt(contentTypeIndex);
                // res_id is the column NewsResIdMigration adds with default 0, so rows stored
                // before that upgrade give 0 here.
                int resId = cursor.getInt(resIdIndex);
                int showFragment = cursor.getInt(showFragmentIndex);
                String areaList;
                if (cursor.isNull(areaListIndex)) {
                    areaList = null;
                } else {
                    areaList = cursor.getString(areaListIndex);
                }
                String summary;
                if (cursor.isNull(summaryIndex)) {
                    summary = null;
                } else {
                    summary = cursor.getString(summaryIndex);
                }
                // obj_type is read as an int.
                int objType = cursor.getInt(objTypeIndex);
                String userContent;
                if (cursor.isNull(userContentIndex)) {
                    userContent = null;
                } else {
                    userContent = cursor.getString(userContentIndex);
                }
                String electionContent;
                if (cursor.isNull(electionContentIndex)) {
                    electionContent = null;
                } else {
                    electionContent = cursor.getString(electionContentIndex);
                }
                // ai_rewrite_flag is read as an int flag.
                int aiRewriteFlag = cursor.getInt(aiRewriteFlagIndex);
                String newsSourceTitle;
                if (cursor.isNull(newsSourceTitleIndex)) {
                    newsSourceTitle = null;
                } else {
                    newsSourceTitle = cursor.getString(newsSourceTitleIndex);
                }
                // day_time is read as a long.
                long dayTime = cursor.getLong(dayTimeIndex);
                String description;
                if (cursor.isNull(descriptionIndex)) {
                    description = null;
                } else {
                    description = cursor.getString(descriptionIndex);
                }
                // similarity_flag is the last constructor value.
                int similarityFlag = cursor.getInt(similarityFlagIndex);
                // Arguments are positional and must follow the order of the News constructor. A
                // new column needs both a lookup above and a slot here in the right place.
                News news = new News(newsId, title, orgImgUrl, imgUrl, content, linkUrl, author, type, newsType, likeCount, publishTime, videoId, mediaId, mediaName, mediaIconUrl, followed, commentCount, isRead, isShown, mediaHomeUrl, contentTotalLength, fullContent, voiceId, pushShown, thumbnailUrl, topicId, duplicateShow, hotWordFlag, shareCount, isLiked, readCount, createTime, updateTime, tags, categoryId, areaKeywords, imageSize, hotComment, isWebView, articleTags, coverList, customInfo, hotTags, categoryTags, pushGroup, commentatorList, lastReadTime, contentType, resId, showFragment, areaList, summary, objType, userContent, electionContent, aiRewriteFlag, newsSourceTitle, dayTime, description, similarityFlag);
                // Set after construction because the constructor takes no id; read as a long with
                // no null check, so a NULL id would give 0.
                news.setId(cursor.getLong(idIndex));
                String requestId;
                if (cursor.isNull(requestIdIndex)) {
                    requestId = null;
                } else {
                    requestId = cursor.getString(requestIdIndex);
                }
                // A NULL requestId stays null on the News object.
                news.setRequestId(requestId);
                // Rows are added in cursor order, so the list keeps whatever order the query
                // returns.
                newsList.add(news);
            }
            // The list is fully built in memory before it is returned; no cursor stays open for
            // the caller.
            return newsList;
        }
        finally {
            // Close comes first, then release, once nothing reads from the cursor; both happen on
            // success and on failure.
            cursor.close();
            query.release();
        }
    }

    /**
     * Stores references only; any binding of the query has to be done before call runs.
     */
    public NewsListQuery(final NewsDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
}
