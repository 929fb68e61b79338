/*
 * Binds the city location item, whose LinearLayout root is also exposed as locationView alongside
 * a TextView and a ProgressBar found by ID. Callers inflate with an explicit parent and attach
 * flag, and the call always finishes through bind. bind checks location_text, then progress_bar,
 * and throws a NullPointerException naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemCityLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout locationView;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind passes the same object as rootView and locationView.
   */
  private ItemCityLocationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout locationView,
      @NonNull TextView locationText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.locationView = locationView;
    this.locationText = locationText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets its layout params from parent but is attached only by the addView below.
    View root = inflater.inflate(R.layout.item_city_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are absent the error names location_text.
      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root doubles as locationView, so no lookup is made for it. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout locationView = (LinearLayout) rootView;
      return new ItemCityLocationBinding(locationView, locationView, locationText, progressBar);
    }
    // id holds whichever lookup failed last, which decides the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
