/*
 * Turns pages of rows from the news table into News objects for Room's limit/offset paging.
 * LimitOffsetDataSource runs the given query with a LIMIT and OFFSET for each page and hands the
 * resulting cursor to convertRows. convertRows resolves all 62 column positions by name once per
 * page, then walks the rows. For each row it reads text columns as null or a string and numeric
 * columns as primitives, and passes 60 values to the News constructor. It then sets id and
 * requestId through setters. The base class watches the tables named in tableNames, so writes to
 * them invalidate this source and cause a reload.
 */
package com.telrenia.android.localnews.db;

import android.database.Cursor;

import com.telrenia.android.localnews.model.News;

import androidx.room.util.CursorUtil;

import androidx.room.RoomDatabase;

import androidx.room.RoomSQLiteQuery;

import androidx.room.paging.LimitOffsetDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance serves the single query given to its constructor; convertRows keeps no state
 * between pages.
 */
public final class NewsCursorMapper extends LimitOffsetDataSource<News> {
    /**
     * Only tables listed in tableNames trigger invalidation, so a write to a table that is not
     * listed leaves already loaded pages stale.
     */
    public NewsCursorMapper(RoomSQLiteQuery query, RoomDatabase database, String... tableNames) {
        super(query, database, tableNames);
    }

