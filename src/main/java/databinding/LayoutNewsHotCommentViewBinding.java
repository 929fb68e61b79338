/*
 * Binds the layout_news_hot_comment_view layout: a ConstraintLayout root with two
 * AppCompatImageViews, four LinearLayouts and six AppCompatTextViews. inflate builds the tree and
 * passes it to bind. bind resolves all twelve ids in declaration order and throws
 * NullPointerException naming the first absent one. The constructor is public, so a binding can
 * also be built from views already at hand, and then no id check runs.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutNewsHotCommentViewBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, so bind requires the inflated root to be one, and getRoot returns that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icShare;

  @NonNull
  public final AppCompatImageView ivLike;

  /**
   * ll_action, ll_comment, ll_like and ll_share are each searched for under the root, so their
   * nesting in the layout does not affect the lookup; each only has to exist somewhere below the
   * root.
   */
  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final AppCompatTextView tvCommentCount;

  @NonNull
  public final AppCompatTextView tvCommentCountTip;

  @NonNull
  public final AppCompatTextView tvLikeComment;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  @NonNull
  public final AppCompatTextView tvLikeCountTip;

  /**
   * Parameters come in the same order bind passes them. Because the constructor is public, nothing
   * here checks that the views come from this layout.
   */
  public LayoutNewsHotCommentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icShare,
      @NonNull AppCompatImageView ivLike,
      @NonNull LinearLayout llAction,
      @NonNull LinearLayout llComment,
      @NonNull LinearLayout llLike,
      @NonNull LinearLayout llShare,
      @NonNull AppCompatTextView tvComment,
      @NonNull AppCompatTextView tvCommentCount,
      @NonNull AppCompatTextView tvCommentCountTip,
      @NonNull AppCompatTextView tvLikeComment,
      @NonNull AppCompatTextView tvLikeCount,
      @NonNull AppCompatTextView tvLikeCountTip) {
    this.rootView = rootView;
    this.icShare = icShare;
    this.ivLike = ivLike;
    this.llAction = llAction;
    this.llComment = llComment;
    this.llLike = llLike;
    this.llShare = llShare;
    this.tvComment = tvComment;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentCountTip = tvCommentCountTip;
    this.tvLikeComment = tvLikeComment;
    this.tvLikeCount = tvLikeCount;
    this.tvLikeCountTip = tvLikeCountTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsHotCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsHotCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done next, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_news_hot_comment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsHotCommentViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the id being looked up, so a break leaves it on the first missing view. For
    // example, with ic_share through tv_comment_count present but tv_comment_count_tip absent,
    // eight lookups succeed, the ninth fails and the remaining three are skipped.
    missingId: {
      id = R.id.ic_share;
      AppCompatImageView icShare = ViewBindings.findChildViewById(rootView, id);
      if (icShare == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      AppCompatTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      AppCompatTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_count_tip;
      AppCompatTextView tvCommentCountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCountTip == null) {
        break missingId;
      }

      // tv_like_comment, tv_like_count and tv_like_count_tip are distinct ids, checked in that
      // order after the comment views.
      id = R.id.tv_like_comment;
      AppCompatTextView tvLikeComment = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeComment == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_like_count_tip;
      AppCompatTextView tvLikeCountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCountTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutNewsHotCommentViewBinding((ConstraintLayout) rootView, icShare, ivLike, llAction, llComment, llLike, llShare, tvComment, tvCommentCount, tvCommentCountTip, tvLikeComment, tvLikeCount, tvLikeCountTip);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
