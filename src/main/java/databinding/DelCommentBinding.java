/*
 * Binds the del_comment layout to a holder with a nested ConstraintLayout clRootContent, a
 * LinearLayout llDel and a TextView tvDelete, all under a ConstraintLayout root. inflate builds
 * the tree and bind finds the three children in that order, constructing the holder only if all
 * are found. The root and clRootContent share a type but are separate references: the root is
 * whatever view was passed to bind, while clRootContent is looked up by id beneath it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DelCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRootContent;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final TextView tvDelete;

  /**
   * Private, so each field is filled only from a successful lookup in bind.
   */
  private DelCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRootContent, @NonNull LinearLayout llDel, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.clRootContent = clRootContent;
    this.llDel = llDel;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at the addView below.
    View root = inflater.inflate(R.layout.del_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The order cl_root_content, ll_del, tv_delete decides which id is reported when more than
      // one is missing; the first miss ends the block.
      id = R.id.cl_root_content;
      ConstraintLayout clRootContent = ViewBindings.findChildViewById(rootView, id);
      if (clRootContent == null) {
        break missingId;
      }

      id = R.id.ll_del;
      LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout for this cast to succeed.
      return new DelCommentBinding((ConstraintLayout) rootView, clRootContent, llDel, tvDelete);
    }
    // Only a break reaches here, so id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
