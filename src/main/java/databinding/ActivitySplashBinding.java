/*
 * Binds the activity_splash layout, a ConstraintLayout root with 22 required child views, to final
 * typed fields in one pass. inflate builds the tree and hands it to bind, which resolves every
 * child in a fixed order and passes them all to the private constructor. Any absent ID ends
 * binding with a NullPointerException naming it. Every lookup is required, so removing any of
 * these views from the layout makes bind fail at runtime rather than leave a field unset.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Cast from the bind argument after all 22 lookups, so a root of another type passes every ID
   * check and then fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadBar;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final LinearLayout clWeather;

  @NonNull
  public final ImageView icWeather;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTempUnit;

  /**
   * Typed as plain View, so this ID matches whatever widget carries it. The other fields need the
   * found view to be of their declared type, since findChildViewById is generic and the assignment
   * in bind casts to it.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final LinearLayout llNews1;

  @NonNull
  public final TextView tvNews1;

  @NonNull
  public final LinearLayout llNews2;

  @NonNull
  public final TextView tvNews2;

  @NonNull
  public final LinearLayout llNews3;

  @NonNull
  public final TextView tvNews3;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final FrameLayout splashLocalAdView;

  @NonNull
  public final FrameLayout splashNewsAdView;

  @NonNull
  public final FrameLayout splashOrganicInstl;

  @NonNull
  public final FrameLayout splashLocalNew;

  @NonNull
  public final FrameLayout splashNewsNew;

  @NonNull
  public final FrameLayout splashLiveLayout;

  /**
   * Parameters are positional, and long runs share a type, such as tvNews1 to tvNews3 or the six
   * FrameLayouts at the end. A swap in the call from bind compiles and silently cross-wires
   * fields, so any added view needs its field, parameter, assignment, lookup and argument placed
   * in matching positions.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loadBar, @NonNull TextView tvCity, @NonNull TextView tvDate, @NonNull LinearLayout clWeather, @NonNull ImageView icWeather, @NonNull TextView tvTemp, @NonNull TextView tvTempUnit, @NonNull View vLine, @NonNull LinearLayout llNews1, @NonNull TextView tvNews1, @NonNull LinearLayout llNews2, @NonNull TextView tvNews2, @NonNull LinearLayout llNews3, @NonNull TextView tvNews3, @NonNull TextView tvLoading, @NonNull ImageView ivLogo, @NonNull FrameLayout splashLocalAdView, @NonNull FrameLayout splashNewsAdView, @NonNull FrameLayout splashOrganicInstl, @NonNull FrameLayout splashLocalNew, @NonNull FrameLayout splashNewsNew, @NonNull FrameLayout splashLiveLayout) {
    this.rootView = rootView;
    this.loadBar = loadBar;
    this.tvCity = tvCity;
    this.tvDate = tvDate;
    this.clWeather = clWeather;
    this.icWeather = icWeather;
    this.tvTemp = tvTemp;
    this.tvTempUnit = tvTempUnit;
    this.vLine = vLine;
    this.llNews1 = llNews1;
    this.tvNews1 = tvNews1;
    this.llNews2 = llNews2;
    this.tvNews2 = tvNews2;
    this.llNews3 = llNews3;
    this.tvNews3 = tvNews3;
    this.tvLoading = tvLoading;
    this.ivLogo = ivLogo;
    this.splashLocalAdView = splashLocalAdView;
    this.splashNewsAdView = splashNewsAdView;
    this.splashOrganicInstl = splashOrganicInstl;
    this.splashLocalNew = splashLocalNew;
    this.splashNewsNew = splashNewsNew;
    this.splashLiveLayout = splashLiveLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it only supplies layout params, because attach is fixed to false.
   * attachToParent true then adds the root with addView and needs parent to be non-null.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run top to bottom in constructor order and stop at the first miss, leaving id pointing
   * at it. Example: if only splash_live_layout is absent, 21 lookups succeed, the 22nd breaks out,
   * and the message names splash_live_layout. If load_bar is absent, nothing after it is searched.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.load_bar;
      ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
      if (loadBar == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.cl_weather;
      LinearLayout clWeather = ViewBindings.findChildViewById(rootView, id);
      if (clWeather == null) {
        break missingId;
      }

      id = R.id.ic_weather;
      ImageView icWeather = ViewBindings.findChildViewById(rootView, id);
      if (icWeather == null) {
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

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.ll_news1;
      LinearLayout llNews1 = ViewBindings.findChildViewById(rootView, id);
      if (llNews1 == null) {
        break missingId;
      }

      id = R.id.tv_news1;
      TextView tvNews1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNews1 == null) {
        break missingId;
      }

      id = R.id.ll_news2;
      LinearLayout llNews2 = ViewBindings.findChildViewById(rootView, id);
      if (llNews2 == null) {
        break missingId;
      }

      id = R.id.tv_news2;
      TextView tvNews2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNews2 == null) {
        break missingId;
      }

      id = R.id.ll_news3;
      LinearLayout llNews3 = ViewBindings.findChildViewById(rootView, id);
      if (llNews3 == null) {
        break missingId;
      }

      id = R.id.tv_news3;
      TextView tvNews3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNews3 == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The six FrameLayout lookups from here on work like the rest. Their order matters only
      // because it must match the constructor's parameters, and the first absent one is the one
      // reported.
      id = R.id.splash_local_ad_view;
      FrameLayout splashLocalAdView = ViewBindings.findChildViewById(rootView, id);
      if (splashLocalAdView == null) {
        break missingId;
      }

      id = R.id.splash_news_ad_view;
      FrameLayout splashNewsAdView = ViewBindings.findChildViewById(rootView, id);
      if (splashNewsAdView == null) {
        break missingId;
      }

      id = R.id.splash_organic_instl;
      FrameLayout splashOrganicInstl = ViewBindings.findChildViewById(rootView, id);
      if (splashOrganicInstl == null) {
        break missingId;
      }

      id = R.id.splash_local_new;
      FrameLayout splashLocalNew = ViewBindings.findChildViewById(rootView, id);
      if (splashLocalNew == null) {
        break missingId;
      }

      id = R.id.splash_news_new;
      FrameLayout splashNewsNew = ViewBindings.findChildViewById(rootView, id);
      if (splashNewsNew == null) {
        break missingId;
      }

      id = R.id.splash_live_layout;
      FrameLayout splashLiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashLiveLayout == null) {
        break missingId;
      }

      // Reached only when all 22 locals are non-null. The cast to ConstraintLayout happens here,
      // after every ID check.
      return new ActivitySplashBinding((ConstraintLayout) rootView, loadBar, tvCity, tvDate, clWeather, icWeather, tvTemp, tvTempUnit, vLine, llNews1, tvNews1, llNews2, tvNews2, llNews3, tvNews3, tvLoading, ivLogo, splashLocalAdView, splashNewsAdView, splashOrganicInstl, splashLocalNew, splashNewsNew, splashLiveLayout);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
