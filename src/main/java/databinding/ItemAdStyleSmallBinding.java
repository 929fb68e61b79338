/*
 * Binds the small ad item layout: a LinearLayout root holding two plain Views, line and
 * small_line, and the layout_ad FrameLayout. bind resolves the three in that order and builds the
 * binding only when all are found. The first missing one is named in the thrown
 * NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemAdStyleSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get just the base View methods.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View smallLine;

  @NonNull
  public final FrameLayout layoutAd;

  private ItemAdStyleSmallBinding(@NonNull LinearLayout rootView, @NonNull View line, @NonNull View smallLine, @NonNull FrameLayout layoutAd) {
    this.rootView = rootView;
    this.line = line;
    this.smallLine = smallLine;
    this.layoutAd = layoutAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdStyleSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdStyleSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the optional addView below is the one place the root joins parent.
    View root = inflater.inflate(R.layout.item_ad_style_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdStyleSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Example: if line exists but small_line does not, id is left at small_line when the block
      // breaks, and the message names that view.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.small_line;
      View smallLine = ViewBindings.findChildViewById(rootView, id);
      if (smallLine == null) {
        break missingId;
      }

      // Reached only after both earlier views were found.
      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemAdStyleSmallBinding((LinearLayout) rootView, line, smallLine, layoutAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
