/*
 * Binds the notice_item layout, a FrameLayout root, to typed fields for its ten child views, among
 * them the container views noticeLayout, vNewsClick and rlMore. inflate creates the tree and
 * passes it to bind. bind searches for every id under the root and constructs the binding only
 * when all ten are found. The constructor is private, so inflate and bind are the only ways to
 * obtain an instance.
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
import com.telrenia.android.localnews.br.R;

public final class NoticeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * noticeLayout is located by id under the root like every other field, so it need not be a
   * direct child of the root.
   */
  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivNotify;

  @NonNull
  public final TextView tvFromUser;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LinearLayout vNewsClick;

  @NonNull
  public final ImageView ivNews;

  @NonNull
  public final TextView tvNews;

  @NonNull
  public final FrameLayout rlMore;

  @NonNull
  public final TextView avatarText;

  /**
   * Receives the ten children that bind has already checked, and stores them as given.
   */
  private NoticeItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout noticeLayout, @NonNull ImageView ivHeader, @NonNull ImageView ivNotify, @NonNull TextView tvFromUser, @NonNull TextView tvTime, @NonNull LinearLayout vNewsClick, @NonNull ImageView ivNews, @NonNull TextView tvNews, @NonNull FrameLayout rlMore, @NonNull TextView avatarText) {
    this.rootView = rootView;
    this.noticeLayout = noticeLayout;
    this.ivHeader = ivHeader;
    this.ivNotify = ivNotify;
    this.tvFromUser = tvFromUser;
    this.tvTime = tvTime;
    this.vNewsClick = vNewsClick;
    this.ivNews = ivNews;
    this.tvNews = tvNews;
    this.rlMore = rlMore;
    this.avatarText = avatarText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that bind receives the notice root. Any requested attaching is
    // done with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Ten lookups run in field order. The first one that returns null breaks out with id still
    // holding that view's id, so later fields are not searched and only the first missing view is
    // reported.
    missingId: {
      id = R.id.notice_layout;
      LinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_notify;
      ImageView ivNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivNotify == null) {
        break missingId;
      }

      id = R.id.tv_from_user;
      TextView tvFromUser = ViewBindings.findChildViewById(rootView, id);
      if (tvFromUser == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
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

      id = R.id.tv_news;
      TextView tvNews = ViewBindings.findChildViewById(rootView, id);
      if (tvNews == null) {
        break missingId;
      }

      id = R.id.rl_more;
      FrameLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.avatar_text;
      TextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      // ClassCastException arises here if the root view is not a FrameLayout.
      return new NoticeItemBinding((FrameLayout) rootView, noticeLayout, ivHeader, ivNotify, tvFromUser, tvTime, vNewsClick, ivNews, tvNews, rlMore, avatarText);
    }
    // Converts the remembered id into its full resource name and throws it as a
    // NullPointerException message: for example ...:id/avatar_text when that is the only absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
