/*
 * Binds the top_news layout: a LinearLayout root with the iv_news ShapeableImageView, the
 * iv_news_top and iv_player images, and the btn_top_show and tv_title text views. inflate creates
 * the tree and hands it to bind. bind checks for those five views in that order and throws, naming
 * the first one absent, instead of returning a partial binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.br.R;

public final class TopNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivNews;

  @NonNull
  public final ImageView ivNewsTop;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final TextView btnTopShow;

  @NonNull
  public final TextView tvTitle;

  private TopNewsBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView ivNews, @NonNull ImageView ivNewsTop, @NonNull ImageView ivPlayer, @NonNull TextView btnTopShow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivNews = ivNews;
    this.ivNewsTop = ivNewsTop;
    this.ivPlayer = ivPlayer;
    this.btnTopShow = btnTopShow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent and never attaches, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets parent shape the root's layout params. The
    // view joins parent only in the following addView, and only when asked.
    View root = inflater.inflate(R.layout.top_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopNewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_news;
      // Assigning the result to ShapeableImageView requires the iv_news view to be that class or a
      // subclass. A plain ImageView with this id would fail with ClassCastException at this line.
      ShapeableImageView ivNews = ViewBindings.findChildViewById(rootView, id);
      if (ivNews == null) {
        break missingId;
      }

      id = R.id.iv_news_top;
      ImageView ivNewsTop = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsTop == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.btn_top_show;
      TextView btnTopShow = ViewBindings.findChildViewById(rootView, id);
      if (btnTopShow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TopNewsBinding((LinearLayout) rootView, ivNews, ivNewsTop, ivPlayer, btnTopShow, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
