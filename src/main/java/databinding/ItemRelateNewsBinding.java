/*
 * Holds the views of the item_relate_news layout: a ConstraintLayout root with an ic_type icon, an
 * image and a title. Views reach it either through inflate, which creates the root and calls bind,
 * or through the public constructor, which takes views already found and does no checks. bind
 * looks the three children up in order and throws a NullPointerException naming the first one
 * missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemRelateNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icType;

  /**
   * Typed as ShapeableImageView, so the view with this ID must be that class or a subclass, or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView title;

  /**
   * Public and unchecked: the given views are stored as passed, without the null checks that bind
   * performs.
   */
  public ItemRelateNewsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icType, @NonNull ShapeableImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.icType = icType;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelateNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelateNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the ConstraintLayout root, not the parent.
    View root = inflater.inflate(R.layout.item_relate_news, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelateNewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup. If image is missing, ic_type has already passed, the break
    // fires at the second check, and the message names image.
    missingId: {
      id = R.id.ic_type;
      AppCompatImageView icType = ViewBindings.findChildViewById(rootView, id);
      if (icType == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails if the root is not a ConstraintLayout.
      return new ItemRelateNewsBinding((ConstraintLayout) rootView, icType, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
