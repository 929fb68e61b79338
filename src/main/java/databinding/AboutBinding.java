/*
 * Gives typed access to the views of the activity_about layout, either by inflating that layout or
 * by binding a tree inflated elsewhere. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order and throws on the first one it cannot find. After a
 * successful bind every public field is non-null and lies in the tree returned by getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class AboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView privacyService;

  @NonNull
  public final AppCompatTextView tvDelAccount;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView version;

  /**
   * Public, so a caller already holding the four views and their root can wrap them without a
   * lookup; nothing here checks that they share one tree.
   */
  public AboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView privacyService, @NonNull AppCompatTextView tvDelAccount, @NonNull TextView userId, @NonNull TextView version) {
    this.rootView = rootView;
    this.privacyService = privacyService;
    this.tvDelAccount = tvDelAccount;
    this.userId = userId;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from its parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout params and
    // the returned view is the layout's root, which bind needs, not the parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since this call would otherwise throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so breaking out on a miss leaves the id of the
    // first absent view for the message below.
    missingId: {
      id = R.id.privacy_service;
      TextView privacyService = ViewBindings.findChildViewById(rootView, id);
      if (privacyService == null) {
        break missingId;
      }

      id = R.id.tv_del_account;
      AppCompatTextView tvDelAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDelAccount == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new AboutBinding((ConstraintLayout) rootView, privacyService, tvDelAccount, userId, version);
    }
    // If tv_del_account is absent, id still holds R.id.tv_del_account, and the exception names
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
