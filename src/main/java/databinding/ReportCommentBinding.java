/*
 * Binds the dialog_report_comment layout: a ConstraintLayout root, a MaterialCardView close
 * control and six AppCompatTextView labels. inflate creates the tree and calls bind, which
 * resolves the seven children by ID one after another and passes them with the root to the
 * constructor. The constructor is public, so a caller may also build an instance from views it
 * already holds, without any ID lookup. If any lookup fails, bind throws a NullPointerException
 * naming the first missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.br.R;

public final class ReportCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The action_close ID resolves to a MaterialCardView in this layout, so the type this lookup
   * expects depends on the layout whose tree is passed to bind.
   */
  @NonNull
  public final MaterialCardView actionClose;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvHide;

  @NonNull
  public final AppCompatTextView tvIntegrity;

  @NonNull
  public final AppCompatTextView tvSafety;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvViolence;

  public ReportCommentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView actionClose, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvHide, @NonNull AppCompatTextView tvIntegrity, @NonNull AppCompatTextView tvSafety, @NonNull AppCompatTextView tvTip, @NonNull AppCompatTextView tvViolence) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.tvContent = tvContent;
    this.tvHide = tvHide;
    this.tvIntegrity = tvIntegrity;
    this.tvSafety = tvSafety;
    this.tvTip = tvTip;
    this.tvViolence = tvViolence;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; parent only supplies layout params, and addView below
    // attaches the root only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_report_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Seven lookups run in fixed order: if tv_hide and tv_safety are both absent, the third lookup
    // breaks first and the message names tv_hide.
    missingId: {
      id = R.id.action_close;
      MaterialCardView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_hide;
      AppCompatTextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tv_integrity;
      AppCompatTextView tvIntegrity = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegrity == null) {
        break missingId;
      }

      id = R.id.tv_safety;
      AppCompatTextView tvSafety = ViewBindings.findChildViewById(rootView, id);
      if (tvSafety == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_violence;
      AppCompatTextView tvViolence = ViewBindings.findChildViewById(rootView, id);
      if (tvViolence == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ReportCommentBinding((ConstraintLayout) rootView, actionClose, tvContent, tvHide, tvIntegrity, tvSafety, tvTip, tvViolence);
    }
    // Maps the int ID back to its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
