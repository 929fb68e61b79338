/*
 * Binds the view tree of R.layout.item_local_service, rooted at a LinearLayout, to six required
 * children, among them a LinearLayout, two TextViews, two image views and a plain View looked up
 * without a narrower type. Creation always runs through bind, since the constructor is private;
 * the inflate overloads build the tree first and then call it. bind stops at the first ID it
 * cannot find and throws, so a returned binding has every field non-null.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ClickItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout weatherView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final View moreView;

  private ClickItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout weatherView, @NonNull TextView tvDate, @NonNull TextView tvTemperature, @NonNull ImageView ivWeather, @NonNull View moreView) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.weatherView = weatherView;
    this.tvDate = tvDate;
    this.tvTemperature = tvTemperature;
    this.ivWeather = ivWeather;
    this.moreView = moreView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item root rather than parent, with parent's
    // layout params still applied. Attaching follows only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_local_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order iv_icon, weather_view, tv_date, tv_temperature, iv_weather,
    // more_view. id is written before each search, so breaking on the first null leaves it
    // pointing at that view for the message below.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.weather_view;
      LinearLayout weatherView = ViewBindings.findChildViewById(rootView, id);
      if (weatherView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.more_view;
      // more_view is typed as View, so any view type with that ID satisfies this lookup.
      View moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ClickItemBinding((LinearLayout) rootView, ivIcon, weatherView, tvDate, tvTemperature, ivWeather, moreView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
