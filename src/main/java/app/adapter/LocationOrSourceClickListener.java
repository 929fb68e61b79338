/*
 * Routes a click to one of two holder callbacks by kind. Kind 0 sends a location item to a link
 * card holder as a "yes" location click; any other kind sends a news item to a ranked news holder
 * as a source click.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.NewsModel;

import app.event.AnalyticsEvent;
import ei.RankedNewsViewHolder;

public final class LocationOrSourceClickListener implements View.OnClickListener {
  public final RecyclerView.ViewHolder target;
  public final Object item;
  /**
   * The target and item must match the classes the chosen branch casts them to.
   */
  public final int kind;

  public LocationOrSourceClickListener(RecyclerView.ViewHolder target, Object item, int kind) {
    this.kind = kind;
    this.target = target;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        LinkCardViewHolder linkCardViewHolder = (LinkCardViewHolder) this.target;
        NewsModel.ForyouLocationItem forYouLocationItem = (NewsModel.ForyouLocationItem) this.item;
        linkCardViewHolder.getOnClickLister().invoke(view, forYouLocationItem, AnalyticsEvent.CLICK_LOCATION_YES);
        return;
      }
      default: {
        RankedNewsViewHolder rankedNewsViewHolder = (RankedNewsViewHolder) this.target;
        News news = (News) this.item;
        rankedNewsViewHolder.getOnClickLister().invoke(view, news, AnalyticsEvent.CLICK_SOURCE);
      }
    }
  }
}
