/*
 * Binds the item_news_detail_style_small layout: a LinearLayout root with nine required children.
 * These are media and bottom views, a location row with time, icon and city name, a dot view,
 * expandable content and a history view. inflate builds the tree and passes it to bind, which
 * finds every child by ID in field order. bind throws naming the first missing child, and
 * otherwise returns a holder whose final fields keep those views.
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
import com.telrenia.android.localnews.widget.ExpandableTextView;
import com.telrenia.android.localnews.widget.NewsBottomView;
import com.telrenia.android.localnews.widget.NewsMediaView;
import com.telrenia.android.localnews.widget.NewsDetailHistoryTodayItemTop;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemNewsDetailStyleSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewsMediaView newsMediaView;

  @NonNull
  public final NewsBottomView newsBottomView;

  /**
   * layoutLocation and the time, icon and city fields after it are each bound by their own ID, so
   * all four must be present wherever they sit in the tree.
   */
  @NonNull
  public final LinearLayout layoutLocation;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final TextView cityName;

  /**
   * Typed as plain View, so any widget carrying the dot ID satisfies bind without a type cast
   * failing.
   */
  @NonNull
  public final View dot;

  @NonNull
  public final ExpandableTextView newsContent;

  @NonNull
  public final NewsDetailHistoryTodayItemTop historyTodayView;

  /**
   * Argument order must match bind's call; publishTime and cityName are both TextView, so swapping
   * them would still compile.
   */
  private ItemNewsDetailStyleSmallBinding(@NonNull LinearLayout rootView, @NonNull NewsMediaView newsMediaView, @NonNull NewsBottomView newsBottomView, @NonNull LinearLayout layoutLocation, @NonNull TextView publishTime, @NonNull ImageView icLocation, @NonNull TextView cityName, @NonNull View dot, @NonNull ExpandableTextView newsContent, @NonNull NewsDetailHistoryTodayItemTop historyTodayView) {
    this.rootView = rootView;
    this.newsMediaView = newsMediaView;
    this.newsBottomView = newsBottomView;
    this.layoutLocation = layoutLocation;
    this.publishTime = publishTime;
    this.icLocation = icLocation;
    this.cityName = cityName;
    this.dot = dot;
    this.newsContent = newsContent;
    this.historyTodayView = historyTodayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDetailStyleSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDetailStyleSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for the root's layout params, not for attaching; addView does that below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_news_detail_style_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDetailStyleSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each search so that a break leaves the missing view's ID in it; later
    // views are then not searched.
    missingId: {
      id = R.id.news_media_view;
      NewsMediaView newsMediaView = ViewBindings.findChildViewById(rootView, id);
      if (newsMediaView == null) {
        break missingId;
      }

      id = R.id.news_bottom_view;
      NewsBottomView newsBottomView = ViewBindings.findChildViewById(rootView, id);
      if (newsBottomView == null) {
        break missingId;
      }

      id = R.id.layout_location;
      LinearLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.news_content;
      ExpandableTextView newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }

      id = R.id.history_today_view;
      NewsDetailHistoryTodayItemTop historyTodayView = ViewBindings.findChildViewById(rootView, id);
      if (historyTodayView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ItemNewsDetailStyleSmallBinding((LinearLayout) rootView, newsMediaView, newsBottomView, layoutLocation, publishTime, icLocation, cityName, dot, newsContent, historyTodayView);
    }
    // Example: if city_name is missing, the five lookups before it succeed and id holds
    // R.id.city_name. dot, news_content and history_today_view are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
