/*
 * Binds dialog_permission_user_check, which exposes only two text views used as yes and no
 * answers. inflate builds the layout and passes its root to bind. bind looks up the yes view and
 * then the no view, and throws NullPointerException naming the first one absent. Callers attach
 * their own click handling to the two fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * A fixed pair of answer views plus the root, set once in the constructor.
 */
public final class DialogPermissionUserCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvYes;

  @NonNull
  public final TextView tvNo;

  /**
   * Takes the views in the same order bind finds them.
   */
  private DialogPermissionUserCheckBinding(@NonNull LinearLayout rootView, @NonNull TextView tvYes, @NonNull TextView tvNo) {
    this.rootView = rootView;
    this.tvYes = tvYes;
    this.tvNo = tvNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionUserCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; nothing is added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionUserCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply, while false defers attaching to the check
    // below.
    View root = inflater.inflate(R.layout.dialog_permission_user_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionUserCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If tv_yes is missing, tv_no is never looked up, and the message names tv_yes.
    missingId: {
      id = R.id.tv_yes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      // Both views were found; the root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new DialogPermissionUserCheckBinding((LinearLayout) rootView, tvYes, tvNo);
    }
    // id still holds the failed lookup's id when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
