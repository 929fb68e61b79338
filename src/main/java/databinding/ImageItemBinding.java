/*
 * Wraps the big image item layout, exposing a photo view, a circular progress indicator, and the
 * root FrameLayout under a second name, container. bind looks up the two children by ID and stops
 * at the first missing one, throwing a NullPointerException that names it. inflate always finishes
 * through bind, so both entry points apply the same check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.telrenia.android.localnews.br.R;
import com.telrenia.android.localnews.widget.SafePhotoView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SafePhotoView bigImage;

  @NonNull
  public final CircularProgressIndicator imgLoading;

  @NonNull
  public final FrameLayout container;

  /**
   * This constructor is public and stores whatever views it is given without checking them. A
   * caller can therefore build a binding whose container is not rootView, which bind itself never
   * does.
   */
  public ImageItemBinding(@NonNull FrameLayout rootView, @NonNull SafePhotoView bigImage, @NonNull CircularProgressIndicator imgLoading, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.bigImage = bigImage;
    this.imgLoading = imgLoading;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is not attached here. Attachment, when
    // requested, happens in the next step.
    View root = inflater.inflate(R.layout.item_big_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.big_image;
      SafePhotoView bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      // Reached only after big_image was found. Because id is overwritten here, a failure from
      // this point names img_loading instead.
      id = R.id.img_loading;
      CircularProgressIndicator imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      // The root itself plays the container role, so no lookup is made for it. Built through bind,
      // container and rootView refer to the same object.
      FrameLayout container = (FrameLayout) rootView;

      return new ImageItemBinding((FrameLayout) rootView, bigImage, imgLoading, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
