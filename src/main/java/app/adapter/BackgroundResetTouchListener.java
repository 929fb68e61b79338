/*
 * Clears the news detail row's background to transparent on every touch, then returns false so the
 * touch is not consumed and normal view handling still runs.
 */
package app.adapter;

import android.view.MotionEvent;
import android.view.View;

public final class BackgroundResetTouchListener implements View.OnTouchListener {
  public final NewsDetailViewHolder owner;

  public BackgroundResetTouchListener(NewsDetailViewHolder owner) {
    this.owner = owner;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    NewsDetailViewHolder target = this.owner;
    target.getBinding().getRoot().setBackgroundColor(0);
    return false;
  }
}
