/*
 * Binds the item_news_first_paragraph_content layout, a LinearLayout root with fifteen required
 * children. These include a custom header, a container, text and expand controls, an animation
 * view, a failure placeholder, and a group of media views with cover, progress bar and images.
 * Holders come only from bind, since the constructor is private; inflate creates the tree and
 * hands its root to bind. bind resolves every child by ID in field order and throws on the first
 * one missing, so each field of a returned holder refers to a view that exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.br.R;
import com.telrenia.android.localnews.widget.news.detail.NewsCommonFirstParagraphView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemNewsFirstParagraphContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as NewsCommonFirstParagraphView, the same type the HTML first-paragraph holder uses as
   * its root.
   */
  @NonNull
  public final NewsCommonFirstParagraphView header;

  @NonNull
  public final FrameLayout voiceViewContainer;

  /**
   * A plain TextView here, unlike the ExpandableTextView bound under the same news_content ID by
   * the compact and small detail style holders, so each layout has to match its own holder's type.
   */
  @NonNull
  public final TextView newsContent;

  @NonNull
  public final LinearLayout actionMore;

  @NonNull
  public final TextView tvContentExpand;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView expandIcon;

  /**
   * Declared as View, so only the presence of loading_failed_view is checked, not its type.
   */
  @NonNull
  public final View loadingFailedView;

  @NonNull
  public final TextView imageSource;

  @NonNull
  public final FrameLayout flyMediaContainer;

  @NonNull
  public final FrameLayout layoutImage;

  /**
   * ShapeableImageView is required here, so the cover_image view must be of that type or a
   * subclass.
   */
  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView playYoutubeVideo;

  @NonNull
  public final ImageView newsImage;

  /**
   * Sixteen parameters with repeated types (TextView, FrameLayout, ImageView); bind must pass them
   * in exactly this order, since swapping two of the same type still compiles.
   */
  private ItemNewsFirstParagraphContentBinding(@NonNull LinearLayout rootView, @NonNull NewsCommonFirstParagraphView header, @NonNull FrameLayout voiceViewContainer, @NonNull TextView newsContent, @NonNull LinearLayout actionMore, @NonNull TextView tvContentExpand, @NonNull LottieAnimationView lottieView, @NonNull ImageView expandIcon, @NonNull View loadingFailedView, @NonNull TextView imageSource, @NonNull FrameLayout flyMediaContainer, @NonNull FrameLayout layoutImage, @NonNull ShapeableImageView coverImage, @NonNull ProgressBar loading, @NonNull ImageView playYoutubeVideo, @NonNull ImageView newsImage) {
    this.rootView = rootView;
    this.header = header;
    this.voiceViewContainer = voiceViewContainer;
    this.newsContent = newsContent;
    this.actionMore = actionMore;
    this.tvContentExpand = tvContentExpand;
    this.lottieView = lottieView;
    this.expandIcon = expandIcon;
    this.loadingFailedView = loadingFailedView;
    this.imageSource = imageSource;
    this.flyMediaContainer = flyMediaContainer;
    this.layoutImage = layoutImage;
    this.coverImage = coverImage;
    this.loading = loading;
    this.playYoutubeVideo = playYoutubeVideo;
    this.newsImage = newsImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsFirstParagraphContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsFirstParagraphContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is only attached by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_news_first_paragraph_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsFirstParagraphContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Before each lookup, id is set to that view's ID, so a break carries the missing one out of
    // the block; the remaining lookups are skipped.
    missingId: {
      id = R.id.header;
      NewsCommonFirstParagraphView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.voice_view_container;
      FrameLayout voiceViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceViewContainer == null) {
        break missingId;
      }

      id = R.id.news_content;
      TextView newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }

      id = R.id.action_more;
      LinearLayout actionMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.tv_content_expand;
      TextView tvContentExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvContentExpand == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.loading_failed_view;
      View loadingFailedView = ViewBindings.findChildViewById(rootView, id);
      if (loadingFailedView == null) {
        break missingId;
      }

      id = R.id.image_source;
      TextView imageSource = ViewBindings.findChildViewById(rootView, id);
      if (imageSource == null) {
        break missingId;
      }

      id = R.id.fly_media_container;
      FrameLayout flyMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (flyMediaContainer == null) {
        break missingId;
      }

      id = R.id.layout_image;
      FrameLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.play_youtube_video;
      ImageView playYoutubeVideo = ViewBindings.findChildViewById(rootView, id);
      if (playYoutubeVideo == null) {
        break missingId;
      }

      // Last of the fifteen lookups: reaching the constructor call means every required view was
      // found.
      id = R.id.news_image;
      ImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemNewsFirstParagraphContentBinding((LinearLayout) rootView, header, voiceViewContainer, newsContent, actionMore, tvContentExpand, lottieView, expandIcon, loadingFailedView, imageSource, flyMediaContainer, layoutImage, coverImage, loading, playYoutubeVideo, newsImage);
    }
    // Example: if cover_image is missing, the eleven lookups before it succeed and id is left at
    // R.id.cover_image. loading, play_youtube_video and news_image are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
