/*
 * Runs one prepared Room query and turns every row of its result into a News object, returned as a
 * list in cursor order. The instance holds the DAO, whose own database field supplies the
 * connection, together with the prepared statement, and nothing touches the database until call.
 * call resolves all 62 column positions by name once, then reads each row field by field, builds a
 * News through its 60-argument constructor and fills id and requestId through setters afterwards.
 * Because call releases the statement when it finishes, each instance serves a single call.
 */
package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.db.NewsDaoImpl;
import com.telrenia.android.localnews.model.News;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implementing Callable lets the caller choose when and on which thread the query runs; building
 * the object does no database work at all.
 */
public final class NewsListQuery2 implements Callable<List<News>> {
    /**
     * The prepared query, with any arguments already bound by whoever built it. Once call has
     * entered its try block the statement is handed back through release, so it must not be run or
     * read again after that call.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Only stores the two references, with no null checks; a null DAO surfaces later as a
     * NullPointerException when call reads its database field.
     */
    public NewsListQuery2(NewsDaoImpl database, RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }

    /**
     * Holds the DAO instance, not a database; the query runs on the handle kept in that DAO's own
     * database field.
     */
    public final NewsDaoImpl database;

    /**
     * Returns an empty list, never null, when the query matches no rows. An exception from a
     * column lookup or a row read reaches the caller with no partial list, after the finally block
     * has run.
     */
    @Override
    public final List<News> call() throws Exception {
        // runs the query against the database
        Cursor _cursor = DBUtil.query(database.database, statement, false, null);
        // Everything from here on is inside the try, so the cursor is closed and statement.release()
        // runs even when a read or the constructor throws. A throw from the line above happens
        // before the try and skips both.
        try {
            // column indexes by name
            int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
            // All lookups run before the first row is read. getColumnIndexOrThrow throws
            // IllegalArgumentException when a name is absent from the result, so a statement that
            // does not return every one of these columns fails here, before any News is built. The
            // indexes are plain ints reused for every row, which spares a name search per field
            // per row.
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
            int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "area_keywords");
            int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
            int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
            int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_web_view");
            int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(_cursor, "article_tags");
            int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_list");
            int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_info");
            int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_tags");
            int _cursorIndexOfCategoryTags = CursorUtil.getColumnIndexOrThrow(_cursor, "category_tags");
            int _cursorIndexOfPushGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "push_group");
            int _cursorIndexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(_cursor, "commentator_list");
            int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_time");
            int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
            int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
            int _cursorIndexOfShowFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "show_fragment");
            int _cursorIndexOfAreaList = CursorUtil.getColumnIndexOrThrow(_cursor, "area_list");
            int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_type");
            int _cursorIndexOfUserContent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_content");
            int _cursorIndexOfElectionContent = CursorUtil.getColumnIndexOrThrow(_cursor, "election_content");
            int _cursorIndexOfAiRewriteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_rewrite_flag");
            int _cursorIndexOfNewsSourceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "news_source_title");
            int _cursorIndexOfDayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "day_time");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfSimilarityFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "similarity_flag");
            // id and requestId are looked up with the rest but applied through setters after
            // construction, because the constructor call below takes neither of them.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Matched by exact name, so the result must carry requestId in this camel-case
            // spelling rather than the snake_case used by every other column here.
            int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
            // getCount only sets the starting capacity; the list itself starts empty, so a result
            // with zero rows yields an empty list. A result of 40 rows, for example, gives
            // capacity 40 and no regrowth while those 40 items are added.
            List<News> _result = new ArrayList<News>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one,
            // and it returns false once past the last row. With three rows the body runs three
            // times and the list ends with three items in cursor order.
            while(_cursor.moveToNext()) {
                // Declared final and assigned exactly once, by the constructor call that follows
                // the reads of all its inputs.
                final News _item;
                final long _tmpNewsId;
                // news_id goes straight into a long with no isNull check, since a primitive cannot
                // hold null; the same holds for every int and long column read below.
                _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                final String _tmpTitle;
                // Each text column is tested with isNull first so that an SQL NULL reaches News as
                // a Java null, and only non-null values go through getString. The same guard
                // repeats for every String field that follows.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpOrgImgUrl;
                if (_cursor.isNull(_cursorIndexOfOrgImgUrl)) {
                    _tmpOrgImgUrl = null;
                } else {
                    _tmpOrgImgUrl = _cursor.getString(_cursorIndexOfOrgImgUrl);
                }
                final String _tmpImgUrl;
                if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                    _tmpImgUrl = null;
                } else {
                    _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                }
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                final String _tmpLinkUrl;
                if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
                    _tmpLinkUrl = null;
                } else {
                    _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
                }
                final String _tmpAuthor;
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpNewsType;
                if (_cursor.isNull(_cursorIndexOfNewsType)) {
                    _tmpNewsType = null;
                } else {
                    _tmpNewsType = _cursor.getString(_cursorIndexOfNewsType);
                }
                final int _tmpLikeCount;
                _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
                final long _tmpPublishTime;
                // publish_time is read as a 64-bit long and passed on unchanged; create_time,
                // update_time, last_read_time and day_time below are read the same way.
                _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
                final String _tmpVideoId;
                if (_cursor.isNull(_cursorIndexOfVideoId)) {
                    _tmpVideoId = null;
                } else {
                    _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                }
                // media_id is an int while video_id and voice_id are text; each reader follows the
                // type of the matching constructor parameter, not the column name.
                final int _tmpMediaId;
                _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                final String _tmpMediaName;
                if (_cursor.isNull(_cursorIndexOfMediaName)) {
                    _tmpMediaName = null;
                } else {
                    _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                }
                final String _tmpMediaIconUrl;
                if (_cursor.isNull(_cursorIndexOfMediaIconUrl)) {
                    _tmpMediaIconUrl = null;
                } else {
                    _tmpMediaIconUrl = _cursor.getString(_cursorIndexOfMediaIconUrl);
                }
                final int _tmpFollowed;
                // followed, comment_count, is_read and is_shown are kept as the raw ints read from
                // the row; nothing here turns any of them into a boolean, so News receives the
                // stored integers as they are.
                _tmpFollowed = _cursor.getInt(_cursorIndexOfFollowed);
                final int _tmpCommentCount;
                _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                final int _tmpIsRead;
                _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
                final int _tmpIsShown;
                _tmpIsShown = _cursor.getInt(_cursorIndexOfIsShown);
                final String _tmpMediaHomeUrl;
                if (_cursor.isNull(_cursorIndexOfMediaHomeUrl)) {
                    _tmpMediaHomeUrl = null;
                } else {
                    _tmpMediaHomeUrl = _cursor.getString(_cursorIndexOfMediaHomeUrl);
                }
                final int _tmpContentTotalLength;
                // content_total_length is read on its own with getInt; nothing here compares it
                // with the length of content or full_content.
                _tmpContentTotalLength = _cursor.getInt(_cursorIndexOfContentTotalLength);
                final String _tmpFullContent;
                if (_cursor.isNull(_cursorIndexOfFullContent)) {
                    _tmpFullContent = null;
                } else {
                    _tmpFullContent = _cursor.getString(_cursorIndexOfFullContent);
                }
                final String _tmpVoiceId;
                if (_cursor.isNull(_cursorIndexOfVoiceId)) {
                    _tmpVoiceId = null;
                } else {
                    _tmpVoiceId = _cursor.getString(_cursorIndexOfVoiceId);
                }
                final int _tmpPushShown;
                _tmpPushShown = _cursor.getInt(_cursorIndexOfPushShown);
                final String _tmpThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                    _tmpThumbnailUrl = null;
                } else {
                    _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                }
                // topic_id is text here and goes through the null guard, unlike media_id and
                // category_id, which are read as ints.
                final String _tmpTopicId;
                if (_cursor.isNull(_cursorIndexOfTopicId)) {
                    _tmpTopicId = null;
                } else {
                    _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
                }
                final int _tmpDuplicateShow;
                _tmpDuplicateShow = _cursor.getInt(_cursorIndexOfDuplicateShow);
                final int _tmpHotWordFlag;
                _tmpHotWordFlag = _cursor.getInt(_cursorIndexOfHotWordFlag);
                final int _tmpShareCount;
                _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
                final int _tmpIsLiked;
                _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked);
                final int _tmpReadCount;
                _tmpReadCount = _cursor.getInt(_cursorIndexOfReadCount);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final String _tmpTags;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmpTags = null;
                } else {
                    _tmpTags = _cursor.getString(_cursorIndexOfTags);
                }
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                final String _tmpAreaKeywords;
                if (_cursor.isNull(_cursorIndexOfAreaKeywords)) {
                    _tmpAreaKeywords = null;
                } else {
                    _tmpAreaKeywords = _cursor.getString(_cursorIndexOfAreaKeywords);
                }
                final String _tmpImageSize;
                if (_cursor.isNull(_cursorIndexOfImageSize)) {
                    _tmpImageSize = null;
                } else {
                    _tmpImageSize = _cursor.getString(_cursorIndexOfImageSize);
                }
                final String _tmpHotComment;
                if (_cursor.isNull(_cursorIndexOfHotComment)) {
                    _tmpHotComment = null;
                } else {
                    _tmpHotComment = _cursor.getString(_cursorIndexOfHotComment);
                }
                final int _tmpIsWebView;
                _tmpIsWebView = _cursor.getInt(_cursorIndexOfIsWebView);
                final String _tmpArticleTags;
                if (_cursor.isNull(_cursorIndexOfArticleTags)) {
                    _tmpArticleTags = null;
                } else {
                    _tmpArticleTags = _cursor.getString(_cursorIndexOfArticleTags);
                }
                // cover_list, like tags, area_keywords, article_tags and the other list-like
                // columns, arrives as one string; no splitting or parsing of these values happens
                // in this class.
                final String _tmpCoverList;
                if (_cursor.isNull(_cursorIndexOfCoverList)) {
                    _tmpCoverList = null;
                } else {
                    _tmpCoverList = _cursor.getString(_cursorIndexOfCoverList);
                }
                final String _tmpCustomInfo;
                if (_cursor.isNull(_cursorIndexOfCustomInfo)) {
                    _tmpCustomInfo = null;
                } else {
                    _tmpCustomInfo = _cursor.getString(_cursorIndexOfCustomInfo);
                }
                final String _tmpHotTags;
                if (_cursor.isNull(_cursorIndexOfHotTags)) {
                    _tmpHotTags = null;
                } else {
                    _tmpHotTags = _cursor.getString(_cursorIndexOfHotTags);
                }
                final String _tmpCategoryTags;
                if (_cursor.isNull(_cursorIndexOfCategoryTags)) {
                    _tmpCategoryTags = null;
                } else {
                    _tmpCategoryTags = _cursor.getString(_cursorIndexOfCategoryTags);
                }
                final int _tmpPushGroup;
                _tmpPushGroup = _cursor.getInt(_cursorIndexOfPushGroup);
                final String _tmpCommentatorList;
                if (_cursor.isNull(_cursorIndexOfCommentatorList)) {
                    _tmpCommentatorList = null;
                } else {
                    _tmpCommentatorList = _cursor.getString(_cursorIndexOfCommentatorList);
                }
                final long _tmpLastReadTime;
                _tmpLastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
                final int _tmpContentType;
                _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
                final int _tmpResId;
                _tmpResId = _cursor.getInt(_cursorIndexOfResId);
                final int _tmpShowFragment;
                _tmpShowFragment = _cursor.getInt(_cursorIndexOfShowFragment);
                final String _tmpAreaList;
                if (_cursor.isNull(_cursorIndexOfAreaList)) {
                    _tmpAreaList = null;
                } else {
                    _tmpAreaList = _cursor.getString(_cursorIndexOfAreaList);
                }
                final String _tmpSummary;
                if (_cursor.isNull(_cursorIndexOfSummary)) {
                    _tmpSummary = null;
                } else {
                    _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                }
                final int _tmpObjType;
                _tmpObjType = _cursor.getInt(_cursorIndexOfObjType);
                final String _tmpUserContent;
                if (_cursor.isNull(_cursorIndexOfUserContent)) {
                    _tmpUserContent = null;
                } else {
                    _tmpUserContent = _cursor.getString(_cursorIndexOfUserContent);
                }
                final String _tmpElectionContent;
                if (_cursor.isNull(_cursorIndexOfElectionContent)) {
                    _tmpElectionContent = null;
                } else {
                    _tmpElectionContent = _cursor.getString(_cursorIndexOfElectionContent);
                }
                final int _tmpAiRewriteFlag;
                _tmpAiRewriteFlag = _cursor.getInt(_cursorIndexOfAiRewriteFlag);
                final String _tmpNewsSourceTitle;
                if (_cursor.isNull(_cursorIndexOfNewsSourceTitle)) {
                    _tmpNewsSourceTitle = null;
                } else {
                    _tmpNewsSourceTitle = _cursor.getString(_cursorIndexOfNewsSourceTitle);
                }
                final long _tmpDayTime;
                _tmpDayTime = _cursor.getLong(_cursorIndexOfDayTime);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final int _tmpSimilarityFlag;
                // similarity_flag is the final constructor input, so after this read every value
                // the constructor needs is held in a local.
                _tmpSimilarityFlag = _cursor.getInt(_cursorIndexOfSimilarityFlag);
                // The 60 arguments are positional and must follow the constructor's parameter
                // order exactly. Many neighbours share a type, such as the run of Strings from
                // title to news_type, so swapping two of them still compiles but stores each value
                // in the wrong field.
                _item = new News(_tmpNewsId,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpContent,_tmpLinkUrl,_tmpAuthor,_tmpType,_tmpNewsType,_tmpLikeCount,_tmpPublishTime,_tmpVideoId,_tmpMediaId,_tmpMediaName,_tmpMediaIconUrl,_tmpFollowed,_tmpCommentCount,_tmpIsRead,_tmpIsShown,_tmpMediaHomeUrl,_tmpContentTotalLength,_tmpFullContent,_tmpVoiceId,_tmpPushShown,_tmpThumbnailUrl,_tmpTopicId,_tmpDuplicateShow,_tmpHotWordFlag,_tmpShareCount,_tmpIsLiked,_tmpReadCount,_tmpCreateTime,_tmpUpdateTime,_tmpTags,_tmpCategoryId,_tmpAreaKeywords,_tmpImageSize,_tmpHotComment,_tmpIsWebView,_tmpArticleTags,_tmpCoverList,_tmpCustomInfo,_tmpHotTags,_tmpCategoryTags,_tmpPushGroup,_tmpCommentatorList,_tmpLastReadTime,_tmpContentType,_tmpResId,_tmpShowFragment,_tmpAreaList,_tmpSummary,_tmpObjType,_tmpUserContent,_tmpElectionContent,_tmpAiRewriteFlag,_tmpNewsSourceTitle,_tmpDayTime,_tmpDescription,_tmpSimilarityFlag);
                final long _tmpId;
                // id is read after the News exists and applied with setId; being a primitive long,
                // it can never arrive as null.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpRequestId;
                // requestId keeps the null guard, so a row whose requestId is NULL leaves the News
                // with a null value through setRequestId.
                if (_cursor.isNull(_cursorIndexOfRequestId)) {
                    _tmpRequestId = null;
                } else {
                    _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
                }
                _item.setRequestId(_tmpRequestId);
                // Appending keeps the cursor's row order, so any ORDER BY in the statement carries
                // through to the returned list.
                _result.add(_item);
            }
            // The returned list holds only the built News objects, not the cursor, so it stays
            // usable after the finally block closes the cursor and releases the statement.
            return _result;
        } finally {
            // The cursor is closed before statement.release(). Each call that obtained a cursor runs
            // both exactly once.
            _cursor.close();
            // releases the query
            statement.release();
        }
    }
}
