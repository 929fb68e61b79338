/*
 * Binds the contact_us_dialog layout, a ConstraintLayout with developer and email TextViews, an
 * ImageView close action and a TextView send action. inflate supplies a freshly inflated root to
 * bind, which looks up the four children in order. It builds the binding only if each is present,
 * and otherwise throws a NullPointerException carrying the missing id's resource name. The
 * constructor is private, so bind, directly or through inflate, is the only way to obtain an
 * instance.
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

public final class ContactUsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView developer;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final TextView actionSend;

  private ContactUsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView developer, @NonNull TextView email, @NonNull ImageView actionClose, @NonNull TextView actionSend) {
    this.rootView = rootView;
    this.developer = developer;
    this.email = email;
    this.actionClose = actionClose;
    this.actionSend = actionSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false for attachToRoot keeps the returned view the dialog root. Attaching by hand afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_us_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search so the code after the block can name the view that was not
    // found; e.g. action_send if the first three exist and it does not.
    missingId: {
      id = R.id.developer;
      TextView developer = ViewBindings.findChildViewById(rootView, id);
      if (developer == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_send;
      TextView actionSend = ViewBindings.findChildViewById(rootView, id);
      if (actionSend == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ContactUsDialogBinding((ConstraintLayout) rootView, developer, email, actionClose, actionSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
