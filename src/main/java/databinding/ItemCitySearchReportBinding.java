/*
 * Binds the city search report item: a LinearLayout root with an EditText for input and a submit
 * Button, both found by ID. inflate delegates to bind, which fails with a NullPointerException
 * naming the first missing view. It checks input_more_feed_back before action_submit.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemCitySearchReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputMoreFeedBack;

  @NonNull
  public final Button actionSubmit;

  /**
   * Private, so both views are always non-null results of the lookups in bind.
   */
  private ItemCitySearchReportBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputMoreFeedBack, @NonNull Button actionSubmit) {
    this.rootView = rootView;
    this.inputMoreFeedBack = inputMoreFeedBack;
    this.actionSubmit = actionSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCitySearchReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches only on request, so the root is never added twice.
    View root = inflater.inflate(R.layout.item_city_search_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCitySearchReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input_more_feed_back;
      EditText inputMoreFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (inputMoreFeedBack == null) {
        break missingId;
      }

      // Reached only when the input field exists, so a failure here always names action_submit.
      id = R.id.action_submit;
      Button actionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (actionSubmit == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ItemCitySearchReportBinding((LinearLayout) rootView, inputMoreFeedBack, actionSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
