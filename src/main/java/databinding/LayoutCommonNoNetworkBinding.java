/*
 * Binds the layout_common_no_network layout: a LinearLayout root with a retry TextView, an
 * ImageView and a tip TextView. inflate builds the tree and passes its root to bind. bind finds
 * the three ids in that order and throws NullPointerException for the first missing one, so a
 * returned binding has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutCommonNoNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivAddWifi;

  @NonNull
  public final TextView tvTip;

  private LayoutCommonNoNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRetry,
      @NonNull ImageView ivAddWifi,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivAddWifi = ivAddWifi;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds the root later, and it gets no layout params
    // from a container at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind. An attachToParent
    // of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_common_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonNoNetworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_add_wifi;
      ImageView ivAddWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivAddWifi == null) {
        break missingId;
      }

      // tv_tip is looked up last, so if btn_retry is also absent the message names btn_retry, not
      // tv_tip.
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new LayoutCommonNoNetworkBinding((LinearLayout) rootView, btnRetry, ivAddWifi, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
