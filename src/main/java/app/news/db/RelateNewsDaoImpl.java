/*
 * Stores a list of related news ids and reads it back as full News rows. getRelateNews runs a
 * read-only query with its own cancellation signal and maps each row of news.* into a News by
 * column name. insertAll, deleteAll and clearAll are writes, each in its own transaction through
 * CoroutinesRoom.execute. The database and the three statement holders are set once in the
 * constructor and shared by every call. Writes change only relate_news; the news rows the query
 * joins are read here and never written.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.RelateNews;

import androidx.room.util.CursorUtil;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;

/**
 * relate_news holds an ordered list of news_ids that is read back joined against news. deleteAll
 * only resets the id counter and leaves the rows in place. clearAll removes the rows.
 */
public final class RelateNewsDaoImpl implements RelateNewsDao {
    /**
     * The database on which getRelateNews reads and every write begins and ends its transaction.
     */
    public final RoomDatabase database;

    /**
     * Used only by insertAll.
     */
    public final RelateNewsInsertAdapter relateNewsInsertAdapter;

    /**
     * Borrowed only by clearAll, despite deleteAll's name.
     */
    public final RelateNewsDeleteAdapter relateNewsDeleteAdapter;

    /**
     * Borrowed only by deleteAll.
     */
    public final RelateNewsResetSequenceAdapter relateNewsResetSequenceAdapter;

    /**
     * Each holder is built once here over the same database and reused by every later call.
     */
    public RelateNewsDaoImpl(RoomDatabase database) {
        this.database = database;
        this.relateNewsInsertAdapter = new RelateNewsInsertAdapter(database);
        this.relateNewsDeleteAdapter = new RelateNewsDeleteAdapter(database);
        this.relateNewsResetSequenceAdapter = new RelateNewsResetSequenceAdapter(database);
    }

