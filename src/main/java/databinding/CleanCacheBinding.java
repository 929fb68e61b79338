/*
 * Binds the view tree of R.layout.dialog_clean_cache, rooted at a ConstraintLayout, to a
 * ProgressBar, a LottieAnimationView and a TextView. inflate creates the tree and hands it to
 * bind, which must find all three IDs before it constructs the binding. The public constructor
 * bypasses these lookups entirely.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class CleanCacheBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tip;

  public CleanCacheBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loading, @NonNull LottieAnimationView lottieView, @NonNull TextView tip) {
    this.rootView = rootView;
    this.loading = loading;
    this.lottieView = lottieView;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CleanCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CleanCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so the returned value is the
    // new root, not parent. With true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_clean_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CleanCacheBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A lookup that returns null leaves the block with id still set to that lookup's ID. For
    // example, if lottie_view is absent, tip is never searched and the exception names
    // lottie_view.
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      return new CleanCacheBinding((ConstraintLayout) rootView, loading, lottieView, tip);
    }
    // The message is built from the resource's full name, so it reads as the package-qualified ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
