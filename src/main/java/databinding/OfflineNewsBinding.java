/*
 * Binds the offline_news layout: a FrameLayout root holding a refreshable list, a delete button,
 * and a download area made of a container, a view, an icon and a label. inflate creates the tree
 * and passes it to bind. bind resolves all seven children by id in a fixed order and builds the
 * holder only when every one is found. A missing child ends binding with a NullPointerException
 * naming its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;

public final class OfflineNewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView listOfflineNews;

  @NonNull
  public final TextView btnDel;

  /**
   * downloadContainer and the three download fields after it are each searched for from the root.
   * Their nesting inside one another is not checked; only that each id exists somewhere below the
   * root.
   */
  @NonNull
  public final FrameLayout downloadContainer;

  @NonNull
  public final View viewDownload;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final TextView tvDownload;

  private OfflineNewsBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView listOfflineNews, @NonNull TextView btnDel, @NonNull FrameLayout downloadContainer, @NonNull View viewDownload, @NonNull ImageView ivDownload, @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.listOfflineNews = listOfflineNews;
    this.btnDel = btnDel;
    this.downloadContainer = downloadContainer;
    this.viewDownload = viewDownload;
    this.ivDownload = ivDownload;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater only lets it build fitting layout params, because the attach
   * flag given to it is always false. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static OfflineNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offline_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineNewsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search. If btn_del is missing, swipe_refresh and
    // list_offline_news are found, the break leaves id equal to R.id.btn_del, and the message
    // carries that name.
    missingId: {
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.list_offline_news;
      RecyclerView listOfflineNews = ViewBindings.findChildViewById(rootView, id);
      if (listOfflineNews == null) {
        break missingId;
      }

      id = R.id.btn_del;
      TextView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.download_container;
      FrameLayout downloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadContainer == null) {
        break missingId;
      }

      id = R.id.view_download;
      View viewDownload = ViewBindings.findChildViewById(rootView, id);
      if (viewDownload == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new OfflineNewsBinding((FrameLayout) rootView, swipeRefresh, listOfflineNews, btnDel, downloadContainer, viewDownload, ivDownload, tvDownload);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which keeps the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
