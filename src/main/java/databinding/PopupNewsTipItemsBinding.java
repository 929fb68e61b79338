/*
 * Binds the popup_news_tip_items layout: a LinearLayout root with location text, a weather icon,
 * temperature and unit texts, and two news entries, each made of an image, a background image and
 * a title. It is built either on its own through inflate, or by PopupNewsTipBinding.bind, which
 * passes it the view found under layout_news. bind resolves all ten children in a fixed order
 * before building the holder. The first missing one stops binding with a NullPointerException
 * carrying its resource name.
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

/** Binding of res/layout/popup_news_tip_items.xml: the news widget preview inside the news tip. */
public final class PopupNewsTipItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final ImageView ivWeatherIcon;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTempUnit;

  /**
   * newsImage1, newsImageBg1 and tvTitle1 form the first news entry. The fields ending in 2 form a
   * second, parallel entry with the same three view types.
   */
  @NonNull
  public final ImageView newsImage1;

  @NonNull
  public final ImageView newsImageBg1;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final ImageView newsImage2;

  @NonNull
  public final ImageView newsImageBg2;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Arguments are matched by position only. Several neighbours share a type, such as newsImage1
   * and newsImageBg1, so swapping them would still compile and silently bind the wrong views.
   */
  private PopupNewsTipItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLocation, @NonNull ImageView ivWeatherIcon, @NonNull TextView tvTemp, @NonNull TextView tvTempUnit, @NonNull ImageView newsImage1, @NonNull ImageView newsImageBg1, @NonNull TextView tvTitle1, @NonNull ImageView newsImage2, @NonNull ImageView newsImageBg2, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.tvLocation = tvLocation;
    this.ivWeatherIcon = ivWeatherIcon;
    this.tvTemp = tvTemp;
    this.tvTempUnit = tvTempUnit;
    this.newsImage1 = newsImage1;
    this.newsImageBg1 = newsImageBg1;
    this.tvTitle1 = tvTitle1;
    this.newsImage2 = newsImage2;
    this.newsImageBg2 = newsImageBg2;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNewsTipItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached to receive the layout root, then attaches it to parent only on request. A
   * null parent is allowed only while attachToParent is false.
   */
  @NonNull
  public static PopupNewsTipItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_news_tip_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNewsTipItemsBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in field order. If news_image_bg1 is missing, the five earlier views are
    // found, the sixth search breaks with id equal to R.id.news_image_bg1, and the four later
    // views are not searched.
    missingId: {
      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }
      id = R.id.iv_weather_icon;
      ImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon == null) {
        break missingId;
      }
      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }
      id = R.id.tv_temp_unit;
      TextView tvTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTempUnit == null) {
        break missingId;
      }
      // The entry 1 views are resolved before any entry 2 views, so a fault in both entries
      // reports only the first.
      id = R.id.news_image1;
      ImageView newsImage1 = ViewBindings.findChildViewById(rootView, id);
      if (newsImage1 == null) {
        break missingId;
      }
      id = R.id.news_image_bg1;
      ImageView newsImageBg1 = ViewBindings.findChildViewById(rootView, id);
      if (newsImageBg1 == null) {
        break missingId;
      }
      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }
      id = R.id.news_image2;
      ImageView newsImage2 = ViewBindings.findChildViewById(rootView, id);
      if (newsImage2 == null) {
        break missingId;
      }
      id = R.id.news_image_bg2;
      ImageView newsImageBg2 = ViewBindings.findChildViewById(rootView, id);
      if (newsImageBg2 == null) {
        break missingId;
      }
      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }
      // Reached only when all ten views exist. The root cast throws ClassCastException if the root
      // is not a LinearLayout. That includes a view handed in by PopupNewsTipBinding.
      return new PopupNewsTipItemsBinding((LinearLayout) rootView, tvLocation, ivWeatherIcon, tvTemp, tvTempUnit, newsImage1, newsImageBg1, tvTitle1, newsImage2, newsImageBg2, tvTitle2);
    }
    // id still holds the id of the failed lookup, and its resource name becomes the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
