/*
 * Binds the view_share_image_to_screenshot layout under a LinearLayout root: the image_view and
 * fallback_image_view images, the tv_news_title and tv_news_source texts, and the iv_qr_code
 * image. inflate creates the tree and passes the root to bind. bind checks the ids in the order
 * image_view, tv_news_title, fallback_image_view, tv_news_source, iv_qr_code, and stops at the
 * first missing one. Each public field therefore refers to a view that was present when the
 * binding was made.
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

public final class ViewShareImageToScreenshotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvNewsTitle;

  @NonNull
  public final ImageView fallbackImageView;

  @NonNull
  public final TextView tvNewsSource;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * Private: only bind calls it, and bind passes the views only after every lookup has returned
   * non-null.
   */
  private ViewShareImageToScreenshotBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView tvNewsTitle, @NonNull ImageView fallbackImageView, @NonNull TextView tvNewsSource, @NonNull ImageView ivQrCode) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvNewsTitle = tvNewsTitle;
    this.fallbackImageView = fallbackImageView;
    this.tvNewsSource = tvNewsSource;
    this.ivQrCode = ivQrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareImageToScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareImageToScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_share_image_to_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareImageToScreenshotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If the layout has no fallback_image_view, the first two lookups succeed and the third breaks
    // out with id set to fallback_image_view. tv_news_source and iv_qr_code are then never
    // searched.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.fallback_image_view;
      ImageView fallbackImageView = ViewBindings.findChildViewById(rootView, id);
      if (fallbackImageView == null) {
        break missingId;
      }

      id = R.id.tv_news_source;
      TextView tvNewsSource = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsSource == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      return new ViewShareImageToScreenshotBinding((LinearLayout) rootView, imageView, tvNewsTitle, fallbackImageView, tvNewsSource, ivQrCode);
    }
    // getResourceName turns the numeric id into a package:type/name string for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
