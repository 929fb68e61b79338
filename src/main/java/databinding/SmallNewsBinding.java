/*
 * Binds the small_news layout: a LinearLayout root holding a nested container, a title and a media
 * label, a shaped image and a second image, and a content container with its own text. inflate
 * builds the tree and hands the root to bind, which resolves the seven children by ID in order and
 * passes them with the root to the private constructor. The lookup stops at the first absent ID
 * and raises a NullPointerException naming it, so a binding exists only when all seven views were
 * found.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.br.R;

public final class SmallNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewSmall;

  @NonNull
  public final TextView newsTitleSmall;

  @NonNull
  public final TextView tvSmallMedia;

  @NonNull
  public final ShapeableImageView newsImageSmall;

  @NonNull
  public final ImageView newsImageSmallTop;

  @NonNull
  public final LinearLayout llSmallContent;

  @NonNull
  public final TextView tvSmallContent;

  /**
   * Private, so every instance comes from bind after all seven lookups returned non-null views.
   */
  private SmallNewsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout viewSmall, @NonNull TextView newsTitleSmall, @NonNull TextView tvSmallMedia, @NonNull ShapeableImageView newsImageSmall, @NonNull ImageView newsImageSmallTop, @NonNull LinearLayout llSmallContent, @NonNull TextView tvSmallContent) {
    this.rootView = rootView;
    this.viewSmall = viewSmall;
    this.newsTitleSmall = newsTitleSmall;
    this.tvSmallMedia = tvSmallMedia;
    this.newsImageSmall = newsImageSmall;
    this.newsImageSmallTop = newsImageSmallTop;
    this.llSmallContent = llSmallContent;
    this.tvSmallContent = tvSmallContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back; the manual addView below runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.small_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallNewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the ID of the lookup in progress: if news_image_small_top is the first absent view,
    // five lookups succeed, the sixth breaks, and the message names news_image_small_top.
    missingId: {
      id = R.id.view_small;
      LinearLayout viewSmall = ViewBindings.findChildViewById(rootView, id);
      if (viewSmall == null) {
        break missingId;
      }

      id = R.id.news_title_small;
      TextView newsTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleSmall == null) {
        break missingId;
      }

      id = R.id.tv_small_media;
      TextView tvSmallMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallMedia == null) {
        break missingId;
      }

      id = R.id.news_image_small;
      // The generic lookup is cast to ShapeableImageView at assignment, so a view of another type
      // under news_image_small throws ClassCastException rather than yielding null.
      ShapeableImageView newsImageSmall = ViewBindings.findChildViewById(rootView, id);
      if (newsImageSmall == null) {
        break missingId;
      }

      id = R.id.news_image_small_top;
      ImageView newsImageSmallTop = ViewBindings.findChildViewById(rootView, id);
      if (newsImageSmallTop == null) {
        break missingId;
      }

      id = R.id.ll_small_content;
      LinearLayout llSmallContent = ViewBindings.findChildViewById(rootView, id);
      if (llSmallContent == null) {
        break missingId;
      }

      id = R.id.tv_small_content;
      TextView tvSmallContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SmallNewsBinding((LinearLayout) rootView, viewSmall, newsTitleSmall, tvSmallMedia, newsImageSmall, newsImageSmallTop, llSmallContent, tvSmallContent);
    }
    // Maps the int ID back to its resource name so the error states which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
