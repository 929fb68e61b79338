/*
 * Gives typed access to the layout this class inflates: a LinearLayout root with two TextViews,
 * tv_tip1 and btn_got. inflate and bind both end in bind, which looks up tv_tip1 then btn_got and
 * throws naming the first one it cannot find.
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
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityOppoAutoStartGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTip1;

  /**
   * Typed as TextView, so the lookup in bind accepts any TextView or subclass, Button included,
   * under btn_got.
   */
  @NonNull
  public final TextView btnGot;

  private ActivityOppoAutoStartGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTip1, @NonNull TextView btnGot) {
    this.rootView = rootView;
    this.tvTip1 = tvTip1;
    this.btnGot = btnGot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOppoAutoStartGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOppoAutoStartGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation so this call returns the inflated root whether or
    // not it is then added to parent.
    View root = inflater.inflate(R.layout.activity_oppo_auto_start_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOppoAutoStartGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.btn_got;
      TextView btnGot = ViewBindings.findChildViewById(rootView, id);
      if (btnGot == null) {
        break missingId;
      }

      // Both children were found by this point; the cast of the root to LinearLayout is the last
      // check and throws ClassCastException for another root type.
      return new ActivityOppoAutoStartGuideBinding((LinearLayout) rootView, tvTip1, btnGot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
