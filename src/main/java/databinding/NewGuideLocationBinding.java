/*
 * Binds the new_guide_location layout, a LinearLayout root with thirteen exposed children:
 * language selector views, three Lottie animation views, a location row with city texts, two
 * action texts and a privacy text. bind requires all thirteen IDs in a fixed order. It passes the
 * found views to the private constructor by position, so the order in that call must match the
 * parameter list. A missing child aborts binding with a NullPointerException that names its
 * resource.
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
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.br.R;

public final class NewGuideLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * selectLanguage, countryFlg, language and icDrop are separate lookups. bind checks only that
   * each ID exists under the root, not how the four are nested.
   */
  @NonNull
  public final LinearLayout selectLanguage;

  @NonNull
  public final ImageView countryFlg;

  @NonNull
  public final TextView language;

  @NonNull
  public final ImageView icDrop;

  /**
   * The three Lottie views share one type, so a swapped argument in bind's constructor call would
   * still compile; only their IDs tell them apart.
   */
  @NonNull
  public final LottieAnimationView lottieRipple;

  @NonNull
  public final LottieAnimationView lottieLocation;

  @NonNull
  public final LottieAnimationView lottieGeo;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvCityConfirm;

  @NonNull
  public final TextView actionOk;

  @NonNull
  public final TextView actionNo;

  @NonNull
  public final TextView privacyService;

  /**
   * Fourteen parameters of only a few view types. Keep their order in step with the call at the
   * end of bind, because a mismatch compiles and binds the wrong view to a field.
   */
  private NewGuideLocationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout selectLanguage, @NonNull ImageView countryFlg, @NonNull TextView language, @NonNull ImageView icDrop, @NonNull LottieAnimationView lottieRipple, @NonNull LottieAnimationView lottieLocation, @NonNull LottieAnimationView lottieGeo, @NonNull LinearLayout llLocation, @NonNull TextView tvCityName, @NonNull TextView tvCityConfirm, @NonNull TextView actionOk, @NonNull TextView actionNo, @NonNull TextView privacyService) {
    this.rootView = rootView;
    this.selectLanguage = selectLanguage;
    this.countryFlg = countryFlg;
    this.language = language;
    this.icDrop = icDrop;
    this.lottieRipple = lottieRipple;
    this.lottieLocation = lottieLocation;
    this.lottieGeo = lottieGeo;
    this.llLocation = llLocation;
    this.tvCityName = tvCityName;
    this.tvCityConfirm = tvCityConfirm;
    this.actionOk = actionOk;
    this.actionNo = actionNo;
    this.privacyService = privacyService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGuideLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGuideLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The root is added to it afterwards
    // when attachToParent is true, so parent must be non-null then.
    View root = inflater.inflate(R.layout.new_guide_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGuideLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Thirteen checks run in a fixed order. If both tv_city_name and action_ok were missing, the
    // error would name id/tv_city_name, because the earlier check breaks first.
    missingId: {
      id = R.id.select_language;
      LinearLayout selectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguage == null) {
        break missingId;
      }

      id = R.id.country_flg;
      ImageView countryFlg = ViewBindings.findChildViewById(rootView, id);
      if (countryFlg == null) {
        break missingId;
      }

      id = R.id.language;
      TextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.ic_drop;
      ImageView icDrop = ViewBindings.findChildViewById(rootView, id);
      if (icDrop == null) {
        break missingId;
      }

      id = R.id.lottie_ripple;
      LottieAnimationView lottieRipple = ViewBindings.findChildViewById(rootView, id);
      if (lottieRipple == null) {
        break missingId;
      }

      id = R.id.lottie_location;
      LottieAnimationView lottieLocation = ViewBindings.findChildViewById(rootView, id);
      if (lottieLocation == null) {
        break missingId;
      }

      id = R.id.lottie_geo;
      LottieAnimationView lottieGeo = ViewBindings.findChildViewById(rootView, id);
      if (lottieGeo == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_city_confirm;
      TextView tvCityConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCityConfirm == null) {
        break missingId;
      }

      id = R.id.action_ok;
      TextView actionOk = ViewBindings.findChildViewById(rootView, id);
      if (actionOk == null) {
        break missingId;
      }

      id = R.id.action_no;
      TextView actionNo = ViewBindings.findChildViewById(rootView, id);
      if (actionNo == null) {
        break missingId;
      }

      id = R.id.privacy_service;
      TextView privacyService = ViewBindings.findChildViewById(rootView, id);
      if (privacyService == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast requires a LinearLayout root,
      // and the arguments must stay in the constructor's parameter order.
      return new NewGuideLocationBinding((LinearLayout) rootView, selectLanguage, countryFlg, language, icDrop, lottieRipple, lottieLocation, lottieGeo, llLocation, tvCityName, tvCityConfirm, actionOk, actionNo, privacyService);
    }
    // The message ends with the package-qualified resource name, such as
    // <package>:id/privacy_service, for the ID left in id by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
