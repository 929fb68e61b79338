/*
 * Binds dialog_notice_permission_bottom, exposing a title text, a text used as an open action, and
 * an image used as a close action. inflate builds the layout and passes its root to bind. bind
 * finds the three children in order and throws at the first one missing. Callers use getRoot() as
 * the content view and set listeners on the action fields after binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Each field is final and non-null once the object exists; there is no way to rebind it to another
 * tree.
 */
public final class DialogNoticePermissionBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * The open action is a TextView, while the close action below is an ImageView; the casts in bind
   * follow these declared types.
   */
  @NonNull
  public final TextView actionOpen;

  @NonNull
  public final ImageView actionClose;

  /**
   * Private; bind calls it only after every lookup has succeeded.
   */
  private DialogNoticePermissionBottomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull TextView actionOpen, @NonNull ImageView actionClose) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.actionOpen = actionOpen;
    this.actionClose = actionClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticePermissionBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params are left unresolved until the caller adds the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticePermissionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_notice_permission_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticePermissionBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup so the shared throw after this block can name the missing view.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.action_open;
      TextView actionOpen = ViewBindings.findChildViewById(rootView, id);
      if (actionOpen == null) {
        break missingId;
      }

      // Checked last: if tv_title is also missing, the message names tv_title instead, since it is
      // checked first.
      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogNoticePermissionBottomBinding((ConstraintLayout) rootView, tvTitle, actionOpen, actionClose);
    }
    // Reached only by a break; a successful bind has already returned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
