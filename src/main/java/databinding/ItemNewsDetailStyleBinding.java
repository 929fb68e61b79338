/*
 * Binds the item_news_detail_style layout, a LinearLayout root holding three custom views, into a
 * holder with one final field per view. inflate creates the tree and passes it to bind, which
 * finds each view by ID and returns a holder only when all three are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import com.telrenia.android.localnews.widget.ExpandableTextView;
import com.telrenia.android.localnews.widget.NewsLayout;
import com.telrenia.android.localnews.widget.NewsDetailHistoryTodayItemTop;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemNewsDetailStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewsLayout newsLayout;

  @NonNull
  public final ExpandableTextView contentText;

  @NonNull
  public final NewsDetailHistoryTodayItemTop historyTodayView;

  /**
   * Private: bind is the only way to obtain a holder, which guarantees every field is non-null.
   */
  private ItemNewsDetailStyleBinding(@NonNull LinearLayout rootView, @NonNull NewsLayout newsLayout, @NonNull ExpandableTextView contentText, @NonNull NewsDetailHistoryTodayItemTop historyTodayView) {
    this.rootView = rootView;
    this.newsLayout = newsLayout;
    this.contentText = contentText;
    this.historyTodayView = historyTodayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDetailStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDetailStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added to it below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_news_detail_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDetailStyleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Stores each ID before looking it up, so a break leaves id at the first missing view's ID.
    missingId: {
      id = R.id.news_layout;
      NewsLayout newsLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsLayout == null) {
        break missingId;
      }

      id = R.id.content_text;
      ExpandableTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.history_today_view;
      // The same history_today_view ID is also bound, with the same view type, by the compact and
      // small detail style holders.
      NewsDetailHistoryTodayItemTop historyTodayView = ViewBindings.findChildViewById(rootView, id);
      if (historyTodayView == null) {
        break missingId;
      }

      return new ItemNewsDetailStyleBinding((LinearLayout) rootView, newsLayout, contentText, historyTodayView);
    }
    // Example: with content_text absent, news_layout is found, id stays R.id.content_text, and
    // history_today_view is never searched before this message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
