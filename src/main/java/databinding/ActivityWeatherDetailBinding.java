/*
 * Binds the activity_weather_detail layout, rooted in a NestedScrollView, to 36 final fields, one
 * of which is itself a nested binding for the view found under notice_layout. inflate builds the
 * tree and hands it to bind, which resolves each child by ID in a fixed order. bind wraps the
 * notice view through ItemNewsNoticeBinding.bind and passes everything to the private constructor.
 * Any ID not found ends binding with a NullPointerException naming that ID, so a returned holder
 * has every field set. The app widget types AqiArcView and WeatherIndexView are bound like
 * platform views, by ID and declared type.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import com.telrenia.android.localnews.widget.AqiArcView;
import com.telrenia.android.localnews.widget.WeatherIndexView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityWeatherDetailBinding implements ViewBinding {
  /**
   * Exposed via getRoot. bind casts its argument to NestedScrollView only after all lookups pass,
   * so a root of another type fails with ClassCastException, not with the missing-ID error.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final LinearLayout changeCity;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final ImageView actionChangeUnit;

  @NonNull
  public final TextView tvCurTemp;

  @NonNull
  public final TextView tvCurTempUnit;

  @NonNull
  public final ImageView ivCurTempType;

  @NonNull
  public final TextView tvCurTempType;

  @NonNull
  public final TextView tvCurHigh;

  @NonNull
  public final TextView tvCurLow;

  @NonNull
  public final TextView humidity;

  @NonNull
  public final TextView wind;

  /**
   * Holds the result of ItemNewsNoticeBinding.bind applied to the view found under notice_layout,
   * rather than that view itself.
   */
  @NonNull
  public final ItemNewsNoticeBinding noticeLayout;

  /**
   * Typed as plain View, as are adBottomLine, dayChartLine and adBottomLine2, so these IDs match
   * any widget type. Typed fields instead require the found view to be of their class, because the
   * generic lookup is cast at assignment.
   */
  @NonNull
  public final View noticeLine;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final View adBottomLine;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View dayChartLine;

  @NonNull
  public final FrameLayout layoutAd2;

  @NonNull
  public final View adBottomLine2;

  @NonNull
  public final AqiArcView cqiView;

  @NonNull
  public final TextView aqiValue;

  @NonNull
  public final TextView aqiDesc;

  /**
   * Six WeatherIndexView fields follow, each bound by its own ID. Because they share one type,
   * they depend on argument order in the constructor call to land in the right field.
   */
  @NonNull
  public final WeatherIndexView weatherRainFall;

  @NonNull
  public final WeatherIndexView weatherUltraviolet;

  @NonNull
  public final WeatherIndexView weatherVisibility;

  @NonNull
  public final WeatherIndexView weatherHumidity;

  @NonNull
  public final WeatherIndexView weatherDewPoint;

  @NonNull
  public final WeatherIndexView weatherAirPressure;

  @NonNull
  public final TextView tvMoreNews;

  @NonNull
  public final LinearLayout weatherAlert;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final FrameLayout weatherBackground;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * All 36 children arrive by position, with same-typed runs such as tvCurHigh through wind, or
   * the six WeatherIndexViews. A swap in the call at the end of bind compiles yet puts views in
   * the wrong fields, so a new view needs its field, parameter, assignment, lookup and argument
   * added in matching positions.
   */
  private ActivityWeatherDetailBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout head, @NonNull LinearLayout toolbar, @NonNull ImageView actionBack, @NonNull LinearLayout changeCity, @NonNull TextView tvLocation, @NonNull ImageView actionChangeUnit, @NonNull TextView tvCurTemp, @NonNull TextView tvCurTempUnit, @NonNull ImageView ivCurTempType, @NonNull TextView tvCurTempType, @NonNull TextView tvCurHigh, @NonNull TextView tvCurLow, @NonNull TextView humidity, @NonNull TextView wind, @NonNull ItemNewsNoticeBinding noticeLayout, @NonNull View noticeLine, @NonNull FrameLayout layoutAd, @NonNull View adBottomLine, @NonNull RecyclerView list, @NonNull View dayChartLine, @NonNull FrameLayout layoutAd2, @NonNull View adBottomLine2, @NonNull AqiArcView cqiView, @NonNull TextView aqiValue, @NonNull TextView aqiDesc, @NonNull WeatherIndexView weatherRainFall, @NonNull WeatherIndexView weatherUltraviolet, @NonNull WeatherIndexView weatherVisibility, @NonNull WeatherIndexView weatherHumidity, @NonNull WeatherIndexView weatherDewPoint, @NonNull WeatherIndexView weatherAirPressure, @NonNull TextView tvMoreNews, @NonNull LinearLayout weatherAlert, @NonNull TextView alertText, @NonNull FrameLayout weatherBackground, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.head = head;
    this.toolbar = toolbar;
    this.actionBack = actionBack;
    this.changeCity = changeCity;
    this.tvLocation = tvLocation;
    this.actionChangeUnit = actionChangeUnit;
    this.tvCurTemp = tvCurTemp;
    this.tvCurTempUnit = tvCurTempUnit;
    this.ivCurTempType = ivCurTempType;
    this.tvCurTempType = tvCurTempType;
    this.tvCurHigh = tvCurHigh;
    this.tvCurLow = tvCurLow;
    this.humidity = humidity;
    this.wind = wind;
    this.noticeLayout = noticeLayout;
    this.noticeLine = noticeLine;
    this.layoutAd = layoutAd;
    this.adBottomLine = adBottomLine;
    this.list = list;
    this.dayChartLine = dayChartLine;
    this.layoutAd2 = layoutAd2;
    this.adBottomLine2 = adBottomLine2;
    this.cqiView = cqiView;
    this.aqiValue = aqiValue;
    this.aqiDesc = aqiDesc;
    this.weatherRainFall = weatherRainFall;
    this.weatherUltraviolet = weatherUltraviolet;
    this.weatherVisibility = weatherVisibility;
    this.weatherHumidity = weatherHumidity;
    this.weatherDewPoint = weatherDewPoint;
    this.weatherAirPressure = weatherAirPressure;
    this.tvMoreNews = tvMoreNews;
    this.weatherAlert = weatherAlert;
    this.alertText = alertText;
    this.weatherBackground = weatherBackground;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach fixed to false, so parent only supplies layout params. It then adds the
   * root to parent by addView when attachToParent is true, and parent must be non-null in that
   * case.
   */
  @NonNull
  public static ActivityWeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weather_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all 36 IDs in constructor order. id is set before each search, so a miss reports that
   * exact ID. Example: if weather_alert is absent, head through tv_more_news are found, the break
   * leaves id at R.id.weather_alert, and alert_text, weather_background and ad_container are never
   * checked.
   */
  @NonNull
  public static ActivityWeatherDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.head;
      LinearLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.action_back;
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.change_city;
      LinearLayout changeCity = ViewBindings.findChildViewById(rootView, id);
      if (changeCity == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.action_change_unit;
      ImageView actionChangeUnit = ViewBindings.findChildViewById(rootView, id);
      if (actionChangeUnit == null) {
        break missingId;
      }

      id = R.id.tv_cur_temp;
      TextView tvCurTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTemp == null) {
        break missingId;
      }

      id = R.id.tv_cur_temp_unit;
      TextView tvCurTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTempUnit == null) {
        break missingId;
      }

      id = R.id.iv_cur_temp_type;
      ImageView ivCurTempType = ViewBindings.findChildViewById(rootView, id);
      if (ivCurTempType == null) {
        break missingId;
      }

      id = R.id.tv_cur_temp_type;
      TextView tvCurTempType = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTempType == null) {
        break missingId;
      }

      id = R.id.tv_cur_high;
      TextView tvCurHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvCurHigh == null) {
        break missingId;
      }

      id = R.id.tv_cur_low;
      TextView tvCurLow = ViewBindings.findChildViewById(rootView, id);
      if (tvCurLow == null) {
        break missingId;
      }

      id = R.id.humidity;
      TextView humidity = ViewBindings.findChildViewById(rootView, id);
      if (humidity == null) {
        break missingId;
      }

      id = R.id.wind;
      TextView wind = ViewBindings.findChildViewById(rootView, id);
      if (wind == null) {
        break missingId;
      }

      // Looked up as plain View rather than a concrete widget, because what the field stores is
      // the binding built from it on the next line.
      id = R.id.notice_layout;
      View noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }
      // Runs before the notice_line lookup, so anything ItemNewsNoticeBinding.bind throws surfaces
      // ahead of any later missing ID here. The constructor receives this wrapper, not the View.
      ItemNewsNoticeBinding binding_noticeLayout = ItemNewsNoticeBinding.bind(noticeLayout);
      id = R.id.notice_line;
      View noticeLine = ViewBindings.findChildViewById(rootView, id);
      if (noticeLine == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.ad_bottom_line;
      View adBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (adBottomLine == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.day_chart_line;
      View dayChartLine = ViewBindings.findChildViewById(rootView, id);
      if (dayChartLine == null) {
        break missingId;
      }

      id = R.id.layout_ad2;
      FrameLayout layoutAd2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd2 == null) {
        break missingId;
      }

      id = R.id.ad_bottom_line2;
      View adBottomLine2 = ViewBindings.findChildViewById(rootView, id);
      if (adBottomLine2 == null) {
        break missingId;
      }

      // The lookup only checks for null. A view with this ID of a class other than AqiArcView or a
      // subclass fails with ClassCastException at this assignment rather than with the missing-ID
      // error.
      id = R.id.cqi_view;
      AqiArcView cqiView = ViewBindings.findChildViewById(rootView, id);
      if (cqiView == null) {
        break missingId;
      }

      id = R.id.aqi_value;
      TextView aqiValue = ViewBindings.findChildViewById(rootView, id);
      if (aqiValue == null) {
        break missingId;
      }

      id = R.id.aqi_desc;
      TextView aqiDesc = ViewBindings.findChildViewById(rootView, id);
      if (aqiDesc == null) {
        break missingId;
      }

      // Six index views are bound one after another. Each needs its own ID present, so removing
      // one from the layout makes bind throw with that ID's name.
      id = R.id.weather_rain_fall;
      WeatherIndexView weatherRainFall = ViewBindings.findChildViewById(rootView, id);
      if (weatherRainFall == null) {
        break missingId;
      }

      id = R.id.weather_ultraviolet;
      WeatherIndexView weatherUltraviolet = ViewBindings.findChildViewById(rootView, id);
      if (weatherUltraviolet == null) {
        break missingId;
      }

      id = R.id.weather_visibility;
      WeatherIndexView weatherVisibility = ViewBindings.findChildViewById(rootView, id);
      if (weatherVisibility == null) {
        break missingId;
      }

      id = R.id.weather_humidity;
      WeatherIndexView weatherHumidity = ViewBindings.findChildViewById(rootView, id);
      if (weatherHumidity == null) {
        break missingId;
      }

      id = R.id.weather_dew_point;
      WeatherIndexView weatherDewPoint = ViewBindings.findChildViewById(rootView, id);
      if (weatherDewPoint == null) {
        break missingId;
      }

      id = R.id.weather_air_pressure;
      WeatherIndexView weatherAirPressure = ViewBindings.findChildViewById(rootView, id);
      if (weatherAirPressure == null) {
        break missingId;
      }

      id = R.id.tv_more_news;
      TextView tvMoreNews = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreNews == null) {
        break missingId;
      }

      id = R.id.weather_alert;
      LinearLayout weatherAlert = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlert == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.weather_background;
      FrameLayout weatherBackground = ViewBindings.findChildViewById(rootView, id);
      if (weatherBackground == null) {
        break missingId;
      }

      // Last check. Reaching the return below means all 36 lookups succeeded and the notice
      // binding was built.
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // binding_noticeLayout, not the raw noticeLayout View, fills the ItemNewsNoticeBinding
      // parameter. The root cast to NestedScrollView happens only here.
      return new ActivityWeatherDetailBinding((NestedScrollView) rootView, head, toolbar, actionBack, changeCity, tvLocation, actionChangeUnit, tvCurTemp, tvCurTempUnit, ivCurTempType, tvCurTempType, tvCurHigh, tvCurLow, humidity, wind, binding_noticeLayout, noticeLine, layoutAd, adBottomLine, list, dayChartLine, layoutAd2, adBottomLine2, cqiView, aqiValue, aqiDesc, weatherRainFall, weatherUltraviolet, weatherVisibility, weatherHumidity, weatherDewPoint, weatherAirPressure, tvMoreNews, weatherAlert, alertText, weatherBackground, adContainer);
    }
    // id is the last value written before the failed search, so the resource name in the message
    // belongs to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
