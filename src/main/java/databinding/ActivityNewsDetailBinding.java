/*
 * Binds activity_news_detail's LinearLayout root and four children, a ProgressBar, a FrameLayout,
 * a RelativeLayout and a LikeShareView from the app's widget package, into one object. inflate
 * creates the tree without attaching it unless asked, then bind finds the children by id and
 * throws on the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import com.telrenia.android.localnews.widget.LikeShareView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityNewsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadBar;

  @NonNull
  public final FrameLayout detailContainer;

  @NonNull
  public final RelativeLayout rlAd;

  /**
   * The like_share_view lookup only fits this field if the layout declares LikeShareView, or a
   * subclass, under that id; another class gives ClassCastException in bind.
   */
  @NonNull
  public final LikeShareView likeShareView;

  private ActivityNewsDetailBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadBar, @NonNull FrameLayout detailContainer, @NonNull RelativeLayout rlAd, @NonNull LikeShareView likeShareView) {
    this.rootView = rootView;
    this.loadBar = loadBar;
    this.detailContainer = detailContainer;
    this.rlAd = rlAd;
    this.likeShareView = likeShareView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_* attributes are resolved against it, but
    // attaching is left to the next step so this call returns the root view itself.
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is load_bar, detail_container, rl_ad, like_share_view; for instance a layout
    // lacking both rl_ad and like_share_view reports only rl_ad.
    missingId: {
      id = R.id.load_bar;
      ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
      if (loadBar == null) {
        break missingId;
      }

      id = R.id.detail_container;
      FrameLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.rl_ad;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.like_share_view;
      LikeShareView likeShareView = ViewBindings.findChildViewById(rootView, id);
      if (likeShareView == null) {
        break missingId;
      }

      return new ActivityNewsDetailBinding((LinearLayout) rootView, loadBar, detailContainer, rlAd, likeShareView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
