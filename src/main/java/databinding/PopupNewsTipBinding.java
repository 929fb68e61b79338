/*
 * Binds the layout_add_news_desk_widget_tip_pop layout: a FrameLayout root with a close icon, a
 * container, two text actions, a default image, and a nested block bound through
 * PopupNewsTipItemsBinding. bind resolves its own five views first, then hands the layout_news
 * view to the nested binding. One call therefore yields references for both layers. A failure in
 * either layer ends in a NullPointerException naming the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;

/** Binding of res/layout/layout_add_news_desk_widget_tip_pop.xml: the tip that offers the news widget. */
public final class PopupNewsTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final ImageView clDefImg;

  /**
   * Holds a nested binding rather than a view. The view found under layout_news is available as
   * layoutNews.getRoot().
   */
  @NonNull
  public final PopupNewsTipItemsBinding layoutNews;

  private PopupNewsTipBinding(@NonNull FrameLayout rootView, @NonNull ImageView actionClose, @NonNull LinearLayout container, @NonNull TextView tvAdd, @NonNull TextView tvMore, @NonNull ImageView clDefImg, @NonNull PopupNewsTipItemsBinding layoutNews) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.container = container;
    this.tvAdd = tvAdd;
    this.tvMore = tvMore;
    this.clDefImg = clDefImg;
    this.layoutNews = layoutNews;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNewsTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached so the call returns its own root, and is attached by hand only
   * on request. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static PopupNewsTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_add_news_desk_widget_tip_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNewsTipBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its search, so the break leaves id on the view that was not found.
    // The nested block is checked last, after the five direct views.
    missingId: {
      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }
      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }
      id = R.id.cl_def_img;
      ImageView clDefImg = ViewBindings.findChildViewById(rootView, id);
      if (clDefImg == null) {
        break missingId;
      }
      id = R.id.layout_news;
      // Only the existence of layout_news is checked here. Its contents are verified by the nested
      // bind on the next line.
      View layoutNewsView = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewsView == null) {
        break missingId;
      }
      // The nested bind searches below layoutNewsView, and casts it to LinearLayout. Its own
      // NullPointerException names the inner id and leaves this method directly, without passing
      // through the missingId block.
      PopupNewsTipItemsBinding layoutNews = PopupNewsTipItemsBinding.bind(layoutNewsView);
      // The cast throws ClassCastException if the outer root is not a FrameLayout.
      return new PopupNewsTipBinding((FrameLayout) rootView, actionClose, container, tvAdd, tvMore, clDefImg, layoutNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
