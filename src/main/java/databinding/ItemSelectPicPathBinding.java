/*
 * Gives typed fields for the item_select_pic_path layout: a LinearLayout root with a v_line view,
 * an iv_pic image, tv_path_name and tv_path_sum texts, and an iv_select image. Both inflate
 * overloads end in bind. bind searches for the five children in declaration order and throws a
 * NullPointerException naming the first missing one, so a binding never holds a null field.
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

public final class ItemSelectPicPathBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View, so bind accepts any view type under R.id.v_line.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvPathName;

  @NonNull
  public final TextView tvPathSum;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Private, so every instance passes through the five null checks in bind.
   */
  private ItemSelectPicPathBinding(@NonNull LinearLayout rootView, @NonNull View vLine, @NonNull ImageView ivPic, @NonNull TextView tvPathName, @NonNull TextView tvPathSum, @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.vLine = vLine;
    this.ivPic = ivPic;
    this.tvPathName = tvPathName;
    this.tvPathSum = tvPathSum;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPicPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPicPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the inflater returns the LinearLayout item rather than the parent.
    View root = inflater.inflate(R.layout.item_select_pic_path, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPicPathBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup. If both tv_path_sum and iv_select are missing, the
    // break happens at tv_path_sum and only that ID is reported.
    missingId: {
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_path_name;
      TextView tvPathName = ViewBindings.findChildViewById(rootView, id);
      if (tvPathName == null) {
        break missingId;
      }

      id = R.id.tv_path_sum;
      TextView tvPathSum = ViewBindings.findChildViewById(rootView, id);
      if (tvPathSum == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ItemSelectPicPathBinding((LinearLayout) rootView, vLine, ivPic, tvPathName, tvPathSum, ivSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
