/*
 * Holds the views of the view_share_black_screenshot layout: a LinearLayout root with the
 * iv_media_icon image and the tv_media_name and tv_title text views. Callers either inflate, which
 * creates the tree and hands it to bind, or call bind on an existing root. bind looks up the three
 * children in that order and returns the binding only if all of them exist.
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

public final class ViewShareBlackScreenshotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMediaIcon;

  @NonNull
  public final TextView tvMediaName;

  @NonNull
  public final TextView tvTitle;

  private ViewShareBlackScreenshotBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMediaIcon, @NonNull TextView tvMediaName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMediaIcon = ivMediaIcon;
    this.tvMediaName = tvMediaName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareBlackScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareBlackScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater only borrows parent's layout params. The
    // optional addView that follows is the single place the root gets attached, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_share_black_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareBlackScreenshotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null from any lookup leaves the labelled block with id naming that view. For example, if
    // only tv_title is missing, the first two lookups pass and the message names tv_title.
    missingId: {
      id = R.id.iv_media_icon;
      ImageView ivMediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaIcon == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewShareBlackScreenshotBinding((LinearLayout) rootView, ivMediaIcon, tvMediaName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
