/*
 * Passes a click to the top news holder's callback with the news item captured at construction,
 * tagged as a plain news click; the item's read flag is left unchanged.
 */
package app.adapter;

import android.view.View;

import com.telrenia.android.localnews.model.News;

import app.event.AnalyticsEvent;

public final class DelegateNewsClickListener implements View.OnClickListener {
  public final TopNewsHolder owner;
  public final News news;

  public DelegateNewsClickListener(TopNewsHolder owner, News news) {
    this.owner = owner;
    this.news = news;
  }

  @Override
  public final void onClick(View it) {
    TopNewsHolder target = this.owner;
    News news = this.news;
    target.onClickListener.invoke(it, news, AnalyticsEvent.CLICK_NEW);
  }
}
