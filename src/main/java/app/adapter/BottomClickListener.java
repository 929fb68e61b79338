/*
 * Forwards a click on the bottom row to its holder's callback, passing the clicked view as both
 * the view and the item, tagged as a bottom click.
 */
package app.adapter;

import android.view.View;

import app.event.AnalyticsEvent;

public final class BottomClickListener implements View.OnClickListener {
  public final BottomCommonViewHolder owner;

  public BottomClickListener(BottomCommonViewHolder owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View it) {
    BottomCommonViewHolder target = this.owner;
    target.onClickListener.invoke(it, it, AnalyticsEvent.CLICK_BOTTOM);
  }
}
