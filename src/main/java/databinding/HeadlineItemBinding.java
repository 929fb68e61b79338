/*
 * Gives typed access to ten views of the headline item layout, among them title and source text
 * views, a shapeable news image inside a frame, a video icon, and two LinearLayout containers
 * named for the image and no-image forms. inflate builds the tree and calls bind, which looks up
 * all ten ids in a fixed order and only then calls the private constructor. A single missing id
 * aborts the whole bind, so a layout lacking either container cannot be bound.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class HeadlineItemBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one; imageTop1 and
   * withoutImageTop1 are separate LinearLayouts found below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headLineTitle;

  @NonNull
  public final TextView headlineSource;

  @NonNull
  public final LinearLayout imageTop1;

  @NonNull
  public final ImageView imgVideo;

  /**
   * A ShapeableImageView, the Material image view that draws within a shape; the view with the
   * news_image id must be of that type, since the lookup result is assigned to this type.
   */
  @NonNull
  public final ShapeableImageView newsImage;

  @NonNull
  public final FrameLayout newsImageView;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final ImageView sourceIcon;

  @NonNull
  public final TextView sourceName;

  @NonNull
  public final LinearLayout withoutImageTop1;

  /**
   * Takes the views in the same order bind finds them; several arguments share a type, so swapping
   * two of them, such as newsTitle and sourceName, would still compile but bind the wrong views.
   */
  private HeadlineItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headLineTitle,
      @NonNull TextView headlineSource,
      @NonNull LinearLayout imageTop1,
      @NonNull ImageView imgVideo,
      @NonNull ShapeableImageView newsImage,
      @NonNull FrameLayout newsImageView,
      @NonNull TextView newsTitle,
      @NonNull ImageView sourceIcon,
      @NonNull TextView sourceName,
      @NonNull LinearLayout withoutImageTop1) {
    this.rootView = rootView;
    this.headLineTitle = headLineTitle;
    this.headlineSource = headlineSource;
    this.imageTop1 = imageTop1;
    this.imgVideo = imgVideo;
    this.newsImage = newsImage;
    this.newsImageView = newsImageView;
    this.newsTitle = newsTitle;
    this.sourceIcon = sourceIcon;
    this.sourceName = sourceName;
    this.withoutImageTop1 = withoutImageTop1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off during inflation so the parent, if any, only sets layout params; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.headline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadlineItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Ids are checked in field order and the first null breaks out with id on it. If news_image is
    // absent, for example, the five views after it are never looked up and the message names
    // news_image.
    missingId: {
      id = R.id.head_line_title;
      TextView headLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (headLineTitle == null) {
        break missingId;
      }

      id = R.id.headline_source;
      TextView headlineSource = ViewBindings.findChildViewById(rootView, id);
      if (headlineSource == null) {
        break missingId;
      }

      id = R.id.image_top1;
      LinearLayout imageTop1 = ViewBindings.findChildViewById(rootView, id);
      if (imageTop1 == null) {
        break missingId;
      }

      id = R.id.img_video;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.news_image;
      ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_image_view;
      FrameLayout newsImageView = ViewBindings.findChildViewById(rootView, id);
      if (newsImageView == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.source_icon;
      ImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.source_name;
      TextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      id = R.id.without_image_top1;
      LinearLayout withoutImageTop1 = ViewBindings.findChildViewById(rootView, id);
      if (withoutImageTop1 == null) {
        break missingId;
      }

      return new HeadlineItemBinding((LinearLayout) rootView, headLineTitle, headlineSource, imageTop1, imgVideo, newsImage, newsImageView, newsTitle, sourceIcon, sourceName, withoutImageTop1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
