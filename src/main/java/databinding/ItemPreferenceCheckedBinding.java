/*
 * Binds the item_preference_cheked layout, a LinearLayout holding an uncheck_interest text and a
 * checked_list RecyclerView. inflate builds the view unattached, adds it to the parent on request,
 * and calls bind. bind resolves both children by ID and throws a NullPointerException naming
 * whichever is missing first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemPreferenceCheckedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView uncheckInterest;

  /**
   * Only the RecyclerView itself is bound; this binding sets no adapter on it.
   */
  @NonNull
  public final RecyclerView checkedList;

  private ItemPreferenceCheckedBinding(@NonNull LinearLayout rootView, @NonNull TextView uncheckInterest, @NonNull RecyclerView checkedList) {
    this.rootView = rootView;
    this.uncheckInterest = uncheckInterest;
    this.checkedList = checkedList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferenceCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferenceCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is item_preference_cheked. Inflating without attaching keeps the
    // returned view as the item root that bind needs.
    View root = inflater.inflate(R.layout.item_preference_cheked, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreferenceCheckedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With two lookups, a missing uncheck_interest breaks at once and the checked_list lookup
    // never runs; id then names uncheck_interest.
    missingId: {
      id = R.id.uncheck_interest;
      TextView uncheckInterest = ViewBindings.findChildViewById(rootView, id);
      if (uncheckInterest == null) {
        break missingId;
      }

      id = R.id.checked_list;
      RecyclerView checkedList = ViewBindings.findChildViewById(rootView, id);
      if (checkedList == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new ItemPreferenceCheckedBinding((LinearLayout) rootView, uncheckInterest, checkedList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
