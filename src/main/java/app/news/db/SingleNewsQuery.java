/*
 * Reads at most one news row from a prepared query and turns it into a News object, or returns
 * null when the query yields no rows. The statement and the owning DAO come in through the
 * constructor. call() opens a cursor on the DAO's database, resolves every column position by
 * name, builds the News from the first row, then closes the cursor and releases the statement.
 * Because the statement goes back to Room's pool at the end of call(), a second call() on the same
 * instance would run a statement that has already been handed back.
 */
package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.db.NewsDaoImpl;
import com.telrenia.android.localnews.model.News;
import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

public final class SingleNewsQuery implements Callable {
   /**
    * DAO whose database field supplies the RoomDatabase the query runs on.
    */
   public final NewsDaoImpl database;
   /**
    * Prepared, already bound query; call() owns it from here on and releases it when it finishes.
    */
   public final androidx.room.RoomSQLiteQuery statement;

   @Override
   public final Object call() throws Exception {
      // The final null means no cancellation signal, so once started the query runs until the
      // cursor is returned.
      Cursor _cursor = androidx.room.util.DBUtil.query(this.database.database, this.statement, false, null);

      // Assigned on both branches inside the try, so it is always set when the method returns
      // normally.
      News _result;
      try {
         // Every column index is looked up by name before any value is read, so the SELECT may
         // return the columns in any order. Each named column must exist, or getColumnIndexOrThrow
         // throws and call() fails after the finally block has run.
         int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
         int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
         int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "org_img_url");
         int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
         int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
         int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
         int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
         int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         // In this table, news_type is read as text; the FcmPush mapping reads a column of the
         // same name as an int.
         int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "news_type");
         int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
         int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
         int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
         int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
         int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "media_name");
         int _cursorIndexOfMediaIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_icon_url");
         int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "followed");
         int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
         int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
         int _cursorIndexOfShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown");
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
         // news_id, publish_time, create_time, update_time, last_read_time and day_time are read
         // with getLong, while the other numeric columns use getInt.
         int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
         int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
         int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
         int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
         int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "area_keywords");
         int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "image_size");
         int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
         int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_web_view");
         int _cursorIndexOfTewTags = CursorUtil.getColumnIndexOrThrow(_cursor, "article_tags");
         int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_list");
         int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_info");
         int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_tags");
         int _cursorIndexOfCategoryTags = CursorUtil.getColumnIndexOrThrow(_cursor, "category_tags");
         // push_group is read as an int in the constructor call, as are obj_type and res_id.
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
         // construction, because the constructor call does not take them.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
         // Only the first row is used, and any further rows are ignored. An empty result takes the
         // else branch and yields null.
         if (_cursor.moveToFirst()) {
            // Arguments are positional and must follow the News constructor's parameter order.
            // Text columns pass null for SQL NULL through isNull, while numeric columns go
            // straight to getInt or getLong. For example, a row with title NULL and like_count 5
            // gives a null title and a like count of 5.
            _result = new News(_cursor.getLong(_cursorIndexOfNewsId), _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle), _cursor.isNull(_cursorIndexOfOrgImgUrl) ? null : _cursor.getString(_cursorIndexOfOrgImgUrl), _cursor.isNull(_cursorIndexOfImgUrl) ? null : _cursor.getString(_cursorIndexOfImgUrl), _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent), _cursor.isNull(_cursorIndexOfLinkUrl) ? null : _cursor.getString(_cursorIndexOfLinkUrl), _cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor), _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType), _cursor.isNull(_cursorIndexOfNewsType) ? null : _cursor.getString(_cursorIndexOfNewsType), _cursor.getInt(_cursorIndexOfLikeCount), _cursor.getLong(_cursorIndexOfPublishTime), _cursor.isNull(_cursorIndexOfVideoId) ? null : _cursor.getString(_cursorIndexOfVideoId), _cursor.getInt(_cursorIndexOfMediaId), _cursor.isNull(_cursorIndexOfMediaName) ? null : _cursor.getString(_cursorIndexOfMediaName), _cursor.isNull(_cursorIndexOfMediaIconUrl) ? null : _cursor.getString(_cursorIndexOfMediaIconUrl), _cursor.getInt(_cursorIndexOfFollowed), _cursor.getInt(_cursorIndexOfCommentCount), _cursor.getInt(_cursorIndexOfRead), _cursor.getInt(_cursorIndexOfShown), _cursor.isNull(_cursorIndexOfMediaHomeUrl) ? null : _cursor.getString(_cursorIndexOfMediaHomeUrl), _cursor.getInt(_cursorIndexOfContentTotalLength), _cursor.isNull(_cursorIndexOfFullContent) ? null : _cursor.getString(_cursorIndexOfFullContent), _cursor.isNull(_cursorIndexOfVoiceId) ? null : _cursor.getString(_cursorIndexOfVoiceId), _cursor.getInt(_cursorIndexOfPushShown), _cursor.isNull(_cursorIndexOfThumbnailUrl) ? null : _cursor.getString(_cursorIndexOfThumbnailUrl), _cursor.isNull(_cursorIndexOfTopicId) ? null : _cursor.getString(_cursorIndexOfTopicId), _cursor.getInt(_cursorIndexOfDuplicateShow), _cursor.getInt(_cursorIndexOfHotWordFlag), _cursor.getInt(_cursorIndexOfShareCount), _cursor.getInt(_cursorIndexOfIsLiked), _cursor.getInt(_cursorIndexOfReadCount), _cursor.getLong(_cursorIndexOfCreateTime), _cursor.getLong(_cursorIndexOfUpdateTime), _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags), _cursor.getInt(_cursorIndexOfCategoryId), _cursor.isNull(_cursorIndexOfAreaKeywords) ? null : _cursor.getString(_cursorIndexOfAreaKeywords), _cursor.isNull(_cursorIndexOfImageSize) ? null : _cursor.getString(_cursorIndexOfImageSize), _cursor.isNull(_cursorIndexOfHotComment) ? null : _cursor.getString(_cursorIndexOfHotComment), _cursor.getInt(_cursorIndexOfIsWebView), _cursor.isNull(_cursorIndexOfTewTags) ? null : _cursor.getString(_cursorIndexOfTewTags), _cursor.isNull(_cursorIndexOfCoverList) ? null : _cursor.getString(_cursorIndexOfCoverList), _cursor.isNull(_cursorIndexOfCustomInfo) ? null : _cursor.getString(_cursorIndexOfCustomInfo), _cursor.isNull(_cursorIndexOfHotTags) ? null : _cursor.getString(_cursorIndexOfHotTags), _cursor.isNull(_cursorIndexOfCategoryTags) ? null : _cursor.getString(_cursorIndexOfCategoryTags), _cursor.getInt(_cursorIndexOfPushGroup), _cursor.isNull(_cursorIndexOfCommentatorList) ? null : _cursor.getString(_cursorIndexOfCommentatorList), _cursor.getLong(_cursorIndexOfLastReadTime), _cursor.getInt(_cursorIndexOfContentType), _cursor.getInt(_cursorIndexOfResId), _cursor.getInt(_cursorIndexOfShowFragment), _cursor.isNull(_cursorIndexOfAreaList) ? null : _cursor.getString(_cursorIndexOfAreaList), _cursor.isNull(_cursorIndexOfSummary) ? null : _cursor.getString(_cursorIndexOfSummary), _cursor.getInt(_cursorIndexOfObjType), _cursor.isNull(_cursorIndexOfUserContent) ? null : _cursor.getString(_cursorIndexOfUserContent), _cursor.isNull(_cursorIndexOfElectionContent) ? null : _cursor.getString(_cursorIndexOfElectionContent), _cursor.getInt(_cursorIndexOfAiRewriteFlag), _cursor.isNull(_cursorIndexOfNewsSourceTitle) ? null : _cursor.getString(_cursorIndexOfNewsSourceTitle), _cursor.getLong(_cursorIndexOfDayTime), _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription), _cursor.getInt(_cursorIndexOfSimilarityFlag));
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            // requestId keeps the isNull check, so a NULL cell becomes a null String.
            _result.setRequestId(_cursor.isNull(_cursorIndexOfRequestId) ? null : _cursor.getString(_cursorIndexOfRequestId));
         } else {
            // With no rows the caller receives null rather than an exception.
            _result = null;
         }
      } finally {
         // Runs on every path, including a failed column lookup, so the cursor is closed before
         // any exception propagates.
         _cursor.close();
         this.statement.release();
      }

      // Either the News built from the first row or null.
      return _result;
   }

   /**
    * release() is called on the supplied statement at the end of every call().
    */
   public SingleNewsQuery(NewsDaoImpl newsDao, androidx.room.RoomSQLiteQuery statement) {
      // Only the DAO's database field is used, and only inside call().
      this.database = newsDao;
      this.statement = statement;
   }
}
