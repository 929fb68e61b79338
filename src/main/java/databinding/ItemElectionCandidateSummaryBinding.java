/*
 * Holds typed references to the three RecyclerViews inside a row layout whose root is a
 * LinearLayout, so callers skip repeated findViewById calls. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each required child in a fixed order and
 * throws with the resource name of the first one it cannot find. The fields are final and set once
 * in the private constructor, so a binding stays tied to one view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemElectionCandidateSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView republicanList;

  @NonNull
  public final RecyclerView democratList;

  @NonNull
  public final RecyclerView neutralList;

  private ItemElectionCandidateSummaryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView republicanList, @NonNull RecyclerView democratList, @NonNull RecyclerView neutralList) {
    this.rootView = rootView;
    this.republicanList = republicanList;
    this.democratList = democratList;
    this.neutralList = neutralList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElectionCandidateSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElectionCandidateSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater use the parent's layout parameters, while false stops it
    // from attaching the row. With true, the inflater would return the parent instead of the new
    // row, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_election_candidate_summary, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException; the
    // one-argument overload passes null with false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElectionCandidateSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so on a break, id names the view that was
    // absent. For example, if republican_list and democrat_list are found but neutral_list is not,
    // the message reports neutral_list.
    missingId: {
      id = R.id.republican_list;
      RecyclerView republicanList = ViewBindings.findChildViewById(rootView, id);
      if (republicanList == null) {
        break missingId;
      }

      id = R.id.democrat_list;
      RecyclerView democratList = ViewBindings.findChildViewById(rootView, id);
      if (democratList == null) {
        break missingId;
      }

      id = R.id.neutral_list;
      RecyclerView neutralList = ViewBindings.findChildViewById(rootView, id);
      if (neutralList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemElectionCandidateSummaryBinding((LinearLayout) rootView, republicanList, democratList, neutralList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
