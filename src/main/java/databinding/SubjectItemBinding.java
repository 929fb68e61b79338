/*
 * Binds the subject_item layout: a FrameLayout root containing a content container, an inner
 * FrameLayout, two text labels and a close image. inflate creates the tree and passes the root to
 * bind, which finds the five children by ID in a fixed order and builds the binding only when all
 * of them are present. The first missing ID stops the search and is reported in a
 * NullPointerException.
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

public final class SubjectItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Typed as FrameLayout, so the view under card_view must be a FrameLayout or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final TextView tvTagCheck;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private, so instances come only from bind, with every view already checked for null.
   */
  private SubjectItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llContent, @NonNull FrameLayout cardView, @NonNull TextView tvTagCheck, @NonNull TextView tvTag, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.cardView = cardView;
    this.tvTagCheck = tvTagCheck;
    this.tvTag = tvTag;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; it is attached below only when
    // attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.subject_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Five lookups run in order: if tv_tag_check and iv_close are both missing, the break fires at
    // tv_tag_check and iv_close is never searched for.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.card_view;
      FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tv_tag_check;
      TextView tvTagCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvTagCheck == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new SubjectItemBinding((FrameLayout) rootView, llContent, cardView, tvTagCheck, tvTag, ivClose);
    }
    // Turns the numeric ID into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
