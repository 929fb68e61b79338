/*
 * On click, logs a most discussed event, marks the news read, and rebinds the holder's type icon
 * from the updated item. It then passes the item to the holder's callback as a hot comment click.
 */
package app.adapter;

import android.view.View;

import com.telrenia.android.localnews.model.News;

import app.event.AnalyticsEvent;
import app.deeplink.UpEventUtils;

public final class MostDiscussedClickListener implements View.OnClickListener {
  public final News news;
  public final MostDiscussedNewsViewHolder owner;

  public MostDiscussedClickListener(News news, MostDiscussedNewsViewHolder owner) {
    this.news = news;
    this.owner = owner;
  }

  @Override
  public final void onClick(View it) {
    News news = this.news;
    MostDiscussedNewsViewHolder target = this.owner;
    UpEventUtils.INSTANCE.logEvent("Sum_News_mostdiscussed_Click");
    news.setRead(1);
    target.bindTypeIcon(news);
    target.getOnClickListener().invoke(it, news, AnalyticsEvent.CLICK_NEW_HOT_COMMENT);
  }
}
