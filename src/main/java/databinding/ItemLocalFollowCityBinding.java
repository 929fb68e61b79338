/*
 * Binds a row whose LinearLayout root contains a TextView named cityName and an ImageView named
 * actionRemove. Both are resolved once in bind, so callers reach them through public final fields.
 * inflate creates the tree and forwards its root to bind. getRoot returns that root for placement
 * in a list or parent.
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

public final class ItemLocalFollowCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final ImageView actionRemove;

  private ItemLocalFollowCityBinding(@NonNull LinearLayout rootView, @NonNull TextView cityName, @NonNull ImageView actionRemove) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.actionRemove = actionRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalFollowCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalFollowCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the row unattached, so root is the row itself; attaching afterwards with
    // addView keeps bind searching the right tree.
    View root = inflater.inflate(R.layout.item_local_follow_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalFollowCityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // city_name is checked before action_remove. If both are absent, the exception names
    // city_name, because id still holds it when the first break runs.
    missingId: {
      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.action_remove;
      ImageView actionRemove = ViewBindings.findChildViewById(rootView, id);
      if (actionRemove == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemLocalFollowCityBinding((LinearLayout) rootView, cityName, actionRemove);
    }
    // id still holds the failed lookup, so its resource name identifies which required child is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
