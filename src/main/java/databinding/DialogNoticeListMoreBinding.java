/*
 * Binds dialog_notice_list_more. It exposes an inner content container, a mute row with its icon
 * and label, and a delete row. bind resolves five ids in declaration order and stops at the first
 * missing one with a NullPointerException carrying its resource name. inflate only builds the
 * tree, optionally attaches it, and delegates to bind. The instance is immutable and shares
 * nothing with other bindings.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogNoticeListMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Inner content container, distinct from the root even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clRootContent;

  /**
   * llMute, ivMute and tvMute are kept as separate references; the binding does not record how
   * they nest in the layout.
   */
  @NonNull
  public final LinearLayout llMute;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final TextView tvMute;

  @NonNull
  public final LinearLayout llDel;

  /**
   * Private; bind is the only caller and passes the views in lookup order.
   */
  private DialogNoticeListMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRootContent, @NonNull LinearLayout llMute, @NonNull ImageView ivMute, @NonNull TextView tvMute, @NonNull LinearLayout llDel) {
    this.rootView = rootView;
    this.clRootContent = clRootContent;
    this.llMute = llMute;
    this.ivMute = ivMute;
    this.tvMute = tvMute;
    this.llDel = llDel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeListMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must attach getRoot() to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeListMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; attaching is decided by attachToParent
    // below.
    View root = inflater.inflate(R.layout.dialog_notice_list_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeListMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // All five lookups share this block; the first null breaks out and leaves the rest unchecked.
    missingId: {
      id = R.id.cl_root_content;
      ConstraintLayout clRootContent = ViewBindings.findChildViewById(rootView, id);
      if (clRootContent == null) {
        break missingId;
      }

      id = R.id.ll_mute;
      LinearLayout llMute = ViewBindings.findChildViewById(rootView, id);
      if (llMute == null) {
        break missingId;
      }

      // For example, if iv_mute is absent, the search stops here with id equal to R.id.iv_mute,
      // and tv_mute and ll_del are never looked up.
      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.tv_mute;
      TextView tvMute = ViewBindings.findChildViewById(rootView, id);
      if (tvMute == null) {
        break missingId;
      }

      id = R.id.ll_del;
      LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with a different root type fails here with
      // ClassCastException.
      return new DialogNoticeListMoreBinding((ConstraintLayout) rootView, clRootContent, llMute, ivMute, tvMute, llDel);
    }
    // getResourceName gives a readable package:type/entry form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
