/*
 * Binds the location_permission_guide layout, a LinearLayout holding a text view and a Lottie
 * animation view. inflate creates the layout and passes the root to bind. bind finds both children
 * by ID in order and throws a NullPointerException naming the first one missing. The constructor
 * is private, so inflate and bind are the only ways to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LocationPermissionGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGot;

  @NonNull
  public final LottieAnimationView lottieView;

  private LocationPermissionGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGot,
      @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.btnGot = btnGot;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so the parent only supplies layout params, then adds the root
   * itself when attachToParent is true. A null parent in that case makes addView throw.
   */
  @NonNull
  public static LocationPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_permission_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPermissionGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If btn_got is missing, id still holds its value when the break jumps to the error path.
    // lottie_view is then never searched, and the message names id/btn_got.
    missingId: {
      id = R.id.btn_got;
      TextView btnGot = ViewBindings.findChildViewById(rootView, id);
      if (btnGot == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      return new LocationPermissionGuideBinding((LinearLayout) rootView, btnGot, lottieView);
    }
    // Reached only through a break. Resolving the numeric ID to its resource name is what makes
    // the failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
