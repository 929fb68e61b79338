/*
 * Binds the popup_weather_tip_items layout: a LinearLayout root holding seven numbered slots. Each
 * slot has a row LinearLayout, a time text, a weather icon and a temperature text. It is built
 * either alone through inflate, or by PopupWeatherTipBinding.bind, which passes it the
 * weather_items view. bind resolves all 28 children slot by slot, in the order row, time, icon,
 * temperature, and builds the holder only when every one exists. The first missing id stops
 * binding with a NullPointerException carrying its resource name. The holder keeps no other state,
 * so the same fields stay valid for as long as the bound views live.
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

public final class PopupWeatherTipItemsBinding implements ViewBinding {
  /**
   * Root of the bound layout. All 28 child lookups start from it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each slot N from 1 to 7 has llWeatherN, tvTimeN, ivWeatherIconN and tvTemN. Binding finds each
   * by id from the root and does not check that the time, icon and temperature views actually sit
   * inside their slot's row.
   */
  @NonNull
  public final LinearLayout llWeather1;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final ImageView ivWeatherIcon1;

  @NonNull
  public final TextView tvTem1;

  @NonNull
  public final LinearLayout llWeather2;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final ImageView ivWeatherIcon2;

  @NonNull
  public final TextView tvTem2;

  @NonNull
  public final LinearLayout llWeather3;

  @NonNull
  public final TextView tvTime3;

  @NonNull
  public final ImageView ivWeatherIcon3;

  @NonNull
  public final TextView tvTem3;

  @NonNull
  public final LinearLayout llWeather4;

  @NonNull
  public final TextView tvTime4;

  @NonNull
  public final ImageView ivWeatherIcon4;

  @NonNull
  public final TextView tvTem4;

  @NonNull
  public final LinearLayout llWeather5;

  @NonNull
  public final TextView tvTime5;

  @NonNull
  public final ImageView ivWeatherIcon5;

  @NonNull
  public final TextView tvTem5;

  @NonNull
  public final LinearLayout llWeather6;

  @NonNull
  public final TextView tvTime6;

  @NonNull
  public final ImageView ivWeatherIcon6;

  @NonNull
  public final TextView tvTem6;

  @NonNull
  public final LinearLayout llWeather7;

  @NonNull
  public final TextView tvTime7;

  @NonNull
  public final ImageView ivWeatherIcon7;

  @NonNull
  public final TextView tvTem7;

  /**
   * Takes the root and then the 28 slot views by position, slot 1 first. Within each slot the
   * order is row, time, icon, temperature. Same-typed neighbours such as tvTime1 and tvTem1 can be
   * swapped without a compile error, so this order must match the call in bind exactly.
   */
  private PopupWeatherTipItemsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llWeather1, @NonNull TextView tvTime1, @NonNull ImageView ivWeatherIcon1, @NonNull TextView tvTem1, @NonNull LinearLayout llWeather2, @NonNull TextView tvTime2, @NonNull ImageView ivWeatherIcon2, @NonNull TextView tvTem2, @NonNull LinearLayout llWeather3, @NonNull TextView tvTime3, @NonNull ImageView ivWeatherIcon3, @NonNull TextView tvTem3, @NonNull LinearLayout llWeather4, @NonNull TextView tvTime4, @NonNull ImageView ivWeatherIcon4, @NonNull TextView tvTem4, @NonNull LinearLayout llWeather5, @NonNull TextView tvTime5, @NonNull ImageView ivWeatherIcon5, @NonNull TextView tvTem5, @NonNull LinearLayout llWeather6, @NonNull TextView tvTime6, @NonNull ImageView ivWeatherIcon6, @NonNull TextView tvTem6, @NonNull LinearLayout llWeather7, @NonNull TextView tvTime7, @NonNull ImageView ivWeatherIcon7, @NonNull TextView tvTem7) {
    this.rootView = rootView;
    this.llWeather1 = llWeather1;
    this.tvTime1 = tvTime1;
    this.ivWeatherIcon1 = ivWeatherIcon1;
    this.tvTem1 = tvTem1;
    this.llWeather2 = llWeather2;
    this.tvTime2 = tvTime2;
    this.ivWeatherIcon2 = ivWeatherIcon2;
    this.tvTem2 = tvTem2;
    this.llWeather3 = llWeather3;
    this.tvTime3 = tvTime3;
    this.ivWeatherIcon3 = ivWeatherIcon3;
    this.tvTem3 = tvTem3;
    this.llWeather4 = llWeather4;
    this.tvTime4 = tvTime4;
    this.ivWeatherIcon4 = ivWeatherIcon4;
    this.tvTem4 = tvTem4;
    this.llWeather5 = llWeather5;
    this.tvTime5 = tvTime5;
    this.ivWeatherIcon5 = ivWeatherIcon5;
    this.tvTem5 = tvTem5;
    this.llWeather6 = llWeather6;
    this.tvTime6 = tvTime6;
    this.ivWeatherIcon6 = ivWeatherIcon6;
    this.tvTem6 = tvTem6;
    this.llWeather7 = llWeather7;
    this.tvTime7 = tvTime7;
    this.ivWeatherIcon7 = ivWeatherIcon7;
    this.tvTem7 = tvTem7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root gets no layout params from a parent. It gets params only
   * when it is later added to a ViewGroup.
   */
  @NonNull
  public static PopupWeatherTipItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the call returns the layout root, then adds it to parent only when
   * attachToParent is true. That case needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static PopupWeatherTipItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_weather_tip_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWeatherTipItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // There are 28 lookups, four per slot, for slots 1 through 7. If tv_time_3 is missing, the
    // eight views of slots 1 and 2 plus ll_weather_3 are found. The tenth search then breaks with
    // id equal to R.id.tv_time_3, and nothing after it is searched.
    missingId: {
      // Each lookup searches the subtree below the root again, so one successful bind walks the
      // tree 28 times.
      id = R.id.ll_weather_1;
      LinearLayout llWeather1 = ViewBindings.findChildViewById(rootView, id);
      if (llWeather1 == null) {
        break missingId;
      }

      id = R.id.tv_time_1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon_1;
      ImageView ivWeatherIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon1 == null) {
        break missingId;
      }

      id = R.id.tv_tem_1;
      TextView tvTem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTem1 == null) {
        break missingId;
      }

      // Slot 2 begins here and repeats slot 1's row, time, icon, temperature order. Any slot 1
      // failure has already ended binding before this point.
      id = R.id.ll_weather_2;
      LinearLayout llWeather2 = ViewBindings.findChildViewById(rootView, id);
      if (llWeather2 == null) {
        break missingId;
      }

      id = R.id.tv_time_2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon_2;
      ImageView ivWeatherIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon2 == null) {
        break missingId;
      }

      id = R.id.tv_tem_2;
      TextView tvTem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTem2 == null) {
        break missingId;
      }

      // Slot 3 begins. Reaching this line means the eight views of slots 1 and 2 were all found.
      id = R.id.ll_weather_3;
      LinearLayout llWeather3 = ViewBindings.findChildViewById(rootView, id);
      if (llWeather3 == null) {
        break missingId;
      }

      id = R.id.tv_time_3;
      TextView tvTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime3 == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon_3;
      ImageView ivWeatherIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon3 == null) {
        break missingId;
      }

      id = R.id.tv_tem_3;
      TextView tvTem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTem3 == null) {
        break missingId;
      }

      // Slot 4 begins after twelve successful lookups.
      id = R.id.ll_weather_4;
      LinearLayout llWeather4 = ViewBindings.findChildViewById(rootView, id);
      if (llWeather4 == null) {
        break missingId;
      }

      id = R.id.tv_time_4;
      TextView tvTime4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime4 == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon_4;
      ImageView ivWeatherIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon4 == null) {
        break missingId;
      }

      id = R.id.tv_tem_4;
      TextView tvTem4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTem4 == null) {
        break missingId;
      }

      // Slot 5 begins after sixteen successful lookups.
      id = R.id.ll_weather_5;
      LinearLayout llWeather5 = ViewBindings.findChildViewById(rootView, id);
      if (llWeather5 == null) {
        break missingId;
      }

      id = R.id.tv_time_5;
      TextView tvTime5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime5 == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon_5;
      ImageView ivWeatherIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon5 == null) {
        break missingId;
      }

      id = R.id.tv_tem_5;
      TextView tvTem5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTem5 == null) {
        break missingId;
      }

      // Slot 6 begins after twenty successful lookups.
      id = R.id.ll_weather_6;
      LinearLayout llWeather6 = ViewBindings.findChildViewById(rootView, id);
      if (llWeather6 == null) {
        break missingId;
      }

      id = R.id.tv_time_6;
      TextView tvTime6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime6 == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon_6;
      ImageView ivWeatherIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon6 == null) {
        break missingId;
      }

      id = R.id.tv_tem_6;
      TextView tvTem6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTem6 == null) {
        break missingId;
      }

      // Slot 7 is the last. Passing its tv_tem_7 check means all 28 views exist.
      id = R.id.ll_weather_7;
      LinearLayout llWeather7 = ViewBindings.findChildViewById(rootView, id);
      if (llWeather7 == null) {
        break missingId;
      }

      id = R.id.tv_time_7;
      TextView tvTime7 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime7 == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon_7;
      ImageView ivWeatherIcon7 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon7 == null) {
        break missingId;
      }

      id = R.id.tv_tem_7;
      TextView tvTem7 = ViewBindings.findChildViewById(rootView, id);
      if (tvTem7 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout. That includes a
      // weather_items view handed in by PopupWeatherTipBinding.
      return new PopupWeatherTipItemsBinding((LinearLayout) rootView, llWeather1, tvTime1, ivWeatherIcon1, tvTem1, llWeather2, tvTime2, ivWeatherIcon2, tvTem2, llWeather3, tvTime3, ivWeatherIcon3, tvTem3, llWeather4, tvTime4, ivWeatherIcon4, tvTem4, llWeather5, tvTime5, ivWeatherIcon5, tvTem5, llWeather6, tvTime6, ivWeatherIcon6, tvTem6, llWeather7, tvTime7, ivWeatherIcon7, tvTem7);
    }
    // id still holds the last id searched for, which is exactly the one that returned null. Its
    // resource name becomes the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
