/*
 * Handles two click roles by kind. Kind 0 marks a news item read, clears the row background to
 * transparent, rebinds the holder with the updated item and forwards it as a news click. Any other
 * kind passes the media to a media header holder's callback as a header home URL click.
 */
package app.adapter;

import android.view.View;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.NewsMedia;

import app.event.AnalyticsEvent;
import media.MediaHeaderViewHolder;

public final class NewsOrMediaHeaderClickListener implements View.OnClickListener {
  public final Object target;
  public final Object payload;
  /**
   * Target and payload swap roles between branches: kind 0 expects the news then its holder, other
   * kinds expect the holder then the media.
   */
  public final int kind;

  public NewsOrMediaHeaderClickListener(Object target, Object payload, int kind) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        News news = (News) this.target;
        NewsViewHolder newsViewHolder = (NewsViewHolder) this.payload;
        news.setRead(1);
        newsViewHolder.binding.getRoot().setBackgroundColor(0);
        newsViewHolder.bind(news);
        newsViewHolder.onClickListener.invoke(view, news, AnalyticsEvent.CLICK_NEW);
        return;
      }
      default: {
        MediaHeaderViewHolder mediaHeaderViewHolder = (MediaHeaderViewHolder) this.target;
        NewsMedia newsMedia = (NewsMedia) this.payload;
        mediaHeaderViewHolder.onClickListener.invoke(view, newsMedia, AnalyticsEvent.CLICK_HEADER_HOME_URL);
      }
    }
  }
}
