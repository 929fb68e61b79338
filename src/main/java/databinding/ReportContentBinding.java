/*
 * Binds a dialog layout with a ConstraintLayout root holding a close card, an editable report text
 * field and a submit label. inflate builds the tree from the layout resource given in its call and
 * passes the root to bind, which looks up the three children by ID and builds the binding once all
 * of them are present. The constructor is public, so callers can also build an instance from
 * existing views without any lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.br.R;

public final class ReportContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView actionClose;

  @NonNull
  public final AppCompatEditText etReportContent;

  @NonNull
  public final AppCompatTextView tvSubmit;

  /**
   * Stores the views exactly as passed; nothing here checks that they are non-null or that they
   * belong to rootView.
   */
  public ReportContentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView actionClose, @NonNull AppCompatEditText etReportContent, @NonNull AppCompatTextView tvSubmit) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.etReportContent = etReportContent;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; it is attached below only when
    // attachToParent is set, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_search_city_no_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If et_report_content is missing, the break fires right after action_close is found, the
    // message names et_report_content, and tv_submit is never looked up.
    missingId: {
      id = R.id.action_close;
      MaterialCardView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.et_report_content;
      AppCompatEditText etReportContent = ViewBindings.findChildViewById(rootView, id);
      if (etReportContent == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ReportContentBinding((ConstraintLayout) rootView, actionClose, etReportContent, tvSubmit);
    }
    // Converts the int ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
