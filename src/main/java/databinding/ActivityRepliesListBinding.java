/*
 * Binds the activity_replies_list layout under a FrameLayout root. inflate builds the tree and
 * bind finds twelve ids in a fixed order. Two of those ids, layout_top and comment_item, are
 * fetched as plain views and handed to CommentTopBinding.bind and CommentItemBinding.bind, so the
 * result holds nested bindings for them instead of views. The other ids become public final view
 * fields, and the first missing id ends bind with a NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityRepliesListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout flyTop;

  /**
   * Holds a nested binding rather than a view; the included layout's children are reached through
   * it, and its root through its getRoot.
   */
  @NonNull
  public final CommentTopBinding layoutTop;

  /**
   * Nested binding for the comment_item view, built the same way as layoutTop.
   */
  @NonNull
  public final CommentItemBinding commentItem;

  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final TextView actionWrite;

  @NonNull
  public final FrameLayout actionLike;

  @NonNull
  public final ImageView icLike;

  @NonNull
  public final LottieAnimationView animLike;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final ImageView actionMenu;

  /**
   * Private, so it is only called from bind with both nested bindings already built.
   */
  private ActivityRepliesListBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView list, @NonNull FrameLayout flyTop, @NonNull CommentTopBinding layoutTop, @NonNull CommentItemBinding commentItem, @NonNull ImageView ivFold, @NonNull TextView actionWrite, @NonNull FrameLayout actionLike, @NonNull ImageView icLike, @NonNull LottieAnimationView animLike, @NonNull TextView tvLike, @NonNull ImageView actionMenu) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.list = list;
    this.flyTop = flyTop;
    this.layoutTop = layoutTop;
    this.commentItem = commentItem;
    this.ivFold = ivFold;
    this.actionWrite = actionWrite;
    this.actionLike = actionLike;
    this.icLike = icLike;
    this.animLike = animLike;
    this.tvLike = tvLike;
    this.actionMenu = actionMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepliesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepliesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done by addView below, which throws if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_replies_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepliesListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in this order and the first null decides which id the error names.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.fly_top;
      FrameLayout flyTop = ViewBindings.findChildViewById(rootView, id);
      if (flyTop == null) {
        break missingId;
      }

      id = R.id.layout_top;
      // Found as a plain View because its children are resolved by the nested bind call below, not
      // by this method.
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // Runs before id moves on to comment_item; any exception the nested bind throws propagates
      // straight out and skips the missing-id message at the end.
      CommentTopBinding binding_layoutTop = CommentTopBinding.bind(layoutTop);
      id = R.id.comment_item;
      // A missing comment_item is reported under its own id, since id was reassigned just above.
      View commentItem = ViewBindings.findChildViewById(rootView, id);
      if (commentItem == null) {
        break missingId;
      }
      // Like the layoutTop case, an exception from this nested bind leaves the method directly.
      CommentItemBinding binding_commentItem = CommentItemBinding.bind(commentItem);
      id = R.id.iv_fold;
      ImageView ivFold = ViewBindings.findChildViewById(rootView, id);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.action_write;
      TextView actionWrite = ViewBindings.findChildViewById(rootView, id);
      if (actionWrite == null) {
        break missingId;
      }

      id = R.id.action_like;
      FrameLayout actionLike = ViewBindings.findChildViewById(rootView, id);
      if (actionLike == null) {
        break missingId;
      }

      id = R.id.ic_like;
      ImageView icLike = ViewBindings.findChildViewById(rootView, id);
      if (icLike == null) {
        break missingId;
      }

      id = R.id.anim_like;
      LottieAnimationView animLike = ViewBindings.findChildViewById(rootView, id);
      if (animLike == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.action_menu;
      ImageView actionMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionMenu == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new ActivityRepliesListBinding((FrameLayout) rootView, swipeRefresh, list, flyTop, binding_layoutTop, binding_commentItem, ivFold, actionWrite, actionLike, icLike, animLike, tvLike, actionMenu);
    }
    // Example: if every view through anim_like is present but tv_like is not, id is R.id.tv_like
    // and the message ends with package:id/tv_like.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
