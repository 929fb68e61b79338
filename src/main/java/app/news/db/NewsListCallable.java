package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.db.NewsDaoImpl;
import com.telrenia.android.localnews.model.News;

import db.ul_2;
import app.task2.l0_2;
import i2.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Turns every row of the given query into a News object. Each column named below must be present
 * in the query's result under exactly that name.
 */
public final class NewsListCallable implements Callable<List<? extends News>> {
  public final NewsDaoImpl newsDao;
  public final l0_2 query;

  public NewsListCallable(final NewsDaoImpl newsDao, final l0_2 query) {
    this.newsDao = newsDao;
    this.query = query;
  }

  @Override
  public List<? extends News> call() throws Exception {
    final Cursor cursor = a_2.b(newsDao.__db, query);
    final List<News> list;
    try {
      // Column indexes are resolved once before the loop, so the per-row reads use positions only.
      final int newsIdIndex = ul_2.k(cursor, "news_id");
      final int titleIndex = ul_2.k(cursor, "title");
      final int orgImgUrlIndex = ul_2.k(cursor, "org_img_url");
      final int imgUrlIndex = ul_2.k(cursor, "img_url");
      final int contentIndex = ul_2.k(cursor, "content");
      final int linkUrlIndex = ul_2.k(cursor, "link_url");
      final int authorIndex = ul_2.k(cursor, "author");
      final int typeIndex = ul_2.k(cursor, "type");
      final int newsTypeIndex = ul_2.k(cursor, "news_type");
      final int likeCountIndex = ul_2.k(cursor, "like_count");
      final int publishTimeIndex = ul_2.k(cursor, "publish_time");
      final int videoIdIndex = ul_2.k(cursor, "video_id");
      final int mediaIdIndex = ul_2.k(cursor, "media_id");
      final int mediaNameIndex = ul_2.k(cursor, "media_name");
      final int mediaIconUrlIndex = ul_2.k(cursor, "media_icon_url");
      final int followedIndex = ul_2.k(cursor, "followed");
      final int commentCountIndex = ul_2.k(cursor, "comment_count");
      final int isReadIndex = ul_2.k(cursor, "is_read");
      final int isShownIndex = ul_2.k(cursor, "is_shown");
      final int mediaHomeUrlIndex = ul_2.k(cursor, "media_home_url");
      final int contentTotalLengthIndex = ul_2.k(cursor, "content_total_length");
      final int fullContentIndex = ul_2.k(cursor, "full_content");
      final int voiceIdIndex = ul_2.k(cursor, "voice_id");
      final int pushShownIndex = ul_2.k(cursor, "push_shown");
      final int thumbnailUrlIndex = ul_2.k(cursor, "thumbnail_url");
      final int topicIdIndex = ul_2.k(cursor, "topic_id");
      final int duplicateShowIndex = ul_2.k(cursor, "duplicate_show");
      final int hotWordFlagIndex = ul_2.k(cursor, "hot_word_flag");
      final int shareCountIndex = ul_2.k(cursor, "share_count");
      final int isLikedIndex = ul_2.k(cursor, "is_liked");
      final int readCountIndex = ul_2.k(cursor, "read_count");
      final int createTimeIndex = ul_2.k(cursor, "create_time");
      final int updateTimeIndex = ul_2.k(cursor, "update_time");
      final int tagsIndex = ul_2.k(cursor, "tags");
      final int categoryIdIndex = ul_2.k(cursor, "category_id");
      final int areaKeywordsIndex = ul_2.k(cursor, "area_keywords");
      final int imageSizeIndex = ul_2.k(cursor, "image_size");
      final int hotCommentIndex = ul_2.k(cursor, "hot_comment");
      final int isWebViewIndex = ul_2.k(cursor, "is_web_view");
      final int articleTagsIndex = ul_2.k(cursor, "article_tags");
      final int coverListIndex = ul_2.k(cursor, "cover_list");
      final int customInfoIndex = ul_2.k(cursor, "custom_info");
      final int hotTagsIndex = ul_2.k(cursor, "hot_tags");
      final int categoryTagsIndex = ul_2.k(cursor, "category_tags");
      final int pushGroupIndex = ul_2.k(cursor, "push_group");
      // commentator_list is declared NOT NULL DEFAULT '' by the 19 to 20 migration, but it is
      // still read null-safely.
      final int commentatorListIndex = ul_2.k(cursor, "commentator_list");
      final int lastReadTimeIndex = ul_2.k(cursor, "last_read_time");
      final int contentTypeIndex = ul_2.k(cursor, "content_type");
      final int resIdIndex = ul_2.k(cursor, "res_id");
      final int showFragmentIndex = ul_2.k(cursor, "show_fragment");
      final int areaListIndex = ul_2.k(cursor, "area_list");
      final int summaryIndex = ul_2.k(cursor, "summary");
      final int objTypeIndex = ul_2.k(cursor, "obj_type");
      final int userContentIndex = ul_2.k(cursor, "user_content");
      final int electionContentIndex = ul_2.k(cursor, "election_content");
      final int aiRewriteFlagIndex = ul_2.k(cursor, "ai_rewrite_flag");
      final int newsSourceTitleIndex = ul_2.k(cursor, "news_source_title");
      final int dayTimeIndex = ul_2.k(cursor, "day_time");
      final int descriptionIndex = ul_2.k(cursor, "description");
      final int similarityFlagIndex = ul_2.k(cursor, "similarity_flag");
      final int idIndex = ul_2.k(cursor, "id");
      // requestId is camelCase, unlike the other column names, and must match the column name
      // exactly.
      final int requestIdIndex = ul_2.k(cursor, "requestId");
      // The list is sized from the row count, and a query with no rows returns an empty list,
      // never null.
      list = new ArrayList<>(cursor.getCount());

      while (cursor.moveToNext()) {
        // The arguments are positional and must match the News constructor order exactly. Adding a
        // column means inserting its read at the same position as the new parameter. Because
        // neighbouring int or String parameters do not catch a misplaced read at compile time, a
        // slip silently swaps fields. Text columns map SQL NULL to null. Integer and long columns
        // are read without a null check, so their columns are expected to be NOT NULL in the
        // schema.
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
        // id and requestId are not constructor arguments, so they are set after construction,
        // before the item is added.
        news.setId(cursor.getLong(idIndex));
        String requestId = null;
        if (!cursor.isNull(requestIdIndex)) {
          requestId = cursor.getString(requestIdIndex);
        }

        news.setRequestId(requestId);
        list.add(news);
      }
    } finally {
      // The cursor is closed on every path, including a failed read. The exception then propagates
      // and no partial list is returned.
      cursor.close();
      query.e();
    }
    return list;
  }
}
