/*
 * Wraps the item_subscribe_sku layout, whose root must be a LinearLayout, and exposes its five
 * TextViews as final fields. Both inflate overloads end in bind, which looks up each child id in a
 * fixed order. bind either returns a binding with every field set or throws on the first id it
 * cannot find. The fields never change after construction, so a binding stays tied to the view
 * tree it was built from.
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

public final class ItemSubscribeSkuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView originPrice;

  private ItemSubscribeSkuBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView desc, @NonNull TextView price, @NonNull TextView discount, @NonNull TextView originPrice) {
    this.rootView = rootView;
    this.name = name;
    this.desc = desc;
    this.price = price;
    this.discount = discount;
    this.originPrice = originPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so the root gets layout params from it. Attaching is a
   * separate step, so passing attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ItemSubscribeSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subscribe_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeSkuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first
    // missing view. For example, with name and desc present but price absent, the block stops at
    // price, and the message names the price id rather than discount or origin_price.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, so a wrong root type
      // fails here rather than in the id checks.
      return new ItemSubscribeSkuBinding((LinearLayout) rootView, name, desc, price, discount, originPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
