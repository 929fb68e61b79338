/*
 * Wraps the activity_location layout, whose LinearLayout root contains an ImageView, a
 * RecyclerView and a TextView, with a final field for each. inflate creates the view tree and
 * passes it to bind; bind resolves the three children in a fixed order and either builds the
 * binding or throws, so no instance has a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final RecyclerView rvCityList;

  @NonNull
  public final TextView moreCityBtn;

  private ActivityLocationBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionClose, @NonNull RecyclerView rvCityList, @NonNull TextView moreCityBtn) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.rvCityList = rvCityList;
    this.moreCityBtn = moreCityBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout root's own layout_* attributes have no parent to build
    // LayoutParams from; the three-argument form with a real parent avoids that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup share one throw; id holds the id of the lookup
    // most recently tried, so the error names the first missing view in the order action_close,
    // rv_city_list, more_city_btn. For example, with action_close present and rv_city_list absent,
    // the message ends in the resource name of rv_city_list and more_city_btn is never looked up.
    missingId: {
      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.rv_city_list;
      RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
      if (rvCityList == null) {
        break missingId;
      }

      id = R.id.more_city_btn;
      TextView moreCityBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreCityBtn == null) {
        break missingId;
      }

      return new ActivityLocationBinding((LinearLayout) rootView, actionClose, rvCityList, moreCityBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
