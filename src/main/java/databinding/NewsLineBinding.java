/*
 * Wraps the news_line layout, which has no child views referenced by id, so the binding holds only
 * its root View. inflate creates that view and passes it to bind, which checks it for null and
 * stores it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.br.R;

public final class NewsLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NewsLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLineBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation, and any non-null view is
    // accepted as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new NewsLineBinding((View) rootView);
  }
}
