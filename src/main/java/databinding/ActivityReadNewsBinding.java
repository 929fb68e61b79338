/*
 * Binds the activity_read_news layout, whose FrameLayout root holds a SwipeRefreshLayout and a
 * RecyclerView. inflate builds the tree and passes it to bind. bind finds the two children by id
 * in order and builds the binding only if both exist. Otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityReadNewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView rlRead;

  private ActivityReadNewsBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView rlRead) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.rlRead = rlRead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params; attaching happens only through addView below, which
    // throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_read_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadNewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // swipe_refresh is checked first, so a layout lacking both views reports swipe_refresh, not
      // rl_read.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.rl_read;
      RecyclerView rlRead = ViewBindings.findChildViewById(rootView, id);
      if (rlRead == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; a different root type fails with
      // ClassCastException.
      return new ActivityReadNewsBinding((FrameLayout) rootView, swipeRefresh, rlRead);
    }
    // Example: if swipe_refresh is found but rl_read is not, id is R.id.rl_read and the message
    // ends with package:id/rl_read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
