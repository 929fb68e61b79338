/*
 * Binds the layout_change_location layout: a LinearLayout root holding a TextView and an
 * ImageView. It is used both on its own through inflate and as an included child through bind.
 * LayoutLocalEmptyBinding uses it the second way with its action_change_location view, so bind's
 * checks treat that view as the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutChangeLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeName;

  @NonNull
  public final ImageView iconLocation;

  private LayoutChangeLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeName,
      @NonNull ImageView iconLocation) {
    this.rootView = rootView;
    this.changeName = changeName;
    this.iconLocation = iconLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is the view bind received; in the included case that is the action_change_location
    // view itself.
    return rootView;
  }

  @NonNull
  public static LayoutChangeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens afterwards and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_change_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangeLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // change_name is checked before icon_location, so a view missing both reports change_name.
      id = R.id.change_name;
      TextView changeName = ViewBindings.findChildViewById(rootView, id);
      if (changeName == null) {
        break missingId;
      }

      id = R.id.icon_location;
      ImageView iconLocation = ViewBindings.findChildViewById(rootView, id);
      if (iconLocation == null) {
        break missingId;
      }

      // The cast requires the root, including an included one, to be a LinearLayout.
      return new LayoutChangeLocationBinding((LinearLayout) rootView, changeName, iconLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
