/*
 * Wraps the view_like_share layout, whose root is a LinearLayout, and exposes its two image views
 * and two text views as final fields. Both inflate overloads inflate the layout and hand the root
 * to bind. bind looks up each required child by ID and builds the binding only when all four are
 * found; otherwise it throws. The fields are final, so a binding keeps pointing at the one view
 * tree it was built from.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LikeShareBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView mediaIcon;

  @NonNull
  public final TextView tvMediaName;

  @NonNull
  public final TextView tvTime;

  private LikeShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivReport,
      @NonNull ImageView mediaIcon,
      @NonNull TextView tvMediaName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivReport = ivReport;
    this.mediaIcon = mediaIcon;
    this.tvMediaName = tvMediaName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no parent from which to build layout params for
   * the root.
   */
  @NonNull
  public static LikeShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build matching layout params; attach is always
   * false there. The root is then added by hand when attachToParent is true, so parent must be
   * non-null in that case or addView throws NullPointerException.
   */
  @NonNull
  public static LikeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_like_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the ID of the missing
    // view. For example, if media_icon is absent, ivReport is found, the second check breaks, and
    // the message ends in id/media_icon.
    missingId: {
      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.media_icon;
      ImageView mediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaIcon == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new LikeShareBinding((LinearLayout) rootView, ivReport, mediaIcon, tvMediaName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
