/*
 * Gives typed access to the close control and the ad container of a full-screen native ad layout.
 * inflate builds the tree from full_screen_insert_native_ad and calls bind, which finds both
 * children and calls the private constructor, or throws naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FullScreenInsertNativeAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionClose;

  /**
   * A FrameLayout slot found below the root, separate from the root itself, which is also a
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout layoutAd;

  private FullScreenInsertNativeAdBinding(@NonNull FrameLayout rootView,
      @NonNull TextView actionClose,
      @NonNull FrameLayout layoutAd) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.layoutAd = layoutAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenInsertNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenInsertNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the parent only supplies layout params; the optional addView then
    // attaches the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.full_screen_insert_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenInsertNativeAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The close control is looked up first; if both views are absent only action_close is
    // reported, since the first null breaks out with id still set to it.
    missingId: {
      id = R.id.action_close;
      TextView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      return new FullScreenInsertNativeAdBinding((FrameLayout) rootView, actionClose, layoutAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
