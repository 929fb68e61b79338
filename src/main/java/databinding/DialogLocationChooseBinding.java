/*
 * Binds the dialog_location_choose layout to a holder under a ConstraintLayout root. It exposes a
 * close image and two city rows, each row a LinearLayout paired with a TextView for the city name.
 * inflate builds the tree and bind finds the five children in a fixed order. It returns the holder
 * only when all five are present, and otherwise throws naming the first missing id. Callers read
 * itemCity1 and itemCity2 as tap targets and set the matching cityName labels.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogLocationChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final LinearLayout itemCity1;

  @NonNull
  public final TextView cityName1;

  @NonNull
  public final LinearLayout itemCity2;

  @NonNull
  public final TextView cityName2;

  /**
   * Private; the arguments follow the lookup order in bind, so reordering one without the other
   * would swap fields.
   */
  private DialogLocationChooseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionClose, @NonNull LinearLayout itemCity1, @NonNull TextView cityName1, @NonNull LinearLayout itemCity2, @NonNull TextView cityName2) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.itemCity1 = itemCity1;
    this.cityName1 = cityName1;
    this.itemCity2 = itemCity2;
    this.cityName2 = cityName2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_location_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationChooseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run action_close, item_city1, city_name1, item_city2, city_name2. For example, if
      // only city_name2 is missing, the first four succeed and the message names city_name2.
      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.item_city1;
      LinearLayout itemCity1 = ViewBindings.findChildViewById(rootView, id);
      if (itemCity1 == null) {
        break missingId;
      }

      id = R.id.city_name1;
      TextView cityName1 = ViewBindings.findChildViewById(rootView, id);
      if (cityName1 == null) {
        break missingId;
      }

      id = R.id.item_city2;
      LinearLayout itemCity2 = ViewBindings.findChildViewById(rootView, id);
      if (itemCity2 == null) {
        break missingId;
      }

      id = R.id.city_name2;
      TextView cityName2 = ViewBindings.findChildViewById(rootView, id);
      if (cityName2 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new DialogLocationChooseBinding((ConstraintLayout) rootView, actionClose, itemCity1, cityName1, itemCity2, cityName2);
    }
    // id still holds the failed lookup's value, because each break follows its assignment
    // directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
