/*
 * Calls the stored three-argument callback with the clicked view, the media tab and its position,
 * all fixed when the listener is built; the raw Function3 field is invoked through a typed local
 * variable.
 */
package app.adapter;

import android.view.View;

import com.telrenia.android.localnews.model.MediaDetailModel;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class MediaTabClickListener implements View.OnClickListener {
  public final Function3 listener;
  public final MediaDetailModel tab;
  public final int position;

  public MediaTabClickListener(Function3 listener, MediaDetailModel tab, int position) {
    this.listener = listener;
    this.tab = tab;
    this.position = position;
  }

  @Override
  public final void onClick(View it) {
    Function3<View, MediaDetailModel, Integer, Unit> onClickListener = this.listener;
    MediaDetailModel tab = this.tab;
    int position = this.position;
    onClickListener.invoke(it, tab, position);
  }
}
