/*
 * Binds the dialog_notice_permission layout to its two required children, actionOpen and
 * actionClose, both typed as plain views. inflate builds the view tree and hands it to bind. bind
 * either finds both children under the root or throws with the missing id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;

public final class NotificationPermissionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View actionOpen;

  @NonNull
  public final View actionClose;

  private NotificationPermissionBinding(@NonNull View rootView, @NonNull View actionOpen, @NonNull View actionClose) {
    this.rootView = rootView;
    this.actionOpen = actionOpen;
    this.actionClose = actionClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the returned view is the layout root, then adds it to parent
   * only when asked. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static NotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_notice_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run open first, then close. If both are missing, the exception names action_open,
    // because the search stops at the first null.
    missingId: {
      id = R.id.action_open;
      // ViewBindings.findChildViewById searches only below rootView, not rootView itself. A root
      // that is not a ViewGroup therefore yields no match, and bind throws.
      View actionOpen = ViewBindings.findChildViewById(rootView, id);
      if (actionOpen == null) {
        break missingId;
      }

      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      // The root is typed View, so any root view is accepted and this cast cannot fail.
      return new NotificationPermissionBinding((View) rootView, actionOpen, actionClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
