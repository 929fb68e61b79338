/*
 * Binds the local_service_item_mapper layout, whose root is a RadioGroup holding three
 * RadioButtons. bind requires each button by ID and builds the binding only when all three are
 * found; otherwise it throws. Unlike most bindings here, only the three-argument inflate exists,
 * so callers must always pass a parent and an attach flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;

public final class LocalServiceItemMapper implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  /**
   * Holds the same object as rootView. The root is itself the group, so it is exposed twice and is
   * never looked up by ID.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbEn;

  @NonNull
  public final RadioButton rbFr;

  @NonNull
  public final RadioButton rbEs;

  private LocalServiceItemMapper(@NonNull RadioGroup rootView, @NonNull RadioButton rbEn,
      @NonNull RadioButton rbFr, @NonNull RadioButton rbEs) {
    this.rootView = rootView;
    this.radioGroup = rootView;
    this.rbEn = rbEn;
    this.rbFr = rbFr;
    this.rbEs = rbEs;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView after inflating with attach false.
   */
  @NonNull
  public static LocalServiceItemMapper inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.local_service_item_mapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalServiceItemMapper bind(@NonNull View rootView) {
    int id;
    // Lookups run in the fixed order en, fr, es, and the first missing one decides the error. If
    // rb_fr and rb_es are both absent, id still holds rb_fr when the break fires.
    missingId: {
      id = R.id.rb_en;
      RadioButton rbEn = ViewBindings.findChildViewById(rootView, id);
      if (rbEn == null) {
        break missingId;
      }
      id = R.id.rb_fr;
      RadioButton rbFr = ViewBindings.findChildViewById(rootView, id);
      if (rbFr == null) {
        break missingId;
      }
      id = R.id.rb_es;
      RadioButton rbEs = ViewBindings.findChildViewById(rootView, id);
      if (rbEs == null) {
        break missingId;
      }
      // The cast requires the layout root to be a RadioGroup; any other root throws
      // ClassCastException here.
      return new LocalServiceItemMapper((RadioGroup) rootView, rbEn, rbFr, rbEs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
