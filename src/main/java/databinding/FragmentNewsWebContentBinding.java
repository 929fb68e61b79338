/*
 * Holds references to the nine required views of the fragment_news_web_content layout, whose root
 * is a FrameLayout. They include a nested-scrolling web view inside a nested-scrolling container,
 * a content list, a standalone scroll bar, a read-source view, and loading views (a progress bar,
 * a loading layout and an image). inflate builds the tree from the layout and passes it to bind.
 * bind finds each view by id and throws, naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.br.R;
import com.telrenia.android.localnews.widget.news.detail.ReadSourceView;
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar;
import com.telrenia.android.localnews.widget.webview.NestedScrollingContainer;
import com.telrenia.android.localnews.widget.webview.NestedScrollingNewsWebView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentNewsWebContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Here the view with id action_top is a MaterialCardView, while other layouts in this program
   * use that id for an ImageView. So the field's type depends on which binding class is used.
   */
  @NonNull
  public final MaterialCardView actionTop;

  @NonNull
  public final RecyclerView listContent;

  @NonNull
  public final ProgressBar loadBar;

  @NonNull
  public final ConstraintLayout loadLayout;

  @NonNull
  public final AppCompatImageView loading;

  @NonNull
  public final ReadSourceView readSourceView;

  /**
   * The container and the web view are typed as the app's own nested-scrolling classes. This class
   * only stores them and does not set up how they scroll together.
   */
  @NonNull
  public final NestedScrollingContainer scrollView;

  @NonNull
  public final StandaloneScrollBar scrollbar;

  @NonNull
  public final NestedScrollingNewsWebView webView;

  /**
   * This constructor is public, unlike the others in this package, so callers can build the holder
   * from views they already have. It does no checks, so nothing here enforces the non-null
   * annotations when it is called directly.
   */
  public FragmentNewsWebContentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView actionTop,
      @NonNull RecyclerView listContent,
      @NonNull ProgressBar loadBar,
      @NonNull ConstraintLayout loadLayout,
      @NonNull AppCompatImageView loading,
      @NonNull ReadSourceView readSourceView,
      @NonNull NestedScrollingContainer scrollView,
      @NonNull StandaloneScrollBar scrollbar,
      @NonNull NestedScrollingNewsWebView webView) {
    this.rootView = rootView;
    this.actionTop = actionTop;
    this.listContent = listContent;
    this.loadBar = loadBar;
    this.loadLayout = loadLayout;
    this.loading = loading;
    this.readSourceView = readSourceView;
    this.scrollView = scrollView;
    this.scrollbar = scrollbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsWebContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsWebContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done below with addView, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_news_web_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsWebContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so a break out of this block leaves it naming the view that
    // was not found. Views are checked in the written order, from action_top to web_view.
    missingId: {
      id = R.id.action_top;
      MaterialCardView actionTop = ViewBindings.findChildViewById(rootView, id);
      if (actionTop == null) {
        break missingId;
      }

      id = R.id.list_content;
      RecyclerView listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      id = R.id.load_bar;
      ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
      if (loadBar == null) {
        break missingId;
      }

      id = R.id.load_layout;
      ConstraintLayout loadLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      AppCompatImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.read_source_view;
      ReadSourceView readSourceView = ViewBindings.findChildViewById(rootView, id);
      if (readSourceView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollingContainer scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollbar;
      StandaloneScrollBar scrollbar = ViewBindings.findChildViewById(rootView, id);
      if (scrollbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      NestedScrollingNewsWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the root to be a
      // FrameLayout.
      return new FragmentNewsWebContentBinding((FrameLayout) rootView, actionTop, listContent, loadBar, loadLayout, loading, readSourceView, scrollView, scrollbar, webView);
    }
    // Turns the saved id into its full resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
