/*
 * Binds the item_top_news_for_search layout, whose root is kept as a plain View, so any root type
 * passes bind. bind, which both inflate overloads call, looks up two TextViews (number and title)
 * and two ImageViews under the root in that order. The first absent id aborts with a
 * NullPointerException that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;

public final class ItemTopNewsForSearchBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so getRoot gives callers no container type to rely
   * on.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView newsImage;

  @NonNull
  public final ImageView imgType;

  private ItemTopNewsForSearchBinding(@NonNull View rootView, @NonNull TextView tvNumber, @NonNull TextView tvTitle, @NonNull ImageView newsImage, @NonNull ImageView imgType) {
    this.rootView = rootView;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
    this.newsImage = newsImage;
    this.imgType = imgType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopNewsForSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopNewsForSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false keeps the returned view as the layout root and
    // still lets the parent shape its layout params.
    View root = inflater.inflate(R.layout.item_top_news_for_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopNewsForSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If tv_number and tv_title exist but news_image does not, id holds the news_image id when the
    // block is left, and img_type is never checked.
    missingId: {
      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.news_image;
      ImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.img_type;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      // The (View) cast cannot fail, so unlike the LinearLayout-rooted bindings this step has no
      // ClassCastException case.
      return new ItemTopNewsForSearchBinding((View) rootView, tvNumber, tvTitle, newsImage, imgType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
