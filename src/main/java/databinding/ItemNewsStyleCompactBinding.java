/*
 * Binds a LinearLayout-rooted compact news item and exposes twelve of its descendants as final
 * public fields. These are six TextViews (newsTitle, tvContent, tvType, tvTime, cityName,
 * tvRelate), two ImageViews, a nested LinearLayout, a plain View, a LikeShareView and a
 * NewsHotCommentView. The inflate overloads load item_news_style_compact and pass the root to
 * bind, and bind may also be given a view inflated elsewhere. bind resolves the twelve ids in
 * field order and constructs the binding only after all are found, so callers can use every field
 * without null checks.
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
import com.telrenia.android.localnews.br.R;
import com.telrenia.android.localnews.widget.LikeShareView;
import com.telrenia.android.localnews.widget.NewsHotCommentView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemNewsStyleCompactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView tvContent;

  /**
   * llType is a LinearLayout nested below the root and is distinct from rootView.
   */
  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final TextView cityName;

  /**
   * dot is typed as a plain View, so only View methods such as setVisibility apply without a cast.
   */
  @NonNull
  public final View dot;

  @NonNull
  public final TextView tvRelate;

  @NonNull
  public final LikeShareView likeShareView;

  @NonNull
  public final NewsHotCommentView commentView;

  private ItemNewsStyleCompactBinding(@NonNull LinearLayout rootView, @NonNull TextView newsTitle, @NonNull TextView tvContent, @NonNull LinearLayout llType, @NonNull ImageView icon, @NonNull TextView tvType, @NonNull TextView tvTime, @NonNull ImageView icLocation, @NonNull TextView cityName, @NonNull View dot, @NonNull TextView tvRelate, @NonNull LikeShareView likeShareView, @NonNull NewsHotCommentView commentView) {
    this.rootView = rootView;
    this.newsTitle = newsTitle;
    this.tvContent = tvContent;
    this.llType = llType;
    this.icon = icon;
    this.tvType = tvType;
    this.tvTime = tvTime;
    this.icLocation = icLocation;
    this.cityName = cityName;
    this.dot = dot;
    this.tvRelate = tvRelate;
    this.likeShareView = likeShareView;
    this.commentView = commentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsStyleCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsStyleCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attachment follows separately. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_news_style_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsStyleCompactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order and stop at the first null. For example, with news_title through
    // ic_location present but city_name absent, id holds the city_name id at the break, and dot,
    // tv_relate, like_share_view and comment_view are never searched.
    missingId: {
      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      // The dot lookup uses the plain View type, so any view class with this id matches.
      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.tv_relate;
      TextView tvRelate = ViewBindings.findChildViewById(rootView, id);
      if (tvRelate == null) {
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

      // The LinearLayout cast throws ClassCastException when bind is given a root of another type,
      // even after all twelve lookups succeed.
      return new ItemNewsStyleCompactBinding((LinearLayout) rootView, newsTitle, tvContent, llType, icon, tvType, tvTime, icLocation, cityName, dot, tvRelate, likeShareView, commentView);
    }
    // The message is built from the resource name of the last assigned id, such as
    // <package>:id/city_name in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