    /**
     * Suspends until the query ends, then returns the related news of one type. For example, take
     * links with ids 1, 2 and 3 that point to news 50, 30 and 50, where both news rows have the
     * requested type but news 30 has duplicate_show 1. They yield a single News for 50: the join
     * drops news 30, and the second link to 50 folds into the same group.
     */
    @Override
    public Object getRelateNews(String type, Continuation<? super List<News>> continuation) {
        // The INNER JOIN keeps only links whose news_id has a news row of the given type with
        // duplicate_show 0; other links are dropped. GROUP BY yields one row per news_id even when
        // the join matches it more than once. Rows follow relate_news insertion order by id. For a
        // grouped news_id, SQLite takes the id from one row of the group without saying which.
        final String _sql = "SELECT news.* FROM (select * from relate_news) as baseNews  INNER JOIN news ON baseNews.news_id = news.news_id AND news.type=? AND news.duplicate_show = 0 Group by news.news_id ORDER BY baseNews.id ASC";
        // Takes a query from Room's pool, sized for one argument. release() in the finally below
        // hands it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Index 1 is the single ?, the one compared with news.type.
        int _argIndex = 1;
        // A null type is bound as NULL. In SQL, news.type = NULL is never true, so the call then
        // returns an empty list rather than news of every type.
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        // A new signal is made on every call, so no two queries share one.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false keeps the read out of a transaction. Passing the signal lets a cancelled caller
        // coroutine cancel the running query.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<News>>() {
            @Override
            public List<News> call() throws Exception {
                // Runs the bound query. The false asks DBUtil not to copy the cursor, so rows are
                // read from the cursor the query returned.
                final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
                try {
                    // Positions are looked up once, before the loop, and reused for every row.
                    // They come from the news.* columns, not from relate_news.
                    final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "org_img_url");
                    final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
                    final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "news_type");
                    final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
                    final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
                    final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "media_name");
                    final int _cursorIndexOfMediaIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_icon_url");
                    final int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "followed");
                    final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
                    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
                    final int _cursorIndexOfIsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown");
                    final int _cursorIndexOfMediaHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_home_url");
                    final int _cursorIndexOfContentTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "content_total_length");
                    final int _cursorIndexOfFullContent = CursorUtil.getColumnIndexOrThrow(_cursor, "full_content");
                    final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_id");
                    final int _cursorIndexOfPushShown = CursorUtil.getColumnIndexOrThrow(_cursor, "push_shown");
                    final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
                    final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
                    final int _cursorIndexOfDuplicateShow = CursorUtil.getColumnIndexOrThrow(_cursor, "duplicate_show");
                    final int _cursorIndexOfHotWordFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_word_flag");
                    final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
                    final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
                    final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "read_count");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "area_keywords");
                    final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
                    final int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
                    final int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_web_view");
                    final int _cursorIndexOfArticleTags = CursorUtil.getColumnIndexOrThrow(_cursor, "article_tags");
                    final int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_list");
                    final int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_info");
                    final int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_tags");
                    final int _cursorIndexOfCategoryTags = CursorUtil.getColumnIndexOrThrow(_cursor, "category_tags");
                    final int _cursorIndexOfPushGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "push_group");
                    final int _cursorIndexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(_cursor, "commentator_list");
                    final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_time");
                    final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
                    final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
                    final int _cursorIndexOfShowFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "show_fragment");
                    final int _cursorIndexOfAreaList = CursorUtil.getColumnIndexOrThrow(_cursor, "area_list");
                    final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
                    final int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_type");
                    final int _cursorIndexOfUserContent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_content");
                    final int _cursorIndexOfElectionContent = CursorUtil.getColumnIndexOrThrow(_cursor, "election_content");
                    final int _cursorIndexOfAiRewriteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_rewrite_flag");
                    final int _cursorIndexOfNewsSourceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "news_source_title");
                    final int _cursorIndexOfDayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "day_time");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfSimilarityFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "similarity_flag");
                    // This is the id column of news.*, so the id set on each News below is the
                    // news row's own id, not the link's id.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Only this name is camelCase, so the lookup string must stay exactly
                    // "requestId".
                    final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
                    // The list is sized from getCount(). An empty join yields an empty list, never
                    // null.
                    final List<News> _result = new ArrayList<News>(_cursor.getCount());
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // 0. It returns false after the last row, which ends the loop.
                    while (_cursor.moveToNext()) {
                        final News _item;
                        // Values are read in constructor-argument order, so the n-th value read
                        // below is the n-th argument passed to News.
                        final long _tmpNewsId;
                        // news_id is the GROUP BY key, so each value appears at most once in the
                        // result.
                        _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                        final String _tmpTitle;
                        // Text columns are checked with isNull and passed on as null. Numeric
                        // columns are read directly with getInt or getLong.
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
                        // The join requires news.type = ?, so for any row returned this equals the
                        // type argument and the null branch is not taken.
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
                        // like_count is the 10th argument. Counts here, like comment_count,
                        // share_count and read_count, are read as int.
                        _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
                        final long _tmpPublishTime;
                        _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
                        final String _tmpVideoId;
                        if (_cursor.isNull(_cursorIndexOfVideoId)) {
                            _tmpVideoId = null;
                        } else {
                            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                        }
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
                        final String _tmpTopicId;
                        if (_cursor.isNull(_cursorIndexOfTopicId)) {
                            _tmpTopicId = null;
                        } else {
                            _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
                        }
                        final int _tmpDuplicateShow;
                        // The join keeps only news with duplicate_show = 0, so every item built
                        // here gets 0 for this value.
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
                        // create_time is read as long, like publish_time, update_time,
                        // last_read_time and day_time. Besides these five, only news_id and id are
                        // read as long.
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
                        // similarity_flag is the 60th and last constructor argument.
                        _tmpSimilarityFlag = _cursor.getInt(_cursorIndexOfSimilarityFlag);
                        // Arguments are positional and must match the order of the News
                        // constructor. A new column's value has to go in at its matching position.
                        _item = new News(_tmpNewsId,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpContent,_tmpLinkUrl,_tmpAuthor,_tmpType,_tmpNewsType,_tmpLikeCount,_tmpPublishTime,_tmpVideoId,_tmpMediaId,_tmpMediaName,_tmpMediaIconUrl,_tmpFollowed,_tmpCommentCount,_tmpIsRead,_tmpIsShown,_tmpMediaHomeUrl,_tmpContentTotalLength,_tmpFullContent,_tmpVoiceId,_tmpPushShown,_tmpThumbnailUrl,_tmpTopicId,_tmpDuplicateShow,_tmpHotWordFlag,_tmpShareCount,_tmpIsLiked,_tmpReadCount,_tmpCreateTime,_tmpUpdateTime,_tmpTags,_tmpCategoryId,_tmpAreaKeywords,_tmpImageSize,_tmpHotComment,_tmpIsWebView,_tmpArticleTags,_tmpCoverList,_tmpCustomInfo,_tmpHotTags,_tmpCategoryTags,_tmpPushGroup,_tmpCommentatorList,_tmpLastReadTime,_tmpContentType,_tmpResId,_tmpShowFragment,_tmpAreaList,_tmpSummary,_tmpObjType,_tmpUserContent,_tmpElectionContent,_tmpAiRewriteFlag,_tmpNewsSourceTitle,_tmpDayTime,_tmpDescription,_tmpSimilarityFlag);
                        // id and requestId are not constructor parameters, so they are set after
                        // the item is built.
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        // A NULL requestId is passed to the setter as null rather than skipped, so
                        // every item gets this field set.
                        final String _tmpRequestId;
                        if (_cursor.isNull(_cursorIndexOfRequestId)) {
                            _tmpRequestId = null;
                        } else {
                            _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
                        }
                        _item.setRequestId(_tmpRequestId);
                        // Items are appended in cursor order. Links with id 1 to news 8 and id 2
                        // to news 5 give the list [8, 5], not an order sorted by news id.
                        _result.add(_item);
                    }
                    // The value is returned from inside the try, and the finally still runs before
                    // it reaches CoroutinesRoom.
                    return _result;
                } finally {
                    // Both calls run on every path, so the cursor is closed and release() is called
                    // even when mapping a row throws.
                    _cursor.close();
                    // release() hands the query back to the pool, so _statement must not be used
                    // after this call.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Adds links in one call. getRelateNews returns a link's news later only if a news row of the
     * requested type with duplicate_show 0 exists for it.
     */
    @Override
    public Object insertAll(List<RelateNews> relateNews,
            Continuation<? super Unit> continuation) {
        // true runs the Callable as a transaction-wrapped write, as the other two writes do.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The transaction begins before the try, so the finally never ends a transaction
                // that was not begun.
                database.beginTransaction();
                try {
                    // All rows share one transaction. A failure on any row skips
                    // setTransactionSuccessful(), and endTransaction() still runs.
                    relateNewsInsertAdapter.insert(relateNews);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Despite the method name, only the sqlite_sequence reset runs here and no
                // relate_news rows are deleted. Ids restart at 1 only if clearAll has emptied the
                // table, because SQLite takes the larger of the counter and the biggest existing
                // id.
                final SupportSQLiteStatement _stmt = relateNewsResetSequenceAdapter.acquire();
                // The statement is acquired before the transaction and outside the try, so a
                // failing acquire() leaves nothing to end or release.
                database.beginTransaction();
                try {
                    // The row count is ignored, and an update that changes nothing still commits.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // The statement goes back to the adapter after endTransaction() on every path.
                    relateNewsResetSequenceAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Empties the link table, so getRelateNews returns an empty list for every type until new
     * links are inserted. With links up to id 40, clearAll on its own leaves the next new link at
     * id 41.
     */
    @Override
    public Object clearAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Every row is removed, but the id counter is kept. Pair this with deleteAll to
                // restart ids.
                final SupportSQLiteStatement _stmt = relateNewsDeleteAdapter.acquire();
                // Like deleteAll, the statement is acquired outside the try, so nothing needs
                // undoing if acquire() throws.
                database.beginTransaction();
                try {
                    // The count of removed rows is not returned, and an already empty table still
                    // commits.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    relateNewsDeleteAdapter.release(_stmt);
                }
            }
        }, continuation);
    }
}
