/*
 * Binds the desk_widget_quick_add layout to a holder with six TextViews under a LinearLayout root.
 * They come in news and weather pairs for the min, long and big variants. inflate builds the tree
 * and hands its root to bind, which looks up the six labels in a fixed order. It returns the
 * holder only when every label exists; otherwise it throws naming the first missing id.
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

public final class DeskWidgetQuickAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMinNews;

  @NonNull
  public final TextView tvMinWeather;

  @NonNull
  public final TextView tvLongNews;

  @NonNull
  public final TextView tvLongWeather;

  @NonNull
  public final TextView tvBigNews;

  @NonNull
  public final TextView tvBigWeather;

  /**
   * Private; the six views arrive in the same order in which bind finds them.
   */
  private DeskWidgetQuickAddBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMinNews, @NonNull TextView tvMinWeather, @NonNull TextView tvLongNews, @NonNull TextView tvLongWeather, @NonNull TextView tvBigNews, @NonNull TextView tvBigWeather) {
    this.rootView = rootView;
    this.tvMinNews = tvMinNews;
    this.tvMinWeather = tvMinWeather;
    this.tvLongNews = tvLongNews;
    this.tvLongWeather = tvLongWeather;
    this.tvBigNews = tvBigNews;
    this.tvBigWeather = tvBigWeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeskWidgetQuickAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeskWidgetQuickAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; with attachToParent true it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.desk_widget_quick_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeskWidgetQuickAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so a miss reports the right name. For example,
      // if tv_long_news is absent, the two min lookups succeed, the break happens with id set to
      // tv_long_news, and the three remaining lookups are skipped.
      id = R.id.tv_min_news;
      TextView tvMinNews = ViewBindings.findChildViewById(rootView, id);
      if (tvMinNews == null) {
        break missingId;
      }

      id = R.id.tv_min_weather;
      TextView tvMinWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvMinWeather == null) {
        break missingId;
      }

      id = R.id.tv_long_news;
      TextView tvLongNews = ViewBindings.findChildViewById(rootView, id);
      if (tvLongNews == null) {
        break missingId;
      }

      id = R.id.tv_long_weather;
      TextView tvLongWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvLongWeather == null) {
        break missingId;
      }

      id = R.id.tv_big_news;
      TextView tvBigNews = ViewBindings.findChildViewById(rootView, id);
      if (tvBigNews == null) {
        break missingId;
      }

      id = R.id.tv_big_weather;
      TextView tvBigWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvBigWeather == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DeskWidgetQuickAddBinding((LinearLayout) rootView, tvMinNews, tvMinWeather, tvLongNews, tvLongWeather, tvBigNews, tvBigWeather);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
