/*
 * Binds the item_select_pic layout, a FrameLayout containing a picture, a plain background view, a
 * camera tip image and an index text. inflate creates the root without attaching it, adds it to
 * the parent on request, and passes it to bind. bind finds iv_pic, v_bg, iv_camera_tip and
 * tv_index in that order. It builds the binding only when all four exist and otherwise throws a
 * NullPointerException naming the first absent ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemSelectPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPic;

  /**
   * Declared as a plain View, so any view class with this ID satisfies bind.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final ImageView ivCameraTip;

  @NonNull
  public final TextView tvIndex;

  private ItemSelectPicBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPic, @NonNull View vBg, @NonNull ImageView ivCameraTip, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.vBg = vBg;
    this.ivCameraTip = ivCameraTip;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the returned view as the FrameLayout item itself.
    View root = inflater.inflate(R.layout.item_select_pic, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup writes its ID to id first. With only tv_index absent, three checks pass and the
    // fourth break leaves id at R.id.tv_index.
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.iv_camera_tip;
      ImageView ivCameraTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraTip == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout.
      return new ItemSelectPicBinding((FrameLayout) rootView, ivPic, vBg, ivCameraTip, tvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
