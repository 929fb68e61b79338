/*
 * Exposes fourteen child views of the activity_news_comment layout, plus its ConstraintLayout
 * root, as final public fields. inflate produces the view tree, then bind resolves each child by
 * id in declaration order and hands all of them to the private constructor at once. Because bind
 * stops at the first id it cannot find, a layout change that drops or renames any of these ids
 * makes the binding fail at bind time, not later when a field is read.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityNewsCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRootContent;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout layoutGuidelines;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final ImageView ivBig;

  @NonNull
  public final ImageView ivSmall;

  @NonNull
  public final LinearLayout viewAnonymousClick;

  @NonNull
  public final ImageView ivAnonymous;

  @NonNull
  public final LinearLayout viewLocationClick;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final TextView tvSend;

  /**
   * Typed as plain View, so any widget declared with id v_guid satisfies the lookup.
   */
  @NonNull
  public final View vGuid;

  @NonNull
  public final TextView tvGuid;

  private ActivityNewsCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRootContent, @NonNull ConstraintLayout clContent, @NonNull LinearLayout layoutGuidelines, @NonNull TextView tvTip, @NonNull AppCompatEditText etComment, @NonNull ImageView ivBig, @NonNull ImageView ivSmall, @NonNull LinearLayout viewAnonymousClick, @NonNull ImageView ivAnonymous, @NonNull LinearLayout viewLocationClick, @NonNull ImageView ivLocation, @NonNull TextView tvSend, @NonNull View vGuid, @NonNull TextView tvGuid) {
    this.rootView = rootView;
    this.clRootContent = clRootContent;
    this.clContent = clContent;
    this.layoutGuidelines = layoutGuidelines;
    this.tvTip = tvTip;
    this.etComment = etComment;
    this.ivBig = ivBig;
    this.ivSmall = ivSmall;
    this.viewAnonymousClick = viewAnonymousClick;
    this.ivAnonymous = ivAnonymous;
    this.viewLocationClick = viewLocationClick;
    this.ivLocation = ivLocation;
    this.tvSend = tvSend;
    this.vGuid = vGuid;
    this.tvGuid = tvGuid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is not attached anywhere and gets no
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_comment, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException, after inflation
    // has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so on a break id holds the id that failed. With
    // fourteen sequential checks only the first missing view is reported; e.g. if both iv_big and
    // tv_send were absent, the message names iv_big and the remaining lookups are skipped.
    missingId: {
      id = R.id.cl_root_content;
      ConstraintLayout clRootContent = ViewBindings.findChildViewById(rootView, id);
      if (clRootContent == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.layout_guidelines;
      LinearLayout layoutGuidelines = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuidelines == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.et_comment;
      AppCompatEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.iv_big;
      ImageView ivBig = ViewBindings.findChildViewById(rootView, id);
      if (ivBig == null) {
        break missingId;
      }

      id = R.id.iv_small;
      ImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivSmall == null) {
        break missingId;
      }

      id = R.id.view_anonymous_click;
      LinearLayout viewAnonymousClick = ViewBindings.findChildViewById(rootView, id);
      if (viewAnonymousClick == null) {
        break missingId;
      }

      id = R.id.iv_anonymous;
      ImageView ivAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (ivAnonymous == null) {
        break missingId;
      }

      id = R.id.view_location_click;
      LinearLayout viewLocationClick = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationClick == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.v_guid;
      View vGuid = ViewBindings.findChildViewById(rootView, id);
      if (vGuid == null) {
        break missingId;
      }

      id = R.id.tv_guid;
      TextView tvGuid = ViewBindings.findChildViewById(rootView, id);
      if (tvGuid == null) {
        break missingId;
      }

      // Constructor arguments follow field order; the cast of rootView to ConstraintLayout comes
      // last, so a root of another type throws ClassCastException only after every child lookup
      // succeeded.
      return new ActivityNewsCommentBinding((ConstraintLayout) rootView, clRootContent, clContent, layoutGuidelines, tvTip, etComment, ivBig, ivSmall, viewAnonymousClick, ivAnonymous, viewLocationClick, ivLocation, tvSend, vGuid, tvGuid);
    }
    // getResourceName resolves against rootView's Resources, giving the package-qualified name of
    // the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
