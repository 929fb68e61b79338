/*
 * Wraps a view tree inflated from R.layout.candidate whose root is a FrameLayout, exposing no
 * child views, only the root through getRoot. Callers inflate through either overload, which ends
 * in bind, or call bind on an existing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class CandidateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CandidateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CandidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CandidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.candidate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CandidateBinding bind(@NonNull View rootView) {
    // With no children to look up, nothing else would dereference rootView, and a cast of null
    // succeeds, so this explicit check is what makes a null root fail at bind time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CandidateBinding((FrameLayout) rootView);
  }
}
