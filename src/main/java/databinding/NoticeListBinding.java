/*
 * Gives typed access to the four required child views of the activity_notice_list layout, which
 * has a ConstraintLayout root. Both inflate overloads end in bind. bind looks up each child by id
 * under the root and either builds the holder or throws, naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;

public final class NoticeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the ViewStub itself. Once the stub is inflated it leaves the hierarchy, and this field
   * still points at the stub, not at the view that replaced it.
   */
  @NonNull
  public final ViewStub empty;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tvUpdate;

  /**
   * Stores the given views as they are, with no lookup and no null check; only bind verifies that
   * the views exist.
   */
  public NoticeListBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub empty, @NonNull RecyclerView list, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppCompatTextView tvUpdate) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, so the call returns the layout's own root. A
   * non-null parent still gives the root layout params that suit that parent. Attaching is done by
   * hand afterwards, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static NoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the missing view's
    // id. Only the first missing view of the four is reported: if list and tv_update are both
    // absent, the message names list.
    missingId: {
      id = R.id.empty;
      ViewStub empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_update;
      AppCompatTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, and throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new NoticeListBinding((ConstraintLayout) rootView, empty, list, swipeRefresh, tvUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
