/*
 * Gives typed access to the views of the activity_local_follow_city_settings layout: a location
 * row with the current city name, a search action, two titled RecyclerViews (dalroVio and
 * followedHistoryCity) and their titles. inflate builds the view tree and passes its root to bind.
 * bind looks up all seven children in a fixed order and throws NullPointerException naming the
 * first id that has no view. An instance therefore always holds all seven views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityLocalFollowCitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final TextView tvCurCityName;

  @NonNull
  public final TextView actionSearch;

  @NonNull
  public final TextView followTitle;

  /**
   * Field name matches the dalro_vio id that bind looks up; the two RecyclerViews are told apart
   * only by their ids.
   */
  @NonNull
  public final RecyclerView dalroVio;

  @NonNull
  public final TextView history;

  @NonNull
  public final RecyclerView followedHistoryCity;

  /**
   * Private, so bind is the only caller; arguments follow the field order, from llLocation through
   * followedHistoryCity.
   */
  private ActivityLocalFollowCitySettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLocation, @NonNull TextView tvCurCityName, @NonNull TextView actionSearch, @NonNull TextView followTitle, @NonNull RecyclerView dalroVio, @NonNull TextView history, @NonNull RecyclerView followedHistoryCity) {
    this.rootView = rootView;
    this.llLocation = llLocation;
    this.tvCurCityName = tvCurCityName;
    this.actionSearch = actionSearch;
    this.followTitle = followTitle;
    this.dalroVio = dalroVio;
    this.history = history;
    this.followedHistoryCity = followedHistoryCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalFollowCitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalFollowCitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so bind receives the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_local_follow_city_settings, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since this call would otherwise throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalFollowCitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup, so on a break it names the first missing view in this order.
    missingId: {
      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.tv_cur_city_name;
      TextView tvCurCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurCityName == null) {
        break missingId;
      }

      id = R.id.action_search;
      TextView actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.follow_title;
      TextView followTitle = ViewBindings.findChildViewById(rootView, id);
      if (followTitle == null) {
        break missingId;
      }

      // If dalro_vio is absent, the lookups for history and followed_history_city never run and
      // the message names dalro_vio.
      id = R.id.dalro_vio;
      RecyclerView dalroVio = ViewBindings.findChildViewById(rootView, id);
      if (dalroVio == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      // Looked up last, so it is reported only when every earlier view is present.
      id = R.id.followed_history_city;
      RecyclerView followedHistoryCity = ViewBindings.findChildViewById(rootView, id);
      if (followedHistoryCity == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityLocalFollowCitySettingsBinding((LinearLayout) rootView, llLocation, tvCurCityName, actionSearch, followTitle, dalroVio, history, followedHistoryCity);
    }
    // Reached only through a break; getResourceName gives the full name of the missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
