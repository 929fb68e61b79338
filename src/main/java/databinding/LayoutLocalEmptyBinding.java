/*
 * Binds the layout_local_empty layout, whose LinearLayout root contains the included
 * layout_change_location view under the id action_change_location. bind finds that view and hands
 * it to LayoutChangeLocationBinding.bind. The nested binding's own checks therefore run as part of
 * this one, and its views are reached through actionChangeLocation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutLocalEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; its getRoot is the action_change_location view.
   */
  @NonNull
  public final LayoutChangeLocationBinding actionChangeLocation;

  private LayoutLocalEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutChangeLocationBinding actionChangeLocation) {
    this.rootView = rootView;
    this.actionChangeLocation = actionChangeLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocalEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocalEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_local_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocalEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.action_change_location;
      // Found as a plain View; its type is checked by the nested bind, which casts it to
      // LinearLayout.
      View actionChangeLocation = ViewBindings.findChildViewById(rootView, id);
      if (actionChangeLocation == null) {
        break missingId;
      }
      // Runs outside the missingId handling. If change_name or icon_location is missing,
      // LayoutChangeLocationBinding.bind throws its own NullPointerException naming that id, not
      // action_change_location.
      LayoutChangeLocationBinding binding_actionChangeLocation = LayoutChangeLocationBinding.bind(actionChangeLocation);

      return new LayoutLocalEmptyBinding((LinearLayout) rootView, binding_actionChangeLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
