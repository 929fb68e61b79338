/*
 * Binds the activity_vip layout, a LinearLayout root with two TextViews and a RecyclerView,
 * through inflate, bind and the private constructor. bind either returns a fully set holder or
 * throws naming the first missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionRecover;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * actionRecover and cancelAction are both TextViews and adjacent, so swapping them in the call
   * from bind would compile and assign each to the other's field. Keep the argument order in step
   * with the parameters.
   */
  private ActivityVipBinding(@NonNull LinearLayout rootView, @NonNull TextView actionRecover, @NonNull TextView cancelAction, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionRecover = actionRecover;
    this.cancelAction = cancelAction;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves only for layout params at inflate time. attachToParent true then adds the root
   * by addView, which requires a non-null parent.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks action_recover, cancel_action and recycler_view in that order. Example: with
   * cancel_action absent, the first lookup succeeds, the second breaks out, and recycler_view is
   * never checked.
   */
  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.action_recover;
      TextView actionRecover = ViewBindings.findChildViewById(rootView, id);
      if (actionRecover == null) {
        break missingId;
      }

      id = R.id.cancel_action;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityVipBinding((LinearLayout) rootView, actionRecover, cancelAction, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
