/*
 * Wraps the item_preference layout with typed fields for a nested background LinearLayout, a
 * category_name text and an icon_operate image. Callers get it through inflate, which creates the
 * LinearLayout root and calls bind, or through bind on an existing view. bind checks the three
 * children in order and fails with a NullPointerException naming the first missing ID.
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

public final class ItemPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout found by R.id.background; it is a separate view from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ImageView iconOperate;

  private ItemPreferenceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout background, @NonNull TextView categoryName, @NonNull ImageView iconOperate) {
    this.rootView = rootView;
    this.background = background;
    this.categoryName = categoryName;
    this.iconOperate = iconOperate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the item root bind expects, not the parent.
    View root = inflater.inflate(R.layout.item_preference, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreferenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so on a break it names the absent view. If icon_operate alone
    // is missing, the first two checks pass and the message names icon_operate.
    missingId: {
      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.icon_operate;
      ImageView iconOperate = ViewBindings.findChildViewById(rootView, id);
      if (iconOperate == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new ItemPreferenceBinding((LinearLayout) rootView, background, categoryName, iconOperate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
