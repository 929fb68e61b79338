/*
 * Turns the rows of a caller-supplied query into News objects. call first resolves every needed
 * column index by name, then walks the cursor. For each row it builds a News from positional
 * constructor arguments and then fills id and requestId through setters. The database comes from
 * the given NewsDaoImpl. The query becomes the callable's to release: call closes the cursor and
 * releases the query in finally, so the caller must not release it, and an instance supports a
 * single call only.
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

public final class NewsListCallable implements Callable<List<News>> {
  public final NewsDaoImpl newsDao;
  /**
   * The query must arrive with all its arguments already bound, since call only runs it.
   */
  public final RoomSQLiteQuery query;

  public NewsListCallable(final NewsDaoImpl newsDao, final RoomSQLiteQuery query) {
    this.newsDao = newsDao;
    this.query = query;
  }

  @Override
  public List<News> call() throws Exception {
    // false leaves the cursor uncopied, and null passes no cancellation signal, so once started
    // the query cannot be aborted from here.
    final Cursor cursor = DBUtil.query(newsDao.database, query, false, null);
    final List<News> list;
    try {
      // All of these lookups happen before any row is read. If the result lacks even one named
      // column, IllegalArgumentException is thrown and no list is returned, though finally still
      // closes the cursor and releases the query.
      final int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
      final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      final int orgImgUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "org_img_url");
      final int imgUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
      final int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
      final int linkUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link_url");
      final int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "author");
      final int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
      final int newsTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_type");
      final int likeCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "like_count");
      final int publishTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publish_time");
      final int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
      final int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
      final int mediaNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_name");
      final int mediaIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_icon_url");
      final int followedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "followed");
      final int commentCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment_count");
      final int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
      final int isShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
      final int mediaHomeUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_home_url");
      final int contentTotalLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_total_length");
      final int fullContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "full_content");
      final int voiceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voice_id");
      final int pushShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_shown");
      final int thumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
      final int topicIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
      final int duplicateShowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duplicate_show");
      final int hotWordFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot_word_flag");
      final int shareCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "share_count");
      final int isLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
      final int readCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "read_count");
      final int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
      final int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
      final int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
      final int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
      final int areaKeywordsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area_keywords");
      final int imageSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_size");
      final int hotCommentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot_comment");
      final int isWebViewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_web_view");
      final int articleTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "article_tags");
      final int coverListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_list");
      final int customInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "custom_info");
      final int hotTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot_tags");
      final int categoryTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_tags");
      final int pushGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_group");
      // commentator_list is added to upgraded databases by Migration19To20, so this lookup needs a
      // database at version 20 or later.
      final int commentatorListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commentator_list");
      final int lastReadTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_read_time");
      final int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
      final int resIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "res_id");
      final int showFragmentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_fragment");
      final int areaListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area_list");
      final int summaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
      final int objTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "obj_type");
      final int userContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_content");
      final int electionContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "election_content");
      final int aiRewriteFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ai_rewrite_flag");
      final int newsSourceTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_source_title");
      final int dayTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "day_time");
      final int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
      final int similarityFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "similarity_flag");
      // id and requestId are looked up here too, but they are applied through setters because the
      // News constructor takes neither.
      final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int requestIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
      // getCount sizes the list up front. An empty result gives an empty list, never null.
      list = new ArrayList<>(cursor.getCount());

      // A fresh cursor sits before the first row, so the first moveToNext lands on row 0, and the
      // loop stops after the last row.
      while (cursor.moveToNext()) {
        // The arguments are positional and must follow the News constructor order exactly. Long
        // runs share a type, for example the ints from followed through is_shown, so swapping two
        // would still compile yet fill the wrong fields. Text columns are null-checked, so NULL
        // becomes null. Numeric columns are read without a check and are expected to hold values.
        // When a column is added, both its index lookup above and its argument here must go in at
        // the matching position.
        final News news = new News(
            cursor.getLong(newsIdIndex),
            cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex),
            cursor.isNull(orgImgUrlIndex) ? null : cursor.getString(orgImgUrlIndex),
            cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex),
            cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex),
            cursor.isNull(linkUrlIndex) ? null : cursor.getString(linkUrlIndex),
            cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex),
            cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex),
            cursor.isNull(newsTypeIndex) ? null : cursor.getString(newsTypeIndex),
            cursor.getInt(likeCountIndex),
            cursor.getLong(publishTimeIndex),
            cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex),
            cursor.getInt(mediaIdIndex),
            cursor.isNull(mediaNameIndex) ? null : cursor.getString(mediaNameIndex),
            cursor.isNull(mediaIconUrlIndex) ? null : cursor.getString(mediaIconUrlIndex),
            cursor.getInt(followedIndex),
            cursor.getInt(commentCountIndex),
            cursor.getInt(isReadIndex),
            cursor.getInt(isShownIndex),
            cursor.isNull(mediaHomeUrlIndex) ? null : cursor.getString(mediaHomeUrlIndex),
            cursor.getInt(contentTotalLengthIndex),
            cursor.isNull(fullContentIndex) ? null : cursor.getString(fullContentIndex),
            cursor.isNull(voiceIdIndex) ? null : cursor.getString(voiceIdIndex),
            cursor.getInt(pushShownIndex),
            cursor.isNull(thumbnailUrlIndex) ? null : cursor.getString(thumbnailUrlIndex),
            cursor.isNull(topicIdIndex) ? null : cursor.getString(topicIdIndex),
            cursor.getInt(duplicateShowIndex),
            cursor.getInt(hotWordFlagIndex),
            cursor.getInt(shareCountIndex),
            cursor.getInt(isLikedIndex),
            cursor.getInt(readCountIndex),
            cursor.getLong(createTimeIndex),
            cursor.getLong(updateTimeIndex),
            cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex),
            cursor.getInt(categoryIdIndex),
            cursor.isNull(areaKeywordsIndex) ? null : cursor.getString(areaKeywordsIndex),
            cursor.isNull(imageSizeIndex) ? null : cursor.getString(imageSizeIndex),
            cursor.isNull(hotCommentIndex) ? null : cursor.getString(hotCommentIndex),
            cursor.getInt(isWebViewIndex),
            cursor.isNull(articleTagsIndex) ? null : cursor.getString(articleTagsIndex),
            cursor.isNull(coverListIndex) ? null : cursor.getString(coverListIndex),
            cursor.isNull(customInfoIndex) ? null : cursor.getString(customInfoIndex),
            cursor.isNull(hotTagsIndex) ? null : cursor.getString(hotTagsIndex),
            cursor.isNull(categoryTagsIndex) ? null : cursor.getString(categoryTagsIndex),
            cursor.getInt(pushGroupIndex),
            cursor.isNull(commentatorListIndex) ? null : cursor.getString(commentatorListIndex),
            cursor.getLong(lastReadTimeIndex),
            cursor.getInt(contentTypeIndex),
            cursor.getInt(resIdIndex),
            cursor.getInt(showFragmentIndex),
            cursor.isNull(areaListIndex) ? null : cursor.getString(areaListIndex),
            cursor.isNull(summaryIndex) ? null : cursor.getString(summaryIndex),
            cursor.getInt(objTypeIndex),
            cursor.isNull(userContentIndex) ? null : cursor.getString(userContentIndex),
            cursor.isNull(electionContentIndex) ? null : cursor.getString(electionContentIndex),
            cursor.getInt(aiRewriteFlagIndex),
            cursor.isNull(newsSourceTitleIndex) ? null : cursor.getString(newsSourceTitleIndex),
            cursor.getLong(dayTimeIndex),
            cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex),
            cursor.getInt(similarityFlagIndex)
        );
        // The row's id comes from the id column, which is separate from news_id, the constructor's
        // first argument.
        news.setId(cursor.getLong(idIndex));
        String requestId = null;
        // requestId stays null when the column is NULL; otherwise it holds the stored text.
        if (!cursor.isNull(requestIdIndex)) {
          requestId = cursor.getString(requestIdIndex);
        }

        // The setter is called for every row, so a NULL column always leaves requestId set to
        // null.
        news.setRequestId(requestId);
        list.add(news);
      }
    } finally {
      // Runs whether mapping succeeds or throws. The cursor closes first, and then the query goes
      // back to Room's pool, after which it must not be touched.
      cursor.close();
      query.release();
    }
    // The list is returned only after finally completes, so a thrown exception propagates and no
    // partial list escapes.
    return list;
  }
}
