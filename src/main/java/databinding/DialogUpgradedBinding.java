/*
 * Holds typed references to the dialog_upgraded layout: a LinearLayout root and three TextViews.
 * The inflate overloads load the layout and pass it to bind. Bind resolves the three children in
 * order and either builds the holder or throws for the first id it cannot find.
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

public final class DialogUpgradedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView versionName;

  @NonNull
  public final TextView updateItems;

  @NonNull
  public final TextView actionKnow;

  /**
   * Reached only from bind, after each child lookup has returned a non-null view.
   */
  private DialogUpgradedBinding(@NonNull LinearLayout rootView, @NonNull TextView versionName, @NonNull TextView updateItems, @NonNull TextView actionKnow) {
    this.rootView = rootView;
    this.versionName = versionName;
    this.updateItems = updateItems;
    this.actionKnow = actionKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned root is the layout root even
    // when a parent is given.
    View root = inflater.inflate(R.layout.dialog_upgraded, parent, false);
    // A true flag with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Example: if version_name is found but update_items is not, id still holds
      // R.id.update_items at the break, and the exception names that view.
      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.update_items;
      TextView updateItems = ViewBindings.findChildViewById(rootView, id);
      if (updateItems == null) {
        break missingId;
      }

      id = R.id.action_know;
      TextView actionKnow = ViewBindings.findChildViewById(rootView, id);
      if (actionKnow == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new DialogUpgradedBinding((LinearLayout) rootView, versionName, updateItems, actionKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
