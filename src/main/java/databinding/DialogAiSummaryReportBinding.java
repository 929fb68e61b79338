/*
 * Binds the dialog_ai_summary_report layout to a holder with a LinearLayout named content and
 * three TextView actions, not bad, not match and not custom, under a LinearLayout root. inflate
 * builds the tree and bind resolves the four children by id in that order. It returns the holder
 * only if all four exist; otherwise it throws a NullPointerException naming the first id it could
 * not find. Callers attach listeners to the three action labels through the final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogAiSummaryReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView actionNotBad;

  @NonNull
  public final TextView actionNotMatch;

  @NonNull
  public final TextView actionNotCustom;

  /**
   * Private, so every field is known to be non-null: bind calls it only after all four lookups
   * succeed.
   */
  private DialogAiSummaryReportBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content, @NonNull TextView actionNotBad, @NonNull TextView actionNotMatch, @NonNull TextView actionNotCustom) {
    this.rootView = rootView;
    this.content = content;
    this.actionNotBad = actionNotBad;
    this.actionNotMatch = actionNotMatch;
    this.actionNotCustom = actionNotCustom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiSummaryReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiSummaryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the optional addView does, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_ai_summary_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiSummaryReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // content is looked up first, so a layout missing both content and an action reports
      // content.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.action_not_bad;
      TextView actionNotBad = ViewBindings.findChildViewById(rootView, id);
      if (actionNotBad == null) {
        break missingId;
      }

      id = R.id.action_not_match;
      TextView actionNotMatch = ViewBindings.findChildViewById(rootView, id);
      if (actionNotMatch == null) {
        break missingId;
      }

      id = R.id.action_not_custom;
      TextView actionNotCustom = ViewBindings.findChildViewById(rootView, id);
      if (actionNotCustom == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new DialogAiSummaryReportBinding((LinearLayout) rootView, content, actionNotBad, actionNotMatch, actionNotCustom);
    }
    // id holds the last assigned lookup, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
