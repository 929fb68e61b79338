/*
 * Runs a prepared Room query on the database held by a NewsDaoImpl and maps each result row to a
 * News object, returning them as a list in cursor order. Sixty columns feed the News constructor
 * in a fixed positional order. Two more, id and requestId, are read from the same row and applied
 * through setters once the object exists. Text columns are null-checked, while int and long
 * columns are read directly. Nothing runs until call() is invoked; whether it returns or throws,
 * the cursor is closed and then the query released, so each instance serves one execution.
 */
package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.db.NewsDaoImpl;
import com.telrenia.android.localnews.model.News;

import androidx.room.util.CursorUtil;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Declared as a raw Callable, so call() returns Object; the actual value is a java.util.List of
 * News, which callers have to cast.
 */
public final class NewsQuery implements Callable {
    /**
     * Only the field named database is used, as the Room database that DBUtil.query runs against.
     */
    public final NewsDaoImpl database;
    /**
     * Query with its arguments already bound; call() releases it in the finally block, so this
     * instance cannot run it a second time.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores the DAO and query for call(); nothing is queried at construction time.
     */
    public NewsQuery(NewsDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    /**
     * Maps the whole result set eagerly: every row is turned into a News before call() returns, so
     * memory use grows with the number of rows.
     */
    @Override
    public final Object call() throws Exception {
        // The false flag asks Room not to copy the cursor first, and the null means no
        // cancellation signal is passed, so the read runs to completion or failure within this
        // call.
        Cursor _cursor = DBUtil.query(this.database.database, this.query, false, null);
        try {
            // Every one of the 62 column names below must appear in the query's result, including
            // id and requestId. getColumnIndexOrThrow throws on the first missing name, and the
            // finally block still closes the cursor. Looking indexes up once here keeps name
            // lookups out of the row loop and makes it independent of the SELECT's column order.
            int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "org_img_url");
            int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
            int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "news_type");
            int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
            int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
            int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            // media_id, media_name, media_icon_url, followed and media_home_url come from the same
            // row as the news fields; whether they are joined in or stored on the news row depends
            // on the query's SQL, not on this mapper.
            int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
            int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "media_name");
            int _cursorIndexOfMediaIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_icon_url");
            int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "followed");
            int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
            int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
            int _cursorIndexOfIsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown");
            int _cursorIndexOfMediaHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_home_url");
            int _cursorIndexOfContentTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "content_total_length");
            int _cursorIndexOfFullContent = CursorUtil.getColumnIndexOrThrow(_cursor, "full_content");
            int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_id");
            // push_shown, duplicate_show, hot_word_flag and is_web_view are int columns like the
            // counts; the mapper passes their raw values through without interpreting them.
            int _cursorIndexOfPushShown = CursorUtil.getColumnIndexOrThrow(_cursor, "push_shown");
            int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
            int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
            int _cursorIndexOfDuplicateShow = CursorUtil.getColumnIndexOrThrow(_cursor, "duplicate_show");
            int _cursorIndexOfHotWordFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_word_flag");
            int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
            int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "read_count");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            // area_keywords and area_list are separate text columns, each copied through
            // unchanged.
            int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "area_keywords");
            int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
            int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
            int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_web_view");
            int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(_cursor, "article_tags");
            int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_list");
            int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_info");
            int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_tags");
            // category_tags, hot_tags, article_tags, cover_list, custom_info and commentator_list
            // are read as plain strings, and this mapper does not parse their contents.
            int _cursorIndexOfCategoryTags = CursorUtil.getColumnIndexOrThrow(_cursor, "category_tags");
            int _cursorIndexOfPushGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "push_group");
            int _cursorIndexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(_cursor, "commentator_list");
            int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_time");
            int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
            int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
            int _cursorIndexOfShowFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "show_fragment");
            int _cursorIndexOfAreaList = CursorUtil.getColumnIndexOrThrow(_cursor, "area_list");
            // summary, obj_type, user_content and election_content are the four columns
            // ElectionContentMigration adds with defaults of '' and 0, so rows that predate that
            // upgrade come back as empty strings and 0 rather than null.
            int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_type");
            int _cursorIndexOfUserContent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_content");
            int _cursorIndexOfElectionContent = CursorUtil.getColumnIndexOrThrow(_cursor, "election_content");
            int _cursorIndexOfAiRewriteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_rewrite_flag");
            int _cursorIndexOfNewsSourceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "news_source_title");
            int _cursorIndexOfDayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "day_time");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfSimilarityFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "similarity_flag");
            // id and requestId are not News constructor parameters; their indexes are resolved
            // here with the rest but applied through setters after construction.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
            // Sized from getCount so the list need not grow while filling; an empty result gives
            // an empty list, never null.
            java.util.List<News> _result = new java.util.ArrayList<News>(_cursor.getCount());
            // moveToNext begins before the first row and returns false once past the last, so each
            // row is mapped exactly once and the list keeps the cursor's order.
            while (_cursor.moveToNext()) {
                final long _item_newsId;
                // news_id is read with getLong, keeping the full 64-bit value; like the other
                // numeric columns it has no isNull check.
                _item_newsId = _cursor.getLong(_cursorIndexOfNewsId);
                final java.lang.String _item_title;
                // Each text column is checked with isNull before getString, so a stored NULL
                // reaches News as null instead of relying on what getString returns for NULL.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item_title = null;
                } else {
                    _item_title = _cursor.getString(_cursorIndexOfTitle);
                }
                final java.lang.String _item_orgImgUrl;
                if (_cursor.isNull(_cursorIndexOfOrgImgUrl)) {
                    _item_orgImgUrl = null;
                } else {
                    _item_orgImgUrl = _cursor.getString(_cursorIndexOfOrgImgUrl);
                }
                final java.lang.String _item_imgUrl;
                if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                    _item_imgUrl = null;
                } else {
                    _item_imgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                }
                final java.lang.String _item_content;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _item_content = null;
                } else {
                    _item_content = _cursor.getString(_cursorIndexOfContent);
                }
                final java.lang.String _item_linkUrl;
                if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                    _item_linkUrl = null;
                } else {
                    _item_linkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
                }
                final java.lang.String _item_author;
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _item_author = null;
                } else {
                    _item_author = _cursor.getString(_cursorIndexOfAuthor);
                }
                final java.lang.String _item_type;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _item_type = null;
                } else {
                    _item_type = _cursor.getString(_cursorIndexOfType);
                }
                final java.lang.String _item_newsType;
                if (_cursor.isNull(_cursorIndexOfNewsType)) {
                    _item_newsType = null;
                } else {
                    _item_newsType = _cursor.getString(_cursorIndexOfNewsType);
                }
                final int _item_likeCount;
                // Counts and flag columns such as like_count go through getInt into int locals
                // with no null handling.
                _item_likeCount = _cursor.getInt(_cursorIndexOfLikeCount);
                final long _item_publishTime;
                // publish_time is one of the columns read with getLong, along with create_time,
                // update_time, last_read_time and day_time; their locals are long, so the full
                // stored integer is kept.
                _item_publishTime = _cursor.getLong(_cursorIndexOfPublishTime);
                final java.lang.String _item_videoId;
                if (_cursor.isNull(_cursorIndexOfVideoId)) {
                    _item_videoId = null;
                } else {
                    _item_videoId = _cursor.getString(_cursorIndexOfVideoId);
                }
                final int _item_mediaId;
                // media_id is read as int, unlike news_id, which is read as long.
                _item_mediaId = _cursor.getInt(_cursorIndexOfMediaId);
                final java.lang.String _item_mediaName;
                if (_cursor.isNull(_cursorIndexOfMediaName)) {
                    _item_mediaName = null;
                } else {
                    _item_mediaName = _cursor.getString(_cursorIndexOfMediaName);
                }
                final java.lang.String _item_mediaIconUrl;
                if (_cursor.isNull(_cursorIndexOfMediaIconUrl)) {
                    _item_mediaIconUrl = null;
                } else {
                    _item_mediaIconUrl = _cursor.getString(_cursorIndexOfMediaIconUrl);
                }
                final int _item_followed;
                // followed, is_read and is_shown are carried as plain ints, not booleans; News
                // receives whatever integer the row holds.
                _item_followed = _cursor.getInt(_cursorIndexOfFollowed);
                final int _item_commentCount;
                _item_commentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                final int _item_isRead;
                _item_isRead = _cursor.getInt(_cursorIndexOfIsRead);
                final int _item_isShown;
                _item_isShown = _cursor.getInt(_cursorIndexOfIsShown);
                final java.lang.String _item_mediaHomeUrl;
                if (_cursor.isNull(_cursorIndexOfMediaHomeUrl)) {
                    _item_mediaHomeUrl = null;
                } else {
                    _item_mediaHomeUrl = _cursor.getString(_cursorIndexOfMediaHomeUrl);
                }
                final int _item_contentTotalLength;
                _item_contentTotalLength = _cursor.getInt(_cursorIndexOfContentTotalLength);
                final java.lang.String _item_fullContent;
                if (_cursor.isNull(_cursorIndexOfFullContent)) {
                    _item_fullContent = null;
                } else {
                    _item_fullContent = _cursor.getString(_cursorIndexOfFullContent);
                }
                final java.lang.String _item_voiceId;
                if (_cursor.isNull(_cursorIndexOfVoiceId)) {
                    _item_voiceId = null;
                } else {
                    _item_voiceId = _cursor.getString(_cursorIndexOfVoiceId);
                }
                final int _item_pushShown;
                _item_pushShown = _cursor.getInt(_cursorIndexOfPushShown);
                final java.lang.String _item_thumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                    _item_thumbnailUrl = null;
                } else {
                    _item_thumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                }
                final java.lang.String _item_topicId;
                if (_cursor.isNull(_cursorIndexOfTopicId)) {
                    _item_topicId = null;
                } else {
                    _item_topicId = _cursor.getString(_cursorIndexOfTopicId);
                }
                final int _item_duplicateShow;
                _item_duplicateShow = _cursor.getInt(_cursorIndexOfDuplicateShow);
                final int _item_hotWordFlag;
                _item_hotWordFlag = _cursor.getInt(_cursorIndexOfHotWordFlag);
                final int _item_shareCount;
                _item_shareCount = _cursor.getInt(_cursorIndexOfShareCount);
                final int _item_isLiked;
                _item_isLiked = _cursor.getInt(_cursorIndexOfIsLiked);
                final int _item_readCount;
                _item_readCount = _cursor.getInt(_cursorIndexOfReadCount);
                final long _item_createTime;
                // create_time and update_time are longs read with no null check, so the News gets
                // the raw stored number for each.
                _item_createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final long _item_updateTime;
                _item_updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final java.lang.String _item_tags;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _item_tags = null;
                } else {
                    _item_tags = _cursor.getString(_cursorIndexOfTags);
                }
                final int _item_categoryId;
                _item_categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                final java.lang.String _item_areaKeywords;
                if (_cursor.isNull(_cursorIndexOfAreaKeywords)) {
                    _item_areaKeywords = null;
                } else {
                    _item_areaKeywords = _cursor.getString(_cursorIndexOfAreaKeywords);
                }
                final java.lang.String _item_imageSize;
                if (_cursor.isNull(_cursorIndexOfImageSize)) {
                    _item_imageSize = null;
                } else {
                    _item_imageSize = _cursor.getString(_cursorIndexOfImageSize);
                }
                final java.lang.String _item_hotComment;
                if (_cursor.isNull(_cursorIndexOfHotComment)) {
                    _item_hotComment = null;
                } else {
                    _item_hotComment = _cursor.getString(_cursorIndexOfHotComment);
                }
                final int _item_isWebView;
                _item_isWebView = _cursor.getInt(_cursorIndexOfIsWebView);
                final java.lang.String _item_articleTags;
                if (_cursor.isNull(_cursorIndexOfArticleTags)) {
                    _item_articleTags = null;
                } else {
                    _item_articleTags = _cursor.getString(_cursorIndexOfArticleTags);
                }
                final java.lang.String _item_coverList;
                if (_cursor.isNull(_cursorIndexOfCoverList)) {
                    _item_coverList = null;
                } else {
                    _item_coverList = _cursor.getString(_cursorIndexOfCoverList);
                }
                final java.lang.String _item_customInfo;
                if (_cursor.isNull(_cursorIndexOfCustomInfo)) {
                    _item_customInfo = null;
                } else {
                    _item_customInfo = _cursor.getString(_cursorIndexOfCustomInfo);
                }
                final java.lang.String _item_hotTags;
                if (_cursor.isNull(_cursorIndexOfHotTags)) {
                    _item_hotTags = null;
                } else {
                    _item_hotTags = _cursor.getString(_cursorIndexOfHotTags);
                }
                final java.lang.String _item_categoryTags;
                if (_cursor.isNull(_cursorIndexOfCategoryTags)) {
                    _item_categoryTags = null;
                } else {
                    _item_categoryTags = _cursor.getString(_cursorIndexOfCategoryTags);
                }
                final int _item_pushGroup;
                _item_pushGroup = _cursor.getInt(_cursorIndexOfPushGroup);
                final java.lang.String _item_commentatorList;
                if (_cursor.isNull(_cursorIndexOfCommentatorList)) {
                    _item_commentatorList = null;
                } else {
                    _item_commentatorList = _cursor.getString(_cursorIndexOfCommentatorList);
                }
                final long _item_lastReadTime;
                // last_read_time is another long read directly; it sits between string and int
                // columns, so keep each local's type in step with its column when editing this
                // block.
                _item_lastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
                final int _item_contentType;
                _item_contentType = _cursor.getInt(_cursorIndexOfContentType);
                final int _item_resId;
                _item_resId = _cursor.getInt(_cursorIndexOfResId);
                final int _item_showFragment;
                // content_type, res_id and show_fragment are int columns placed in a run together;
                // their three locals feed consecutive constructor positions.
                _item_showFragment = _cursor.getInt(_cursorIndexOfShowFragment);
                final java.lang.String _item_areaList;
                if (_cursor.isNull(_cursorIndexOfAreaList)) {
                    _item_areaList = null;
                } else {
                    _item_areaList = _cursor.getString(_cursorIndexOfAreaList);
                }
                final java.lang.String _item_summary;
                if (_cursor.isNull(_cursorIndexOfSummary)) {
                    _item_summary = null;
                } else {
                    _item_summary = _cursor.getString(_cursorIndexOfSummary);
                }
                final int _item_objType;
                // obj_type is an int read with getInt and no null check; the schema-29 migration
                // declares it NOT NULL DEFAULT 0.
                _item_objType = _cursor.getInt(_cursorIndexOfObjType);
                final java.lang.String _item_userContent;
                if (_cursor.isNull(_cursorIndexOfUserContent)) {
                    _item_userContent = null;
                } else {
                    _item_userContent = _cursor.getString(_cursorIndexOfUserContent);
                }
                final java.lang.String _item_electionContent;
                if (_cursor.isNull(_cursorIndexOfElectionContent)) {
                    _item_electionContent = null;
                } else {
                    _item_electionContent = _cursor.getString(_cursorIndexOfElectionContent);
                }
                final int _item_aiRewriteFlag;
                _item_aiRewriteFlag = _cursor.getInt(_cursorIndexOfAiRewriteFlag);
                final java.lang.String _item_newsSourceTitle;
                if (_cursor.isNull(_cursorIndexOfNewsSourceTitle)) {
                    _item_newsSourceTitle = null;
                } else {
                    _item_newsSourceTitle = _cursor.getString(_cursorIndexOfNewsSourceTitle);
                }
                final long _item_dayTime;
                // day_time is read with getLong into a long local, the last long among the
                // constructor's inputs.
                _item_dayTime = _cursor.getLong(_cursorIndexOfDayTime);
                final java.lang.String _item_description;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _item_description = null;
                } else {
                    _item_description = _cursor.getString(_cursorIndexOfDescription);
                }
                final int _item_similarityFlag;
                // similarity_flag is the final constructor input; the remaining two columns, id
                // and requestId, are handled after News is built.
                _item_similarityFlag = _cursor.getInt(_cursorIndexOfSimilarityFlag);
                final News _item;
                // All 60 arguments are positional and must follow the News constructor's parameter
                // order. Many neighbours share a type, so swapping two String or two int arguments
                // would still compile while putting data in the wrong fields.
                _item = new News(_item_newsId,_item_title,_item_orgImgUrl,_item_imgUrl,_item_content,_item_linkUrl,_item_author,_item_type,_item_newsType,_item_likeCount,_item_publishTime,_item_videoId,_item_mediaId,_item_mediaName,_item_mediaIconUrl,_item_followed,_item_commentCount,_item_isRead,_item_isShown,_item_mediaHomeUrl,_item_contentTotalLength,_item_fullContent,_item_voiceId,_item_pushShown,_item_thumbnailUrl,_item_topicId,_item_duplicateShow,_item_hotWordFlag,_item_shareCount,_item_isLiked,_item_readCount,_item_createTime,_item_updateTime,_item_tags,_item_categoryId,_item_areaKeywords,_item_imageSize,_item_hotComment,_item_isWebView,_item_articleTags,_item_coverList,_item_customInfo,_item_hotTags,_item_categoryTags,_item_pushGroup,_item_commentatorList,_item_lastReadTime,_item_contentType,_item_resId,_item_showFragment,_item_areaList,_item_summary,_item_objType,_item_userContent,_item_electionContent,_item_aiRewriteFlag,_item_newsSourceTitle,_item_dayTime,_item_description,_item_similarityFlag);
                final long _tmpId;
                // id is set after construction via setId, read with getLong and no isNull check.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final java.lang.String _tmpRequestId;
                // requestId gets the same NULL-to-null treatment as the constructor's text columns
                // before setRequestId receives it.
                if (_cursor.isNull(_cursorIndexOfRequestId)) {
                    _tmpRequestId = null;
                } else {
                    _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
                }
                // setRequestId may receive null here when the row's requestId is NULL.
                _item.setRequestId(_tmpRequestId);
                final News _item_1;
                // _item_1 is the same object as _item, so the News added to the list already
                // carries its id and requestId.
                _item_1 = _item;
                _result.add(_item_1);
            }
            // One News per row, in cursor order; with no rows the list is empty.
            return _result;
        } finally {
            // Runs whether mapping finished or threw, so the cursor is closed on every path, and
            // closed before query.release() runs.
            _cursor.close();
            // release returns the query to Room's shared pool after the cursor is closed, so
            // neither may be touched again by this object.
            query.release();
        }
    }
}
