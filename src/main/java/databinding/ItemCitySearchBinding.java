/*
 * Wraps the city search item, a layout whose root is a single TextView exposed both through
 * getRoot and as tvCityName.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;

public final class ItemCitySearchBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCityName;

  private ItemCitySearchBinding(@NonNull TextView rootView, @NonNull TextView tvCityName) {
    this.rootView = rootView;
    this.tvCityName = tvCityName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the root is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_city_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCitySearchBinding bind(@NonNull View rootView) {
    // Null input stops here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is the text view itself, so a cast takes the place of an ID lookup. A root of
    // another type throws ClassCastException.
    TextView tvCityName = (TextView) rootView;
    return new ItemCitySearchBinding(tvCityName, tvCityName);
  }
}
