/*
 * Binds the item_select_tag layout, a LinearLayout root with three text views: tv_index, tv_tag
 * and tv_tag_tip. inflate creates the root unattached, adds it to the parent only when asked, and
 * calls bind. bind resolves the three texts in order and throws a NullPointerException naming the
 * first missing ID.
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

public final class ItemSelectTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTagTip;

  /**
   * Private, so instances exist only after bind has found all three texts.
   */
  private ItemSelectTagBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIndex, @NonNull TextView tvTag, @NonNull TextView tvTagTip) {
    this.rootView = rootView;
    this.tvIndex = tvIndex;
    this.tvTag = tvTag;
    this.tvTagTip = tvTagTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the item root that bind needs, while the parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.item_select_tag, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is updated before each lookup, a missing tv_tag breaks at the second check with
    // id equal to R.id.tv_tag, and tv_tag_tip is never searched.
    missingId: {
      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tag_tip;
      TextView tvTagTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemSelectTagBinding((LinearLayout) rootView, tvIndex, tvTag, tvTagTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
