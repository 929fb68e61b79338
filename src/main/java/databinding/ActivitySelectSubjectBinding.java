/*
 * Gives typed, final access to the eight required child views of the activity_select_subject
 * layout, including two separate RecyclerViews and an empty-state label. Both inflate overloads
 * end in bind, which resolves every child under the given root and only then calls the private
 * constructor, so no partly filled instance can exist. A missing child stops binding with a
 * NullPointerException that carries the resource name of the ID that failed.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivitySelectSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatEditText etKey;

  /**
   * R.id values are app-wide, so ll_btn and tv_empty_view here have the same numeric IDs as the
   * same names used in other layouts. The lookups in bind search only beneath the root passed in,
   * so a view from another screen's tree is not picked up.
   */
  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView tvHotTip;

  @NonNull
  public final RecyclerView listHot;

  @NonNull
  public final RecyclerView listSearch;

  @NonNull
  public final TextView tvEmptyView;

  private ActivitySelectSubjectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull AppCompatEditText etKey, @NonNull LinearLayout llBtn, @NonNull ImageView ivSearch, @NonNull TextView tvHotTip, @NonNull RecyclerView listHot, @NonNull RecyclerView listSearch, @NonNull TextView tvEmptyView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.etKey = etKey;
    this.llBtn = llBtn;
    this.ivSearch = ivSearch;
    this.tvHotTip = tvHotTip;
    this.listHot = listHot;
    this.listSearch = listSearch;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater. The tree is added with addView when
   * attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static ActivitySelectSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of checks matches the field order, and id always carries the ID under test. Example:
   * a layout whose et_key is missing fails on the second check, after iv_back is found, and the
   * message names et_key.
   */
  @NonNull
  public static ActivitySelectSubjectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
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

      id = R.id.tv_hot_tip;
      TextView tvHotTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTip == null) {
        break missingId;
      }

      id = R.id.list_hot;
      RecyclerView listHot = ViewBindings.findChildViewById(rootView, id);
      if (listHot == null) {
        break missingId;
      }

      id = R.id.list_search;
      RecyclerView listSearch = ViewBindings.findChildViewById(rootView, id);
      if (listSearch == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      return new ActivitySelectSubjectBinding((LinearLayout) rootView, ivBack, etKey, llBtn, ivSearch, tvHotTip, listHot, listSearch, tvEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
