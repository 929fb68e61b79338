/*
 * On click, logs a post success event when enabled, then marks the news read, rebinds the holder's
 * read state and forwards the item to the holder's callback as a news click.
 */
package app.adapter;

import android.view.View;

import com.telrenia.android.localnews.model.News;

import app.event.AnalyticsEvent;
import app.deeplink.UpEventUtils;

public final class PostNewsClickListener implements View.OnClickListener {
  public final boolean reportEnabled;
  public final News news;
  public final NewsDetailViewHolder owner;
  public final int index;

  public PostNewsClickListener(boolean reportEnabled, News news, NewsDetailViewHolder owner, int index) {
    this.reportEnabled = reportEnabled;
    this.news = news;
    this.owner = owner;
    this.index = index;
  }

  @Override
  public final void onClick(View it) {
    PostNewsClickListener listener = this;

    boolean reportEnabled = listener.reportEnabled;
    News item = listener.news;
    NewsDetailViewHolder target = listener.owner;
    // The event is logged only when reportEnabled was true at construction; marking read,
    // rebinding and the callback run in every case.
    if (reportEnabled) {
      UpEventUtils.INSTANCE.logEvent("Sum_PostSuccess_Click");
    }
    item.setRead(1);
    target.bindReadState(item);
    target.getOnClickLister().invoke(it, item, AnalyticsEvent.CLICK_NEW);
  }
}
