/*
 * Wraps a layout whose LinearLayout root exposes no child views, so binding only checks and casts
 * the root. The inflate overloads build the tree and pass its root to bind, and getRoot hands back
 * that same view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;

public final class ItemElectionSchedule2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemElectionSchedule2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElectionSchedule2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElectionSchedule2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added afterwards, so root is the row itself rather than
    // the parent that bind would otherwise receive.
    View root = inflater.inflate(R.layout.item_election_schedule2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElectionSchedule2Binding bind(@NonNull View rootView) {
    // With no child ids to look up, the only failures are a null rootView here and a
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemElectionSchedule2Binding((LinearLayout) rootView);
  }
}
