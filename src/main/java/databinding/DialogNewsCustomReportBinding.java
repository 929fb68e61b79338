/*
 * Gives typed access to the dialog_news_custom_report layout: one editable text field and two text
 * views used as cancel and submit actions. inflate builds the tree from the layout and hands its
 * root to bind. bind looks up the three children in order and throws at the first one absent,
 * naming it. The binding keeps no other state, and getRoot() returns the view to place in a dialog
 * or container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class DialogNewsCustomReportBinding implements ViewBinding {
  /**
   * Root view; bind requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only input view in this binding; bound to R.id.content.
   */
  @NonNull
  public final EditText content;

  @NonNull
  public final TextView actionCancel;

  @NonNull
  public final TextView actionSubmit;

  /**
   * Stores references only; every null check happens in bind before this runs.
   */
  private DialogNewsCustomReportBinding(@NonNull LinearLayout rootView, @NonNull EditText content, @NonNull TextView actionCancel, @NonNull TextView actionSubmit) {
    this.rootView = rootView;
    this.content = content;
    this.actionCancel = actionCancel;
    this.actionSubmit = actionSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewsCustomReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewsCustomReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that the addView call below is the only place the
    // root can join parent.
    View root = inflater.inflate(R.layout.dialog_news_custom_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewsCustomReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: any failed lookup breaks out to one shared error path instead of repeating a
    // throw for each view.
    missingId: {
      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.action_cancel;
      TextView actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_submit;
      TextView actionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (actionSubmit == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new DialogNewsCustomReportBinding((LinearLayout) rootView, content, actionCancel, actionSubmit);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
