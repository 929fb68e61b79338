/*
 * Binds the read_source_view layout, whose FrameLayout root holds one required TextView. inflate
 * builds the tree and passes its root to bind, which looks up that TextView by ID and throws a
 * NullPointerException naming the ID if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;

public final class ReadSourceViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionReadSource;

  /**
   * Private, so the only route to an instance is bind, after its lookup has succeeded.
   */
  private ReadSourceViewBinding(@NonNull FrameLayout rootView, @NonNull TextView actionReadSource) {
    this.rootView = rootView;
    this.actionReadSource = actionReadSource;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadSourceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadSourceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; it is attached below only when
    // attachToParent is set, and then parent must be non-null.
    View root = inflater.inflate(R.layout.read_source_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadSourceViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The only exit from this block besides the return is the break below, which jumps to the
    // exception with id still set to action_read_source.
    missingId: {
      id = R.id.action_read_source;
      TextView actionReadSource = ViewBindings.findChildViewById(rootView, id);
      if (actionReadSource == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ReadSourceViewBinding((FrameLayout) rootView, actionReadSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
