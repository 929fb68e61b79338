/*
 * Binds the layout_common_search_empty layout: a LinearLayout root holding a submit TextView, an
 * EditText and a FrameLayout. Both inflate overloads end in bind. bind finds action_submit, et_key
 * and layout_clean under the root in that order and throws NullPointerException naming the first
 * one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public final class LayoutCommonSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionSubmit;

  /**
   * Typed EditText, so callers can read and set the entered text through this field directly.
   */
  @NonNull
  public final EditText etKey;

  @NonNull
  public final FrameLayout layoutClean;

  private LayoutCommonSearchEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionSubmit,
      @NonNull EditText etKey,
      @NonNull FrameLayout layoutClean) {
    this.rootView = rootView;
    this.actionSubmit = actionSubmit;
    this.etKey = etKey;
    this.layoutClean = layoutClean;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached afterwards if requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_common_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonSearchEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.action_submit;
      TextView actionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (actionSubmit == null) {
        break missingId;
      }

      // If action_submit is present but et_key is not, the block is left with id set to the et_key
      // id, and layout_clean is never looked up.
      id = R.id.et_key;
      EditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.layout_clean;
      FrameLayout layoutClean = ViewBindings.findChildViewById(rootView, id);
      if (layoutClean == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutCommonSearchEmptyBinding((LinearLayout) rootView, actionSubmit, etKey, layoutClean);
    }
    // The numeric id is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
