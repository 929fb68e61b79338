/*
 * Binds a row with a LinearLayout root and three children: a leading ImageView, a TextView for a
 * city name and an ImageView add action. bind resolves them in that order and keeps them in final
 * fields. The inflate overloads build the tree and pass its root to bind. A missing child surfaces
 * as a NullPointerException carrying the resource name of the first id not found, rather than a
 * null field later.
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

public final class ItemLocalHistoryFollowCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final ImageView actionAdd;

  private ItemLocalHistoryFollowCityBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconStart, @NonNull TextView cityName, @NonNull ImageView actionAdd) {
    this.rootView = rootView;
    this.iconStart = iconStart;
    this.cityName = cityName;
    this.actionAdd = actionAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalHistoryFollowCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalHistoryFollowCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the inflater return the row itself, which is what bind
    // casts and searches.
    View root = inflater.inflate(R.layout.item_local_history_follow_city, parent, false);
    // Attaching needs a non-null parent; passing true with null throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalHistoryFollowCityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run icon_start, city_name, action_add. For example, a layout missing only action_add
    // gets past the first two checks and breaks with id set to action_add.
    missingId: {
      id = R.id.icon_start;
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.action_add;
      ImageView actionAdd = ViewBindings.findChildViewById(rootView, id);
      if (actionAdd == null) {
        break missingId;
      }

      // All three children are non-null at this point, and the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new ItemLocalHistoryFollowCityBinding((LinearLayout) rootView, iconStart, cityName, actionAdd);
    }
    // The break leaves id on the failed lookup, so the message names exactly one missing view even
    // if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
