/*
 * Binds the item_news_html_paragraph_content layout, a LinearLayout root holding a NewsWebView and
 * a ReadSourceView. inflate creates the tree and passes its root to bind, which finds both
 * children by ID and returns a holder only when both exist.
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
import com.telrenia.android.localnews.widget.news.detail.ReadSourceView;
import com.telrenia.android.localnews.widget.webview.video.NewsWebView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemNewsHtmlParagraphContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewsWebView webView;

  @NonNull
  public final ReadSourceView readSourceView;

  /**
   * Private, so each holder comes from bind with both views already found.
   */
  private ItemNewsHtmlParagraphContentBinding(@NonNull LinearLayout rootView, @NonNull NewsWebView webView, @NonNull ReadSourceView readSourceView) {
    this.rootView = rootView;
    this.webView = webView;
    this.readSourceView = readSourceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsHtmlParagraphContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsHtmlParagraphContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params only; addView below attaches the root, which needs
    // a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_news_html_paragraph_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsHtmlParagraphContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so the exception can name whichever view was missing first.
    missingId: {
      id = R.id.web_view;
      NewsWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.read_source_view;
      ReadSourceView readSourceView = ViewBindings.findChildViewById(rootView, id);
      if (readSourceView == null) {
        break missingId;
      }

      return new ItemNewsHtmlParagraphContentBinding((LinearLayout) rootView, webView, readSourceView);
    }
    // Example: if web_view is absent, the block exits at once with id equal to R.id.web_view,
    // read_source_view is never searched, and the message names web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
