/*
 * Binds the content_item layout, a ConstraintLayout holding a UserInfoView, comment, time and
 * content TextViews, a LinearLayout, a news ImageView and a news title TextView. inflate builds
 * the view tree, and bind resolves the seven children by id in order. The resulting binding
 * exposes them as final public fields. A missing child stops bind with a NullPointerException
 * naming its id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import com.telrenia.android.localnews.widget.UserInfoView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ContentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout must declare a UserInfoView, or a subclass, under user_info_view; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final UserInfoView userInfoView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout vNewsClick;

  @NonNull
  public final ImageView ivNews;

  @NonNull
  public final TextView newsTitleText;

  private ContentItemBinding(@NonNull ConstraintLayout rootView, @NonNull UserInfoView userInfoView, @NonNull TextView commentText, @NonNull TextView timeText, @NonNull TextView contentText, @NonNull LinearLayout vNewsClick, @NonNull ImageView ivNews, @NonNull TextView newsTitleText) {
    this.rootView = rootView;
    this.userInfoView = userInfoView;
    this.commentText = commentText;
    this.timeText = timeText;
    this.contentText = contentText;
    this.vNewsClick = vNewsClick;
    this.ivNews = ivNews;
    this.newsTitleText = newsTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the row, not parent, is returned and bound. A true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the current lookup, so a break reports the first absent view. For example,
    // with v_news_click missing, the four earlier views were found and that id's name goes into
    // the message.
    missingId: {
      id = R.id.user_info_view;
      UserInfoView userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.v_news_click;
      LinearLayout vNewsClick = ViewBindings.findChildViewById(rootView, id);
      if (vNewsClick == null) {
        break missingId;
      }

      id = R.id.iv_news;
      ImageView ivNews = ViewBindings.findChildViewById(rootView, id);
      if (ivNews == null) {
        break missingId;
      }

      id = R.id.news_title_text;
      TextView newsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout and throws ClassCastException if the layout's top
      // view is another type.
      return new ContentItemBinding((ConstraintLayout) rootView, userInfoView, commentText, timeText, contentText, vNewsClick, ivNews, newsTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
