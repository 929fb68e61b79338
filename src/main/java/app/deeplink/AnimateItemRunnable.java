/*
 * Runs a three-step animation on the item view bound at one adapter position of a RecyclerView,
 * and prints any Throwable instead of throwing it.
 */
package app.deeplink;

import android.animation.AnimatorSet;

import androidx.recyclerview.widget.RecyclerView;

public final class AnimateItemRunnable implements Runnable {
  public final RecyclerView recyclerView;
  public final int position;

  public AnimateItemRunnable(RecyclerView recyclerView, int position) {
    this.recyclerView = recyclerView;
    this.position = position;
  }

  @Override
  public final void run() {
    RecyclerView recyclerView = this.recyclerView;
    int position = this.position;
    try {

      RecyclerView.ViewHolder vh =
          recyclerView.findViewHolderForAdapterPosition(position);
      AnimatorSet set = new AnimatorSet();
      set.addListener(new ViewUtils.ItemAnimatorListener(vh));

      // The builder chain runs the after() animator first, then the play() one, then the before()
      // one; all three target the same item view, or null when no holder is bound.
      set.play(ViewUtils.createItemAnimator(vh != null ? vh.itemView : null)).before(ViewUtils.createItemAnimator(vh != null ? vh.itemView : null))
          .after(ViewUtils.createItemAnimator(vh != null ? vh.itemView : null));


      set.start();
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
}
