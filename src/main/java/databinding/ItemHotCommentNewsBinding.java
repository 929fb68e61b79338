/*
 * Caches typed references to the sixteen named children of a row layout with a LinearLayout root.
 * The children are a title, a news image, a type icon, a comment text, a comment container with a
 * count text, and five numbered header image and text pairs. bind resolves the sixteen ids in a
 * fixed order and stops at the first one missing. A layout lacking several ids therefore reports
 * only the earliest one in that order. The inflate overloads create the tree and route its root
 * through bind, so every instance comes from that checked path.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemHotCommentNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivNewsImage;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvHotComment;

  /**
   * A LinearLayout child separate from the root, resolved by id like the other children.
   */
  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView tvCommentCount;

  /**
   * The header slots are five numbered ImageView and TextView pairs held in separate fields. bind
   * requires all ten views, so a layout with fewer slots cannot be bound.
   */
  @NonNull
  public final ImageView ivHeader1;

  @NonNull
  public final TextView tvHeader1;

  @NonNull
  public final ImageView ivHeader2;

  @NonNull
  public final TextView tvHeader2;

  @NonNull
  public final ImageView ivHeader3;

  @NonNull
  public final TextView tvHeader3;

  @NonNull
  public final ImageView ivHeader4;

  @NonNull
  public final TextView tvHeader4;

  @NonNull
  public final ImageView ivHeader5;

  @NonNull
  public final TextView tvHeader5;

  private ItemHotCommentNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivNewsImage, @NonNull ImageView ivType, @NonNull TextView tvHotComment, @NonNull LinearLayout commentLayout, @NonNull TextView tvCommentCount, @NonNull ImageView ivHeader1, @NonNull TextView tvHeader1, @NonNull ImageView ivHeader2, @NonNull TextView tvHeader2, @NonNull ImageView ivHeader3, @NonNull TextView tvHeader3, @NonNull ImageView ivHeader4, @NonNull TextView tvHeader4, @NonNull ImageView ivHeader5, @NonNull TextView tvHeader5) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivNewsImage = ivNewsImage;
    this.ivType = ivType;
    this.tvHotComment = tvHotComment;
    this.commentLayout = commentLayout;
    this.tvCommentCount = tvCommentCount;
    this.ivHeader1 = ivHeader1;
    this.tvHeader1 = tvHeader1;
    this.ivHeader2 = ivHeader2;
    this.tvHeader2 = tvHeader2;
    this.ivHeader3 = ivHeader3;
    this.tvHeader3 = tvHeader3;
    this.ivHeader4 = ivHeader4;
    this.tvHeader4 = tvHeader4;
    this.ivHeader5 = ivHeader5;
    this.tvHeader5 = tvHeader5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotCommentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotCommentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps root as the row, which bind must receive
    // for its child lookups.
    View root = inflater.inflate(R.layout.item_hot_comment_news, parent, false);
    // A true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotCommentNewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order matters only for the error message. If both iv_type and tv_header3 are missing, the
    // exception names iv_type, because its lookup runs first and breaks out of the block.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_news_image;
      ImageView ivNewsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsImage == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_hot_comment;
      TextView tvHotComment = ViewBindings.findChildViewById(rootView, id);
      if (tvHotComment == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      // From here the image and text views of each header slot are checked alternately, 1 through
      // 5. A missing tv_header2 is therefore reported before a missing iv_header3.
      id = R.id.iv_header1;
      ImageView ivHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader1 == null) {
        break missingId;
      }

      id = R.id.tv_header1;
      TextView tvHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader1 == null) {
        break missingId;
      }

      id = R.id.iv_header2;
      ImageView ivHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader2 == null) {
        break missingId;
      }

      id = R.id.tv_header2;
      TextView tvHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader2 == null) {
        break missingId;
      }

      id = R.id.iv_header3;
      ImageView ivHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader3 == null) {
        break missingId;
      }

      id = R.id.tv_header3;
      TextView tvHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader3 == null) {
        break missingId;
      }

      id = R.id.iv_header4;
      ImageView ivHeader4 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader4 == null) {
        break missingId;
      }

      id = R.id.tv_header4;
      TextView tvHeader4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader4 == null) {
        break missingId;
      }

      id = R.id.iv_header5;
      ImageView ivHeader5 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader5 == null) {
        break missingId;
      }

      id = R.id.tv_header5;
      TextView tvHeader5 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader5 == null) {
        break missingId;
      }

      // Every argument is non-null here, because each null lookup left the block earlier. The
      // arguments follow the parameter order of the private constructor.
      return new ItemHotCommentNewsBinding((LinearLayout) rootView, tvTitle, ivNewsImage, ivType, tvHotComment, commentLayout, tvCommentCount, ivHeader1, tvHeader1, ivHeader2, tvHeader2, ivHeader3, tvHeader3, ivHeader4, tvHeader4, ivHeader5, tvHeader5);
    }
    // Reached only through a break, when id holds the first id that did not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
