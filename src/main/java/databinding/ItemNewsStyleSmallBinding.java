/*
 * Binds a small news item layout and exposes twelve descendants as final public fields. These are
 * four TextViews, two ImageViews, two ShapeableImageViews, two plain Views, a LikeShareView and a
 * NewsHotCommentView. Unlike the LinearLayout-rooted bindings beside it, it keeps the root as a
 * plain View, so getRoot returns View and no root-type cast can fail. The inflate overloads load
 * item_news_style_small and pass the root to bind, which resolves the twelve ids in field order
 * and constructs the binding only when none is missing.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.br.R;
import com.telrenia.android.localnews.widget.LikeShareView;
import com.telrenia.android.localnews.widget.NewsHotCommentView;

public final class ItemNewsStyleSmallBinding implements ViewBinding {
  /**
   * The root is typed View rather than a layout subclass, so callers needing layout-specific
   * methods on the root must cast getRoot themselves.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRelate;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final View dot;

  /**
   * viewSmall and dot are plain Views, and the lookup accepts any view class carrying these ids.
   */
  @NonNull
  public final View viewSmall;

  /**
   * newsImageSmall and newsImageSecond are two distinct ShapeableImageViews with separate ids, and
   * both must be present for bind to succeed.
   */
  @NonNull
  public final ShapeableImageView newsImageSmall;

  @NonNull
  public final ShapeableImageView newsImageSecond;

  @NonNull
  public final TextView newsTitleSmall;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LikeShareView likeShareView;

  @NonNull
  public final NewsHotCommentView commentView;

  private ItemNewsStyleSmallBinding(@NonNull View rootView, @NonNull TextView tvRelate, @NonNull TextView tvPublishTime, @NonNull TextView cityName, @NonNull ImageView icLocation, @NonNull View dot, @NonNull View viewSmall, @NonNull ShapeableImageView newsImageSmall, @NonNull ShapeableImageView newsImageSecond, @NonNull TextView newsTitleSmall, @NonNull ImageView ivType, @NonNull LikeShareView likeShareView, @NonNull NewsHotCommentView commentView) {
    this.rootView = rootView;
    this.tvRelate = tvRelate;
    this.tvPublishTime = tvPublishTime;
    this.cityName = cityName;
    this.icLocation = icLocation;
    this.dot = dot;
    this.viewSmall = viewSmall;
    this.newsImageSmall = newsImageSmall;
    this.newsImageSecond = newsImageSecond;
    this.newsTitleSmall = newsTitleSmall;
    this.ivType = ivType;
    this.likeShareView = likeShareView;
    this.commentView = commentView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsStyleSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsStyleSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is handled separately and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_news_style_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsStyleSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order matters only for which id is reported. With tv_relate through view_small present and
    // news_image_small absent, the break leaves the news_image_small id in id, and the five later
    // lookups never run.
    missingId: {
      id = R.id.tv_relate;
      TextView tvRelate = ViewBindings.findChildViewById(rootView, id);
      if (tvRelate == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.view_small;
      View viewSmall = ViewBindings.findChildViewById(rootView, id);
      if (viewSmall == null) {
        break missingId;
      }

      id = R.id.news_image_small;
      ShapeableImageView newsImageSmall = ViewBindings.findChildViewById(rootView, id);
      if (newsImageSmall == null) {
        break missingId;
      }

      id = R.id.news_image_second;
      ShapeableImageView newsImageSecond = ViewBindings.findChildViewById(rootView, id);
      if (newsImageSecond == null) {
        break missingId;
      }

      id = R.id.news_title_small;
      TextView newsTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleSmall == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.like_share_view;
      LikeShareView likeShareView = ViewBindings.findChildViewById(rootView, id);
      if (likeShareView == null) {
        break missingId;
      }

      id = R.id.comment_view;
      NewsHotCommentView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      // The (View) cast cannot fail, so any root whose descendants carry all twelve ids binds. A
      // root that is not a ViewGroup has no children to search and ends in the
      // NullPointerException below.
      return new ItemNewsStyleSmallBinding((View) rootView, tvRelate, tvPublishTime, cityName, icLocation, dot, viewSmall, newsImageSmall, newsImageSecond, newsTitleSmall, ivType, likeShareView, commentView);
    }
    // getResourceName yields the package:type/entry form, for example ending in
    // :id/news_image_small for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
