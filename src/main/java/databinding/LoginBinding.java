/*
 * Binds the login layout, a LinearLayout with three login action text views and a description text
 * view, all exposed as fields. The constructor is private, so inflate and bind are the entry
 * points. inflate creates the view tree and defers to bind, which requires all four IDs and throws
 * on the first one that is absent.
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

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the three TextView fields below are each found by ID in bind. All four are required,
   * so every field is non-null in any instance bind returns.
   */
  @NonNull
  public final TextView actionLoginFacebook;

  @NonNull
  public final TextView actionLoginGoogle;

  @NonNull
  public final TextView actionLoginGuest;

  @NonNull
  public final TextView loginDescription;

  private LoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionLoginFacebook,
      @NonNull TextView actionLoginGoogle,
      @NonNull TextView actionLoginGuest,
      @NonNull TextView loginDescription) {
    this.rootView = rootView;
    this.actionLoginFacebook = actionLoginFacebook;
    this.actionLoginGoogle = actionLoginGoogle;
    this.actionLoginGuest = actionLoginGuest;
    this.loginDescription = loginDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the root gets no parent-derived layout params.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by hand after inflation, so when it is true, parent must be
   * non-null.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run in the order facebook, google, guest, description. If the guest and description
    // views are both missing, the break at the guest step leaves id at action_login_guest, and
    // that is the name reported.
    missingId: {
      id = R.id.action_login_facebook;
      TextView actionLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (actionLoginFacebook == null) {
        break missingId;
      }

      id = R.id.action_login_google;
      TextView actionLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (actionLoginGoogle == null) {
        break missingId;
      }

      id = R.id.action_login_guest;
      TextView actionLoginGuest = ViewBindings.findChildViewById(rootView, id);
      if (actionLoginGuest == null) {
        break missingId;
      }

      id = R.id.login_description;
      TextView loginDescription = ViewBindings.findChildViewById(rootView, id);
      if (loginDescription == null) {
        break missingId;
      }

      return new LoginBinding((LinearLayout) rootView, actionLoginFacebook, actionLoginGoogle, actionLoginGuest, loginDescription);
    }
    // The resource name, such as <package>:id/login_description, follows the fixed prefix. The
    // exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
