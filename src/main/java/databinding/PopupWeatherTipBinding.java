/*
 * Binds the layout_add_weather_desk_widget_tip_pop layout: a FrameLayout root with a close icon, a
 * content LinearLayout, two text actions, and a nested block bound through
 * PopupWeatherTipItemsBinding. inflate creates the tree and calls bind. bind checks its four
 * direct views, then passes the weather_items view to the nested binding's bind. The finished
 * holder exposes both layers. A missing id in either layer raises a NullPointerException naming
 * it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class PopupWeatherTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvMore;

  /**
   * Holds the nested binding rather than a view. The view found under weather_items is available
   * as weatherItems.getRoot().
   */
  @NonNull
  public final PopupWeatherTipItemsBinding weatherItems;

  /**
   * Called only from bind, after every argument has been found non-null.
   */
  private PopupWeatherTipBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView actionClose,
      @NonNull LinearLayout contentLayout,
      @NonNull TextView tvAdd,
      @NonNull TextView tvMore,
      @NonNull PopupWeatherTipItemsBinding weatherItems) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.contentLayout = contentLayout;
    this.tvAdd = tvAdd;
    this.tvMore = tvMore;
    this.weatherItems = weatherItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWeatherTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that the layout's own root is returned, then attaches it manually if
   * requested. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static PopupWeatherTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_add_weather_desk_widget_tip_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWeatherTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so a break leaves id on the missing view. The direct views are
    // checked in field order before the nested block.
    missingId: {
      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.weather_items;
      // Only the presence of weather_items is checked here. Its 28 inner views are verified by the
      // nested bind.
      View weatherItems = ViewBindings.findChildViewById(rootView, id);
      if (weatherItems == null) {
        break missingId;
      }
      // The nested bind searches below the weather_items view and casts it to LinearLayout. Its
      // NullPointerException for a missing inner id propagates straight out of this method, not
      // through the missingId block.
      PopupWeatherTipItemsBinding binding_weatherItems = PopupWeatherTipItemsBinding.bind(weatherItems);

      // The cast throws ClassCastException if the outer root is not a FrameLayout.
      return new PopupWeatherTipBinding((FrameLayout) rootView, actionClose, contentLayout, tvAdd, tvMore, binding_weatherItems);
    }
    // Reached only by a break. id names the direct view, or weather_items, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
