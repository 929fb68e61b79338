/*
 * Wraps a layout whose root is a LinearLayout holding one ImageView, and gives callers typed
 * access to both. Both inflate overloads read the item_news_image_content layout and finish in
 * bind, which can also be called on a view inflated elsewhere. bind finds the image by id and
 * either returns the binding or throws when the image is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemNewsImageContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView newsImage;

  private ItemNewsImageContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView newsImage) {
    this.rootView = rootView;
    this.newsImage = newsImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsImageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsImageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root gets layout params suited to that
    // parent. Attaching happens separately, and asking to attach with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_news_image_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsImageContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.news_image;
      ImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a LinearLayout.
      return new ItemNewsImageContentBinding((LinearLayout) rootView, newsImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
