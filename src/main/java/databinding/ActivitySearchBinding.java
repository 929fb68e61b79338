/*
 * Binds the search screen built from the activity_search layout. inflate builds the view tree and
 * bind finds twelve child views by id in a fixed order. The private constructor stores them beside
 * the LinearLayout root. The children include an AppBarLayout, back and search ImageViews, an
 * AppCompatEditText, a history group with a delete icon and RecyclerView, further LinearLayouts,
 * and a TabLayout beside a ViewPager2. bind returns a binding only when every id resolved;
 * otherwise it throws a NullPointerException naming the first absent one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatEditText etKey;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout clyHistory;

  @NonNull
  public final ImageView ivHistoryDel;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final LinearLayout topNewsLl;

  @NonNull
  public final LinearLayout llyResult;

  /**
   * The TabLayout and the ViewPager2 below are separate fields; this binding does not connect
   * their tabs and pages.
   */
  @NonNull
  public final TabLayout tblResult;

  @NonNull
  public final ViewPager2 pagerResult;

  /**
   * Private, so it is reached only from bind after all twelve lookups returned non-null views.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ImageView ivBack, @NonNull AppCompatEditText etKey, @NonNull LinearLayout llBtn, @NonNull ImageView ivSearch, @NonNull LinearLayout clyHistory, @NonNull ImageView ivHistoryDel, @NonNull RecyclerView rvHistory, @NonNull LinearLayout topNewsLl, @NonNull LinearLayout llyResult, @NonNull TabLayout tblResult, @NonNull ViewPager2 pagerResult) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivBack = ivBack;
    this.etKey = etKey;
    this.llBtn = llBtn;
    this.ivSearch = ivSearch;
    this.clyHistory = clyHistory;
    this.ivHistoryDel = ivHistoryDel;
    this.rvHistory = rvHistory;
    this.topNewsLl = topNewsLl;
    this.llyResult = llyResult;
    this.tblResult = tblResult;
    this.pagerResult = pagerResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the new tree unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params for the root; the returned view is always the layout
    // root, because attaching happens separately.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks out of this block with id still holding the id being checked, which is
    // what the code after the block reports.
    missingId: {
      // app_bar_layout is checked first, so if it and later views are all missing, only
      // app_bar_layout is named.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.et_key;
      AppCompatEditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // A view set to GONE is still found by id, so hiding the history or result groups does not
      // affect bind; only removing them from the layout does.
      id = R.id.cly_history;
      LinearLayout clyHistory = ViewBindings.findChildViewById(rootView, id);
      if (clyHistory == null) {
        break missingId;
      }

      id = R.id.iv_history_del;
      ImageView ivHistoryDel = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryDel == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.top_news_ll;
      LinearLayout topNewsLl = ViewBindings.findChildViewById(rootView, id);
      if (topNewsLl == null) {
        break missingId;
      }

      id = R.id.lly_result;
      LinearLayout llyResult = ViewBindings.findChildViewById(rootView, id);
      if (llyResult == null) {
        break missingId;
      }

      id = R.id.tbl_result;
      TabLayout tblResult = ViewBindings.findChildViewById(rootView, id);
      if (tblResult == null) {
        break missingId;
      }

      id = R.id.pager_result;
      ViewPager2 pagerResult = ViewBindings.findChildViewById(rootView, id);
      if (pagerResult == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException instead
      // of the missing-id error.
      return new ActivitySearchBinding((LinearLayout) rootView, appBarLayout, ivBack, etKey, llBtn, ivSearch, clyHistory, ivHistoryDel, rvHistory, topNewsLl, llyResult, tblResult, pagerResult);
    }
    // Example: if every view through rv_history is found but top_news_ll is not, id is
    // R.id.top_news_ll and the message ends with package:id/top_news_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
