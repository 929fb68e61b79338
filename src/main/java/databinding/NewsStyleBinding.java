/*
 * Binds the news_style layout, a LinearLayout root with two ImageViews, three TextViews and a
 * ShapeableImageView, to typed fields. inflate creates the tree and delegates to bind. bind looks
 * up the six children one by one and builds the binding only when every one is found, so a
 * half-bound instance cannot exist.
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

public final class NewsStyleBinding implements ViewBinding {
  /**
   * Private, with getRoot returning it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView topNum;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView sourceIcon;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView publish;

  @NonNull
  public final ShapeableImageView newsImage;

  private NewsStyleBinding(@NonNull LinearLayout rootView, @NonNull ImageView topNum, @NonNull TextView title, @NonNull ImageView sourceIcon, @NonNull TextView source, @NonNull TextView publish, @NonNull ShapeableImageView newsImage) {
    this.rootView = rootView;
    this.topNum = topNum;
    this.title = title;
    this.sourceIcon = sourceIcon;
    this.source = source;
    this.publish = publish;
    this.newsImage = newsImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the layout root bind expects. Attaching is a
    // separate addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.news_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsStyleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order. When one returns null, the break skips the rest with id set to
    // that view's id, so a layout missing both title and publish reports title.
    missingId: {
      id = R.id.top_num;
      ImageView topNum = ViewBindings.findChildViewById(rootView, id);
      if (topNum == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.source_icon;
      ImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.publish;
      TextView publish = ViewBindings.findChildViewById(rootView, id);
      if (publish == null) {
        break missingId;
      }

      id = R.id.news_image;
      ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for a root of another type.
      return new NewsStyleBinding((LinearLayout) rootView, topNum, title, sourceIcon, source, publish, newsImage);
    }
    // Turns the remembered id into a full resource name, such as ...:id/news_image, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
