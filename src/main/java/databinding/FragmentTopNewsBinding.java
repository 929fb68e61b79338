/*
 * Gives typed access to the "more" text and the hot news list of the top news layout. inflate
 * builds the tree from fragment_top_news and hands it to bind, which looks up both children and
 * calls the private constructor, throwing if either is missing.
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

public final class FragmentTopNewsBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout because bind casts it without checking.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hotMore;

  @NonNull
  public final RecyclerView rvHotNews;

  private FragmentTopNewsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hotMore,
      @NonNull RecyclerView rvHotNews) {
    this.rootView = rootView;
    this.hotMore = hotMore;
    this.rvHotNews = rvHotNews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off and adding afterwards keeps the returned root the layout's own;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_top_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopNewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If hot_more is found but rv_hot_news is not, the break leaves id on rv_hot_news and the
    // exception names that resource.
    missingId: {
      id = R.id.hot_more;
      TextView hotMore = ViewBindings.findChildViewById(rootView, id);
      if (hotMore == null) {
        break missingId;
      }

      id = R.id.rv_hot_news;
      RecyclerView rvHotNews = ViewBindings.findChildViewById(rootView, id);
      if (rvHotNews == null) {
        break missingId;
      }

      return new FragmentTopNewsBinding((LinearLayout) rootView, hotMore, rvHotNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
