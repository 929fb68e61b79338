/*
 * Binds a LinearLayout-rooted news item with a newsTitle text view, a tvSource text view and a
 * ShapeableImageView, each as a final public field. Both inflate overloads load
 * item_news_style_normal and call bind. bind finds the three views by id in that order and returns
 * the binding only when all exist; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.imageview.ShapeableImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import java.lang.String;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;

public final class ItemNewsStyleNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView tvSource;

  /**
   * newsImage is a Material ShapeableImageView, so the shape and stroke setters of that class are
   * available without a cast.
   */
  @NonNull
  public final ShapeableImageView newsImage;

  private ItemNewsStyleNormalBinding(@NonNull LinearLayout rootView, @NonNull TextView newsTitle,
      @NonNull TextView tvSource, @NonNull ShapeableImageView newsImage) {
    this.rootView = rootView;
    this.newsTitle = newsTitle;
    this.tvSource = tvSource;
    this.newsImage = newsImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsStyleNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsStyleNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates using the parent for layout params without attaching. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_news_style_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsStyleNormalBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, id holds that view's id. For example, if tv_source is missing,
    // news_image is not searched and the message names tv_source.
    missingId: {
      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.news_image;
      ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      return new ItemNewsStyleNormalBinding((LinearLayout) rootView, newsTitle, tvSource, newsImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
