/*
 * Binds the item_news_detail_style_compact layout: a LinearLayout root plus a news item view, a
 * plain text view, an expandable text view and a history view. inflate produces the tree and bind
 * resolves the four children by ID. bind returns a holder only if all four are found and throws
 * otherwise.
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
import com.telrenia.android.localnews.widget.ExpandableTextView;
import com.telrenia.android.localnews.widget.NewsItemView;
import com.telrenia.android.localnews.widget.NewsDetailHistoryTodayItemTop;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemNewsDetailStyleCompactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewsItemView itemNews;

  /**
   * tvContent and newsContent are separate views with separate IDs; a layout that merges them
   * would make bind throw.
   */
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ExpandableTextView newsContent;

  @NonNull
  public final NewsDetailHistoryTodayItemTop historyTodayView;

  /**
   * Private, so holders come only from bind, with every field already checked for null.
   */
  private ItemNewsDetailStyleCompactBinding(@NonNull LinearLayout rootView, @NonNull NewsItemView itemNews, @NonNull TextView tvContent, @NonNull ExpandableTextView newsContent, @NonNull NewsDetailHistoryTodayItemTop historyTodayView) {
    this.rootView = rootView;
    this.itemNews = itemNews;
    this.tvContent = tvContent;
    this.newsContent = newsContent;
    this.historyTodayView = historyTodayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDetailStyleCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDetailStyleCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but attached only by addView below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_news_detail_style_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDetailStyleCompactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the ID under lookup, so when a break exits the block it names the missing view.
    missingId: {
      id = R.id.item_news;
      NewsItemView itemNews = ViewBindings.findChildViewById(rootView, id);
      if (itemNews == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.news_content;
      ExpandableTextView newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }

      id = R.id.history_today_view;
      NewsDetailHistoryTodayItemTop historyTodayView = ViewBindings.findChildViewById(rootView, id);
      if (historyTodayView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root of item_news_detail_style_compact is not a
      // LinearLayout.
      return new ItemNewsDetailStyleCompactBinding((LinearLayout) rootView, itemNews, tvContent, newsContent, historyTodayView);
    }
    // Example: if news_content is missing, item_news and tv_content were found, id holds
    // R.id.news_content, and history_today_view was never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
