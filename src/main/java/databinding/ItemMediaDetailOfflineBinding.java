/*
 * Gives typed references to the image view and two text views of the item_media_detail_offline
 * layout. Both inflate overloads build the view tree and pass its root to bind. bind finds each
 * child by ID, fails if any is absent, and wraps the children with the root in a new holder. bind
 * also works alone on a tree inflated elsewhere.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemMediaDetailOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivMediaIcon;

  @NonNull
  public final TextView tvHomeUrl;

  @NonNull
  public final TextView tvMediaName;

  /**
   * Public, so code already holding the four views can build a holder directly; unlike bind, it
   * performs no existence or type checks.
   */
  public ItemMediaDetailOfflineBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView ivMediaIcon, @NonNull TextView tvHomeUrl, @NonNull TextView tvMediaName) {
    this.rootView = rootView;
    this.ivMediaIcon = ivMediaIcon;
    this.tvHomeUrl = tvHomeUrl;
    this.tvMediaName = tvMediaName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaDetailOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaDetailOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for the root's layout params here. Attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_media_detail_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaDetailOfflineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id naming the first missing
    // view; later IDs go unchecked.
    missingId: {
      id = R.id.iv_media_icon;
      ShapeableImageView ivMediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaIcon == null) {
        break missingId;
      }

      id = R.id.tv_home_url;
      TextView tvHomeUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeUrl == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      return new ItemMediaDetailOfflineBinding((LinearLayout) rootView, ivMediaIcon, tvHomeUrl, tvMediaName);
    }
    // Example: with tv_home_url absent, id still holds R.id.tv_home_url, and the message ends with
    // that ID's package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