    /**
     * The base class calls this once per loaded page, with a cursor positioned before the page's
     * first row; the result keeps rows in cursor order.
     */
    @Override
    public final List<News> convertRows(Cursor cursor) {
        // Columns are looked up by name, not by fixed position, so the query may select them in
        // any order or add extra columns. getColumnIndexOrThrow throws IllegalArgumentException if
        // any of the 62 names is missing. For example, a query that selects only news_id and title
        // fails here before any row is read.
        final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "org_img_url");
        final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
        final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(cursor, "link_url");
        final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(cursor, "news_type");
        final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "like_count");
        final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(cursor, "publish_time");
        final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
        final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
        final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(cursor, "media_name");
        final int _cursorIndexOfMediaIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "media_icon_url");
        final int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(cursor, "followed");
        final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(cursor, "comment_count");
        final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
        final int _cursorIndexOfIsShown = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
        final int _cursorIndexOfMediaHomeUrl = CursorUtil.getColumnIndexOrThrow(cursor, "media_home_url");
        // Local names do not always echo the column: content_total_length here, and content_type,
        // ai_rewrite_flag and is_web_view below. Only the quoted string is matched against the
        // cursor.
        final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(cursor, "content_total_length");
        final int _cursorIndexOfFullContent = CursorUtil.getColumnIndexOrThrow(cursor, "full_content");
        final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(cursor, "voice_id");
        final int _cursorIndexOfPushShown = CursorUtil.getColumnIndexOrThrow(cursor, "push_shown");
        final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
        final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
        final int _cursorIndexOfDuplicateShow = CursorUtil.getColumnIndexOrThrow(cursor, "duplicate_show");
        final int _cursorIndexOfHotWordFlag = CursorUtil.getColumnIndexOrThrow(cursor, "hot_word_flag");
        final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(cursor, "share_count");
        final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
        final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(cursor, "read_count");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
        final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
        final int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(cursor, "area_keywords");
        final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(cursor, "image_size");
        final int _cursorIndexOfHotCommentJson = CursorUtil.getColumnIndexOrThrow(cursor, "hot_comment");
        final int _cursorIndexOfWebView = CursorUtil.getColumnIndexOrThrow(cursor, "is_web_view");
        final int _cursorIndexOfArticleTag = CursorUtil.getColumnIndexOrThrow(cursor, "article_tags");
        final int _cursorIndexOfCoverListJson = CursorUtil.getColumnIndexOrThrow(cursor, "cover_list");
        final int _cursorIndexOfCustomInfoJson = CursorUtil.getColumnIndexOrThrow(cursor, "custom_info");
        final int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(cursor, "hot_tags");
        final int _cursorIndexOfCategoryTags = CursorUtil.getColumnIndexOrThrow(cursor, "category_tags");
        final int _cursorIndexOfPushGroup = CursorUtil.getColumnIndexOrThrow(cursor, "push_group");
        final int _cursorIndexOfCommentatorListJson = CursorUtil.getColumnIndexOrThrow(cursor, "commentator_list");
        final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_time");
        final int _cursorIndexOfShowContentType = CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
        final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(cursor, "res_id");
        final int _cursorIndexOfShowFragment = CursorUtil.getColumnIndexOrThrow(cursor, "show_fragment");
        final int _cursorIndexOfAreaListJson = CursorUtil.getColumnIndexOrThrow(cursor, "area_list");
        final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
        final int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(cursor, "obj_type");
        final int _cursorIndexOfUserContentJson = CursorUtil.getColumnIndexOrThrow(cursor, "user_content");
        final int _cursorIndexOfElectionContentJson = CursorUtil.getColumnIndexOrThrow(cursor, "election_content");
        final int _cursorIndexOfAiNewsFlag = CursorUtil.getColumnIndexOrThrow(cursor, "ai_rewrite_flag");
        final int _cursorIndexOfNewsSourceTitle = CursorUtil.getColumnIndexOrThrow(cursor, "news_source_title");
        final int _cursorIndexOfDayTime = CursorUtil.getColumnIndexOrThrow(cursor, "day_time");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfSimilarityFlag = CursorUtil.getColumnIndexOrThrow(cursor, "similarity_flag");
        // id and requestId are resolved with the rest but are applied through setters after
        // construction, not passed to the News constructor.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
        // Presized to the page's row count so the list does not grow while it fills.
        final List<News> _result = new ArrayList<News>(cursor.getCount());
        // moveToNext steps from before-first to each row in turn and returns false after the last
        // row, so an empty page skips the loop and returns an empty list.
        while (cursor.moveToNext()) {
            final News _item;
            final long _tmpNewsId;
            // Numeric columns such as news_id have no null check; on Android a NULL numeric column
            // reads as 0.
            _tmpNewsId = cursor.getLong(_cursorIndexOfNewsId);
            final String _tmpTitle;
            // Text columns are tested with isNull first so that a SQL NULL becomes a Java null.
            // For example, a row with no title yields a News whose title is null, not an empty
            // string.
            if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
            } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpOrgImgUrl;
            if (cursor.isNull(_cursorIndexOfOrgImgUrl)) {
                _tmpOrgImgUrl = null;
            } else {
                _tmpOrgImgUrl = cursor.getString(_cursorIndexOfOrgImgUrl);
            }
            final String _tmpImgUrl;
            if (cursor.isNull(_cursorIndexOfImgUrl)) {
                _tmpImgUrl = null;
            } else {
                _tmpImgUrl = cursor.getString(_cursorIndexOfImgUrl);
            }
            final String _tmpContent;
            if (cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
            } else {
                _tmpContent = cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpLinkUrl;
            if (cursor.isNull(_cursorIndexOfLinkUrl)) {
                _tmpLinkUrl = null;
            } else {
                _tmpLinkUrl = cursor.getString(_cursorIndexOfLinkUrl);
            }
            final String _tmpAuthor;
            if (cursor.isNull(_cursorIndexOfAuthor)) {
                _tmpAuthor = null;
            } else {
                _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpType;
            if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
            } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
            }
            final String _tmpNewsType;
            if (cursor.isNull(_cursorIndexOfNewsType)) {
                _tmpNewsType = null;
            } else {
                _tmpNewsType = cursor.getString(_cursorIndexOfNewsType);
            }
            // A NULL like_count reaches News as 0, so after mapping a missing count cannot be told
            // apart from a real zero.
            final int _tmpLikeCount;
            _tmpLikeCount = cursor.getInt(_cursorIndexOfLikeCount);
            final long _tmpPublishTime;
            // Time columns such as publish_time are read as long, not int, so values above
            // 2,147,483,647 come through intact.
            _tmpPublishTime = cursor.getLong(_cursorIndexOfPublishTime);
            final String _tmpVideoId;
            if (cursor.isNull(_cursorIndexOfVideoId)) {
                _tmpVideoId = null;
            } else {
                _tmpVideoId = cursor.getString(_cursorIndexOfVideoId);
            }
            final int _tmpMediaId;
            // media_id is read as int, so a stored value beyond int range arrives as its low 32
            // bits.
            _tmpMediaId = cursor.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (cursor.isNull(_cursorIndexOfMediaName)) {
                _tmpMediaName = null;
            } else {
                _tmpMediaName = cursor.getString(_cursorIndexOfMediaName);
            }
            final String _tmpMediaIconUrl;
            if (cursor.isNull(_cursorIndexOfMediaIconUrl)) {
                _tmpMediaIconUrl = null;
            } else {
                _tmpMediaIconUrl = cursor.getString(_cursorIndexOfMediaIconUrl);
            }
            final int _tmpFollowed;
            _tmpFollowed = cursor.getInt(_cursorIndexOfFollowed);
            final int _tmpCommentCount;
            _tmpCommentCount = cursor.getInt(_cursorIndexOfCommentCount);
            final int _tmpIsRead;
            // is_read arrives as the raw integer, not a boolean. MarkNewsReadQuery sets it to 1,
            // and the delete statements test it for 0.
            _tmpIsRead = cursor.getInt(_cursorIndexOfIsRead);
            final int _tmpIsShown;
            _tmpIsShown = cursor.getInt(_cursorIndexOfIsShown);
            final String _tmpMediaHomeUrl;
            if (cursor.isNull(_cursorIndexOfMediaHomeUrl)) {
                _tmpMediaHomeUrl = null;
            } else {
                _tmpMediaHomeUrl = cursor.getString(_cursorIndexOfMediaHomeUrl);
            }
            final int _tmpContentLength;
            _tmpContentLength = cursor.getInt(_cursorIndexOfContentLength);
            final String _tmpFullContent;
            if (cursor.isNull(_cursorIndexOfFullContent)) {
                _tmpFullContent = null;
            } else {
                _tmpFullContent = cursor.getString(_cursorIndexOfFullContent);
            }
            final String _tmpVoiceId;
            if (cursor.isNull(_cursorIndexOfVoiceId)) {
                _tmpVoiceId = null;
            } else {
                _tmpVoiceId = cursor.getString(_cursorIndexOfVoiceId);
            }
            final int _tmpPushShown;
            // push_shown is the flag that ClearPushShownQuery sets to 0 and MarkPushShownQuery
            // sets to 1.
            _tmpPushShown = cursor.getInt(_cursorIndexOfPushShown);
            final String _tmpThumbnailUrl;
            if (cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                _tmpThumbnailUrl = null;
            } else {
                _tmpThumbnailUrl = cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmpTopicId;
            if (cursor.isNull(_cursorIndexOfTopicId)) {
                _tmpTopicId = null;
            } else {
                _tmpTopicId = cursor.getString(_cursorIndexOfTopicId);
            }
            final int _tmpDuplicateShow;
            _tmpDuplicateShow = cursor.getInt(_cursorIndexOfDuplicateShow);
            final int _tmpHotWordFlag;
            _tmpHotWordFlag = cursor.getInt(_cursorIndexOfHotWordFlag);
            final int _tmpShareCount;
            _tmpShareCount = cursor.getInt(_cursorIndexOfShareCount);
            final int _tmpIsLiked;
            _tmpIsLiked = cursor.getInt(_cursorIndexOfIsLiked);
            final int _tmpReadCount;
            _tmpReadCount = cursor.getInt(_cursorIndexOfReadCount);
            final long _tmpCreateTime;
            _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
            final String _tmpTags;
            if (cursor.isNull(_cursorIndexOfTags)) {
                _tmpTags = null;
            } else {
                _tmpTags = cursor.getString(_cursorIndexOfTags);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpAreaKeywords;
            if (cursor.isNull(_cursorIndexOfAreaKeywords)) {
                _tmpAreaKeywords = null;
            } else {
                _tmpAreaKeywords = cursor.getString(_cursorIndexOfAreaKeywords);
            }
            final String _tmpImageSize;
            if (cursor.isNull(_cursorIndexOfImageSize)) {
                _tmpImageSize = null;
            } else {
                _tmpImageSize = cursor.getString(_cursorIndexOfImageSize);
            }
            final String _tmpHotCommentJson;
            if (cursor.isNull(_cursorIndexOfHotCommentJson)) {
                _tmpHotCommentJson = null;
            } else {
                // Columns such as hot_comment, cover_list and custom_info pass through as raw
                // strings; nothing is parsed here, so odd content cannot fail the mapping.
                _tmpHotCommentJson = cursor.getString(_cursorIndexOfHotCommentJson);
            }
            final int _tmpIsWebView;
            _tmpIsWebView = cursor.getInt(_cursorIndexOfWebView);
            final String _tmpArticleTag;
            if (cursor.isNull(_cursorIndexOfArticleTag)) {
                _tmpArticleTag = null;
            } else {
                _tmpArticleTag = cursor.getString(_cursorIndexOfArticleTag);
            }
            final String _tmpCoverListJson;
            if (cursor.isNull(_cursorIndexOfCoverListJson)) {
                _tmpCoverListJson = null;
            } else {
                _tmpCoverListJson = cursor.getString(_cursorIndexOfCoverListJson);
            }
            final String _tmpCustomInfoJson;
            if (cursor.isNull(_cursorIndexOfCustomInfoJson)) {
                _tmpCustomInfoJson = null;
            } else {
                _tmpCustomInfoJson = cursor.getString(_cursorIndexOfCustomInfoJson);
            }
            final String _tmpHotTags;
            if (cursor.isNull(_cursorIndexOfHotTags)) {
                _tmpHotTags = null;
            } else {
                _tmpHotTags = cursor.getString(_cursorIndexOfHotTags);
            }
            final String _tmpCategoryTags;
            if (cursor.isNull(_cursorIndexOfCategoryTags)) {
                _tmpCategoryTags = null;
            } else {
                _tmpCategoryTags = cursor.getString(_cursorIndexOfCategoryTags);
            }
            final int _tmpPushGroup;
            _tmpPushGroup = cursor.getInt(_cursorIndexOfPushGroup);
            final String _tmpCommentatorListJson;
            if (cursor.isNull(_cursorIndexOfCommentatorListJson)) {
                _tmpCommentatorListJson = null;
            } else {
                _tmpCommentatorListJson = cursor.getString(_cursorIndexOfCommentatorListJson);
            }
            final long _tmpLastReadTime;
            // last_read_time, like the other time columns, is read as long; a NULL becomes 0.
            _tmpLastReadTime = cursor.getLong(_cursorIndexOfLastReadTime);
            final int _tmpShowContentType;
            _tmpShowContentType = cursor.getInt(_cursorIndexOfShowContentType);
            final int _tmpResId;
            _tmpResId = cursor.getInt(_cursorIndexOfResId);
            final int _tmpShowFragment;
            _tmpShowFragment = cursor.getInt(_cursorIndexOfShowFragment);
            final String _tmpAreaListJson;
            if (cursor.isNull(_cursorIndexOfAreaListJson)) {
                _tmpAreaListJson = null;
            } else {
                _tmpAreaListJson = cursor.getString(_cursorIndexOfAreaListJson);
            }
            final String _tmpSummary;
            if (cursor.isNull(_cursorIndexOfSummary)) {
                _tmpSummary = null;
            } else {
                _tmpSummary = cursor.getString(_cursorIndexOfSummary);
            }
            final int _tmpObjType;
            _tmpObjType = cursor.getInt(_cursorIndexOfObjType);
            final String _tmpUserContentJson;
            if (cursor.isNull(_cursorIndexOfUserContentJson)) {
                _tmpUserContentJson = null;
            } else {
                _tmpUserContentJson = cursor.getString(_cursorIndexOfUserContentJson);
            }
            final String _tmpElectionContentJson;
            if (cursor.isNull(_cursorIndexOfElectionContentJson)) {
                _tmpElectionContentJson = null;
            } else {
                _tmpElectionContentJson = cursor.getString(_cursorIndexOfElectionContentJson);
            }
            final int _tmpAiNewsFlag;
            _tmpAiNewsFlag = cursor.getInt(_cursorIndexOfAiNewsFlag);
            final String _tmpNewsSourceTitle;
            if (cursor.isNull(_cursorIndexOfNewsSourceTitle)) {
                _tmpNewsSourceTitle = null;
            } else {
                _tmpNewsSourceTitle = cursor.getString(_cursorIndexOfNewsSourceTitle);
            }
            final long _tmpDayTime;
            _tmpDayTime = cursor.getLong(_cursorIndexOfDayTime);
            final String _tmpDescription;
            if (cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
            } else {
                _tmpDescription = cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpSimilarityFlag;
            _tmpSimilarityFlag = cursor.getInt(_cursorIndexOfSimilarityFlag);
            // Arguments follow the News constructor's parameter order, which matches the column
            // list up to similarity_flag. Many neighbouring arguments share a type (String or
            // int), so swapping two would still compile and silently put data in the wrong field.
            _item = new News(_tmpNewsId,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpContent,_tmpLinkUrl,_tmpAuthor,_tmpType,_tmpNewsType,_tmpLikeCount,_tmpPublishTime,_tmpVideoId,_tmpMediaId,_tmpMediaName,_tmpMediaIconUrl,_tmpFollowed,_tmpCommentCount,_tmpIsRead,_tmpIsShown,_tmpMediaHomeUrl,_tmpContentLength,_tmpFullContent,_tmpVoiceId,_tmpPushShown,_tmpThumbnailUrl,_tmpTopicId,_tmpDuplicateShow,_tmpHotWordFlag,_tmpShareCount,_tmpIsLiked,_tmpReadCount,_tmpCreateTime,_tmpUpdateTime,_tmpTags,_tmpCategoryId,_tmpAreaKeywords,_tmpImageSize,_tmpHotCommentJson,_tmpIsWebView,_tmpArticleTag,_tmpCoverListJson,_tmpCustomInfoJson,_tmpHotTags,_tmpCategoryTags,_tmpPushGroup,_tmpCommentatorListJson,_tmpLastReadTime,_tmpShowContentType,_tmpResId,_tmpShowFragment,_tmpAreaListJson,_tmpSummary,_tmpObjType,_tmpUserContentJson,_tmpElectionContentJson,_tmpAiNewsFlag,_tmpNewsSourceTitle,_tmpDayTime,_tmpDescription,_tmpSimilarityFlag);
            final long _tmpId;
            _tmpId = cursor.getLong(_cursorIndexOfId);
            // id is set after construction; a NULL id would be set as 0.
            _item.setId(_tmpId);
            final String _tmpRequestId;
            // requestId is the only value read after construction that can stay null.
            if (cursor.isNull(_cursorIndexOfRequestId)) {
                _tmpRequestId = null;
            } else {
                _tmpRequestId = cursor.getString(_cursorIndexOfRequestId);
            }
            _item.setRequestId(_tmpRequestId);
            // Rows are appended in cursor order, so the list keeps the query's ORDER BY.
            _result.add(_item);
        }
        // convertRows does not close the cursor.
        return _result;
    }
}
