/*
 * Turns the rows of a Room query into a list of News objects. The caller passes a NewsDaoImpl and
 * a RoomSQLiteQuery to the constructor and then runs call(). call() opens a cursor through
 * DBUtil.query and resolves 62 column indexes by name once. It then walks the rows in cursor
 * order, builds each News from 60 columns through its constructor, and sets id and requestId
 * afterwards. call() owns both the cursor and the query and lets them go in its finally block.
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

// Runs the news query and maps every row of the result to a News item.
public final class NewsListQuery6 implements Callable<List<News>> {
    /**
     * Only its database field is used: call() passes it to DBUtil.query as the database to run
     * against. The field is final, so the same DAO serves every run.
     */
    public final NewsDaoImpl database;

    /**
     * Every run of call() ends by invoking release() on this object in the finally block, after
     * both a normal return and an exception.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores both references without checking them. A null shows up only when call() runs, as an
     * exception from reading database.database or from DBUtil.query. Because call() releases the
     * query at its end, each instance is fit for one run of call().
     */
    public NewsListQuery6(final NewsDaoImpl database, final RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    /**
     * Returns one News per row in the order the cursor yields them. When the query matches nothing
     * it returns an empty list, not null. Any exception from the mapping reaches the caller after
     * the finally block has closed the cursor and released the query.
     */
    @Override
    public List<News> call() throws Exception {
        // This call sits before the try, so if it throws there is no cursor to close and release()
        // is not reached either.
        final Cursor cursor = DBUtil.query(database.database, query, false, null);
        try {
            // Every index is resolved once, before the loop, so each row only does reads by
            // number. Each getColumnIndexOrThrow call throws if the result has no column of that
            // name, so the query's SELECT must return every name listed here. Because this is
            // inside the try, the cursor is still closed and the query released.
            final int columnNewsId = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
            final int columnTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int columnOrgImgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "org_img_url");
            final int columnImgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
            final int columnContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int columnLinkUrl = CursorUtil.getColumnIndexOrThrow(cursor, "link_url");
            final int columnAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            final int columnType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int columnNewsType = CursorUtil.getColumnIndexOrThrow(cursor, "news_type");
            final int columnLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "like_count");
            final int columnPublishTime = CursorUtil.getColumnIndexOrThrow(cursor, "publish_time");
            final int columnVideoId = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
            final int columnMediaId = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
            final int columnMediaName = CursorUtil.getColumnIndexOrThrow(cursor, "media_name");
            final int columnMediaIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "media_icon_url");
            final int columnFollowed = CursorUtil.getColumnIndexOrThrow(cursor, "followed");
            final int columnCommentCount = CursorUtil.getColumnIndexOrThrow(cursor, "comment_count");
            final int columnIsRead = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
            final int columnIsShown = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
            final int columnMediaHomeUrl = CursorUtil.getColumnIndexOrThrow(cursor, "media_home_url");
            final int columnContentTotalLength = CursorUtil.getColumnIndexOrThrow(cursor, "content_total_length");
            final int columnFullContent = CursorUtil.getColumnIndexOrThrow(cursor, "full_content");
            final int columnVoiceId = CursorUtil.getColumnIndexOrThrow(cursor, "voice_id");
            final int columnPushShown = CursorUtil.getColumnIndexOrThrow(cursor, "push_shown");
            final int columnThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
            final int columnTopicId = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
            final int columnDuplicateShow = CursorUtil.getColumnIndexOrThrow(cursor, "duplicate_show");
            final int columnHotWordFlag = CursorUtil.getColumnIndexOrThrow(cursor, "hot_word_flag");
            final int columnShareCount = CursorUtil.getColumnIndexOrThrow(cursor, "share_count");
            final int columnIsLiked = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
            final int columnReadCount = CursorUtil.getColumnIndexOrThrow(cursor, "read_count");
            final int columnCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            final int columnUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            final int columnTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            final int columnCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            final int columnAreaKeywords = CursorUtil.getColumnIndexOrThrow(cursor, "area_keywords");
            final int columnImageSize = CursorUtil.getColumnIndexOrThrow(cursor, "image_size");
            final int columnHotComment = CursorUtil.getColumnIndexOrThrow(cursor, "hot_comment");
            final int columnIsWebView = CursorUtil.getColumnIndexOrThrow(cursor, "is_web_view");
            final int columnArticleTags = CursorUtil.getColumnIndexOrThrow(cursor, "article_tags");
            final int columnCoverList = CursorUtil.getColumnIndexOrThrow(cursor, "cover_list");
            final int columnCustomInfo = CursorUtil.getColumnIndexOrThrow(cursor, "custom_info");
            final int columnHotTags = CursorUtil.getColumnIndexOrThrow(cursor, "hot_tags");
            final int columnCategoryTags = CursorUtil.getColumnIndexOrThrow(cursor, "category_tags");
            final int columnPushGroup = CursorUtil.getColumnIndexOrThrow(cursor, "push_group");
            final int columnCommentatorList = CursorUtil.getColumnIndexOrThrow(cursor, "commentator_list");
            final int columnLastReadTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_time");
            final int columnContentType = CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
            final int columnResId = CursorUtil.getColumnIndexOrThrow(cursor, "res_id");
            final int columnShowFragment = CursorUtil.getColumnIndexOrThrow(cursor, "show_fragment");
            final int columnAreaList = CursorUtil.getColumnIndexOrThrow(cursor, "area_list");
            final int columnSummary = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
            final int columnObjType = CursorUtil.getColumnIndexOrThrow(cursor, "obj_type");
            final int columnUserContent = CursorUtil.getColumnIndexOrThrow(cursor, "user_content");
            final int columnElectionContent = CursorUtil.getColumnIndexOrThrow(cursor, "election_content");
            final int columnAiRewriteFlag = CursorUtil.getColumnIndexOrThrow(cursor, "ai_rewrite_flag");
            final int columnNewsSourceTitle = CursorUtil.getColumnIndexOrThrow(cursor, "news_source_title");
            final int columnDayTime = CursorUtil.getColumnIndexOrThrow(cursor, "day_time");
            final int columnDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int columnSimilarityFlag = CursorUtil.getColumnIndexOrThrow(cursor, "similarity_flag");
            // id and requestId are looked up with the rest but are not News constructor arguments.
            // They are applied through setters after the object is built, at the end of the loop
            // body.
            final int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int columnRequestId = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
            // getCount() sizes the list to the row count up front, so adding rows never grows it.
            // With zero rows the list is created empty and the loop body never runs.
            final List<News> result = new ArrayList<News>(cursor.getCount());
            // A fresh cursor sits before the first row, so the first moveToNext() lands on row
            // one. It returns false after the last row, which ends the loop.
            while(cursor.moveToNext()) {
                final News _item;
                final long _tmpNewsId;
                // news_id is read with getLong and no isNull check, so a NULL cell yields whatever
                // the cursor returns for it. The same holds for every int and long read below.
                _tmpNewsId = cursor.getLong(columnNewsId);
                final String _tmpTitle;
                // Text columns follow one pattern. isNull is checked first, so a SQL NULL becomes
                // a Java null instead of going through getString, and that null is passed
                // unchanged into the News constructor.
                if (cursor.isNull(columnTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = cursor.getString(columnTitle);
                }
                final String _tmpOrgImgUrl;
                if (cursor.isNull(columnOrgImgUrl)) {
                    _tmpOrgImgUrl = null;
                } else {
                    _tmpOrgImgUrl = cursor.getString(columnOrgImgUrl);
                }
                final String _tmpImgUrl;
                if (cursor.isNull(columnImgUrl)) {
                    _tmpImgUrl = null;
                } else {
                    _tmpImgUrl = cursor.getString(columnImgUrl);
                }
                final String _tmpContent;
                if (cursor.isNull(columnContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = cursor.getString(columnContent);
                }
                final String _tmpLinkUrl;
                if (cursor.isNull(columnLinkUrl)) {
                    _tmpLinkUrl = null;
                } else {
                    _tmpLinkUrl = cursor.getString(columnLinkUrl);
                }
                final String _tmpAuthor;
                if (cursor.isNull(columnAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = cursor.getString(columnAuthor);
                }
                final String _tmpType;
                if (cursor.isNull(columnType)) {
                    _tmpType = null;
                } else {
                    _tmpType = cursor.getString(columnType);
                }
                // news_type is handed over as a String, so the ninth News constructor parameter
                // takes a String, like type just before it.
                final String _tmpNewsType;
                if (cursor.isNull(columnNewsType)) {
                    _tmpNewsType = null;
                } else {
                    _tmpNewsType = cursor.getString(columnNewsType);
                }
                final int _tmpLikeCount;
                // like_count is the first numeric column. Numeric fields are read straight with
                // getInt or getLong to match the int or long the constructor expects at that
                // position.
                _tmpLikeCount = cursor.getInt(columnLikeCount);
                final long _tmpPublishTime;
                // publish_time is read as a long, so a value such as 3000000000, which is above
                // the int maximum of 2147483647, is kept whole.
                _tmpPublishTime = cursor.getLong(columnPublishTime);
                final String _tmpVideoId;
                if (cursor.isNull(columnVideoId)) {
                    _tmpVideoId = null;
                } else {
                    _tmpVideoId = cursor.getString(columnVideoId);
                }
                final int _tmpMediaId;
                _tmpMediaId = cursor.getInt(columnMediaId);
                final String _tmpMediaName;
                if (cursor.isNull(columnMediaName)) {
                    _tmpMediaName = null;
                } else {
                    _tmpMediaName = cursor.getString(columnMediaName);
                }
                final String _tmpMediaIconUrl;
                if (cursor.isNull(columnMediaIconUrl)) {
                    _tmpMediaIconUrl = null;
                } else {
                    _tmpMediaIconUrl = cursor.getString(columnMediaIconUrl);
                }
                final int _tmpFollowed;
                // followed, comment_count, is_read and is_shown are passed on as raw ints. No
                // conversion to boolean happens here, so 0, 1 or any other stored number reaches
                // News as it is.
                _tmpFollowed = cursor.getInt(columnFollowed);
                final int _tmpCommentCount;
                _tmpCommentCount = cursor.getInt(columnCommentCount);
                final int _tmpIsRead;
                _tmpIsRead = cursor.getInt(columnIsRead);
                final int _tmpIsShown;
                _tmpIsShown = cursor.getInt(columnIsShown);
                final String _tmpMediaHomeUrl;
                if (cursor.isNull(columnMediaHomeUrl)) {
                    _tmpMediaHomeUrl = null;
                } else {
                    _tmpMediaHomeUrl = cursor.getString(columnMediaHomeUrl);
                }
                final int _tmpContentTotalLength;
                _tmpContentTotalLength = cursor.getInt(columnContentTotalLength);
                final String _tmpFullContent;
                if (cursor.isNull(columnFullContent)) {
                    _tmpFullContent = null;
                } else {
                    _tmpFullContent = cursor.getString(columnFullContent);
                }
                final String _tmpVoiceId;
                if (cursor.isNull(columnVoiceId)) {
                    _tmpVoiceId = null;
                } else {
                    _tmpVoiceId = cursor.getString(columnVoiceId);
                }
                final int _tmpPushShown;
                _tmpPushShown = cursor.getInt(columnPushShown);
                final String _tmpThumbnailUrl;
                if (cursor.isNull(columnThumbnailUrl)) {
                    _tmpThumbnailUrl = null;
                } else {
                    _tmpThumbnailUrl = cursor.getString(columnThumbnailUrl);
                }
                final String _tmpTopicId;
                if (cursor.isNull(columnTopicId)) {
                    _tmpTopicId = null;
                } else {
                    _tmpTopicId = cursor.getString(columnTopicId);
                }
                final int _tmpDuplicateShow;
                // duplicate_show, hot_word_flag, share_count, is_liked and read_count are five
                // consecutive int reads. Their order must line up with positions 27 to 31 of the
                // constructor call.
                _tmpDuplicateShow = cursor.getInt(columnDuplicateShow);
                final int _tmpHotWordFlag;
                _tmpHotWordFlag = cursor.getInt(columnHotWordFlag);
                final int _tmpShareCount;
                _tmpShareCount = cursor.getInt(columnShareCount);
                final int _tmpIsLiked;
                _tmpIsLiked = cursor.getInt(columnIsLiked);
                final int _tmpReadCount;
                _tmpReadCount = cursor.getInt(columnReadCount);
                final long _tmpCreateTime;
                // create_time and update_time are both longs and sit next to each other as
                // positions 32 and 33 in the constructor. Swapping them would still compile, so
                // keep the order when editing.
                _tmpCreateTime = cursor.getLong(columnCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = cursor.getLong(columnUpdateTime);
                final String _tmpTags;
                if (cursor.isNull(columnTags)) {
                    _tmpTags = null;
                } else {
                    _tmpTags = cursor.getString(columnTags);
                }
                final int _tmpCategoryId;
                _tmpCategoryId = cursor.getInt(columnCategoryId);
                final String _tmpAreaKeywords;
                if (cursor.isNull(columnAreaKeywords)) {
                    _tmpAreaKeywords = null;
                } else {
                    _tmpAreaKeywords = cursor.getString(columnAreaKeywords);
                }
                final String _tmpImageSize;
                if (cursor.isNull(columnImageSize)) {
                    _tmpImageSize = null;
                } else {
                    _tmpImageSize = cursor.getString(columnImageSize);
                }
                final String _tmpHotComment;
                if (cursor.isNull(columnHotComment)) {
                    _tmpHotComment = null;
                } else {
                    _tmpHotComment = cursor.getString(columnHotComment);
                }
                final int _tmpIsWebView;
                _tmpIsWebView = cursor.getInt(columnIsWebView);
                final String _tmpArticleTags;
                if (cursor.isNull(columnArticleTags)) {
                    _tmpArticleTags = null;
                } else {
                    _tmpArticleTags = cursor.getString(columnArticleTags);
                }
                final String _tmpCoverList;
                if (cursor.isNull(columnCoverList)) {
                    _tmpCoverList = null;
                } else {
                    _tmpCoverList = cursor.getString(columnCoverList);
                }
                final String _tmpCustomInfo;
                if (cursor.isNull(columnCustomInfo)) {
                    _tmpCustomInfo = null;
                } else {
                    _tmpCustomInfo = cursor.getString(columnCustomInfo);
                }
                final String _tmpHotTags;
                if (cursor.isNull(columnHotTags)) {
                    _tmpHotTags = null;
                } else {
                    _tmpHotTags = cursor.getString(columnHotTags);
                }
                final String _tmpCategoryTags;
                if (cursor.isNull(columnCategoryTags)) {
                    _tmpCategoryTags = null;
                } else {
                    _tmpCategoryTags = cursor.getString(columnCategoryTags);
                }
                final int _tmpPushGroup;
                // push_group is read with getInt, so the query has to yield a value the cursor can
                // give as an int. The value goes to constructor position 45.
                _tmpPushGroup = cursor.getInt(columnPushGroup);
                final String _tmpCommentatorList;
                if (cursor.isNull(columnCommentatorList)) {
                    _tmpCommentatorList = null;
                } else {
                    _tmpCommentatorList = cursor.getString(columnCommentatorList);
                }
                final long _tmpLastReadTime;
                _tmpLastReadTime = cursor.getLong(columnLastReadTime);
                final int _tmpContentType;
                _tmpContentType = cursor.getInt(columnContentType);
                final int _tmpResId;
                // res_id and show_fragment are read as ints right after content_type. Together the
                // three fill positions 48 to 50 in that order.
                _tmpResId = cursor.getInt(columnResId);
                final int _tmpShowFragment;
                _tmpShowFragment = cursor.getInt(columnShowFragment);
                final String _tmpAreaList;
                if (cursor.isNull(columnAreaList)) {
                    _tmpAreaList = null;
                } else {
                    _tmpAreaList = cursor.getString(columnAreaList);
                }
                final String _tmpSummary;
                if (cursor.isNull(columnSummary)) {
                    _tmpSummary = null;
                } else {
                    _tmpSummary = cursor.getString(columnSummary);
                }
                final int _tmpObjType;
                // obj_type is read as an int at position 53, between the text columns summary and
                // user_content.
                _tmpObjType = cursor.getInt(columnObjType);
                final String _tmpUserContent;
                if (cursor.isNull(columnUserContent)) {
                    _tmpUserContent = null;
                } else {
                    _tmpUserContent = cursor.getString(columnUserContent);
                }
                final String _tmpElectionContent;
                if (cursor.isNull(columnElectionContent)) {
                    _tmpElectionContent = null;
                } else {
                    _tmpElectionContent = cursor.getString(columnElectionContent);
                }
                final int _tmpAiRewriteFlag;
                _tmpAiRewriteFlag = cursor.getInt(columnAiRewriteFlag);
                final String _tmpNewsSourceTitle;
                if (cursor.isNull(columnNewsSourceTitle)) {
                    _tmpNewsSourceTitle = null;
                } else {
                    _tmpNewsSourceTitle = cursor.getString(columnNewsSourceTitle);
                }
                final long _tmpDayTime;
                // day_time is read as a long and lands at position 58 of the constructor, just
                // before description.
                _tmpDayTime = cursor.getLong(columnDayTime);
                final String _tmpDescription;
                if (cursor.isNull(columnDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = cursor.getString(columnDescription);
                }
                final int _tmpSimilarityFlag;
                // similarity_flag is the last constructor argument. After it, all 60 values for
                // the constructor have been read.
                _tmpSimilarityFlag = cursor.getInt(columnSimilarityFlag);
                // The 60 arguments are positional and must stay in the order of the News
                // constructor parameters. Many neighbouring arguments share a type (String, int or
                // long), so a swap compiles and stores values in the wrong fields. Adding a column
                // means adding an index lookup, a read here and a parameter in the same slot.
                _item = new News(_tmpNewsId,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpContent,_tmpLinkUrl,_tmpAuthor,_tmpType,_tmpNewsType,_tmpLikeCount,_tmpPublishTime,_tmpVideoId,_tmpMediaId,_tmpMediaName,_tmpMediaIconUrl,_tmpFollowed,_tmpCommentCount,_tmpIsRead,_tmpIsShown,_tmpMediaHomeUrl,_tmpContentTotalLength,_tmpFullContent,_tmpVoiceId,_tmpPushShown,_tmpThumbnailUrl,_tmpTopicId,_tmpDuplicateShow,_tmpHotWordFlag,_tmpShareCount,_tmpIsLiked,_tmpReadCount,_tmpCreateTime,_tmpUpdateTime,_tmpTags,_tmpCategoryId,_tmpAreaKeywords,_tmpImageSize,_tmpHotComment,_tmpIsWebView,_tmpArticleTags,_tmpCoverList,_tmpCustomInfo,_tmpHotTags,_tmpCategoryTags,_tmpPushGroup,_tmpCommentatorList,_tmpLastReadTime,_tmpContentType,_tmpResId,_tmpShowFragment,_tmpAreaList,_tmpSummary,_tmpObjType,_tmpUserContent,_tmpElectionContent,_tmpAiRewriteFlag,_tmpNewsSourceTitle,_tmpDayTime,_tmpDescription,_tmpSimilarityFlag);
                // The row id is not a constructor argument and is set right after construction. It
                // is read with getLong and no null check, unlike requestId below.
                _item.setId(cursor.getLong(columnId));
                final String _tmpRequestId;
                // requestId is the one nullable text column applied through a setter. A NULL cell
                // leaves the item with a null requestId rather than an empty string.
                if (cursor.isNull(columnRequestId)) {
                    _tmpRequestId = null;
                } else {
                    _tmpRequestId = cursor.getString(columnRequestId);
                }
                // This runs after the id is set and before the item is added, so each News in the
                // list already carries both setter values.
                _item.setRequestId(_tmpRequestId);
                // Items are appended in cursor order, so the list follows whatever ORDER BY the
                // query has. With no ORDER BY, the list takes the order SQLite returns.
                result.add(_item);
            }
            // The return value is fixed before the finally block runs. The list stays usable after
            // the cursor closes because every value was read out of the cursor into its News.
            return result;
        } finally {
            // This runs on every exit from the try: a normal return, a missing column, or a
            // failure inside the loop.
            cursor.close();
            // release() comes after close() inside the same finally, so it also runs when mapping
            // throws. The query object is done with after this point.
            query.release();
        }
    }
}
