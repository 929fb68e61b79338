/*
 * Holds typed references to the views of the activity_search_city layout so an activity can reach
 * them without its own findViewById calls. Control flows from either inflate overload into bind
 * and then into the private constructor, which is the only place the fields are set. bind either
 * returns a complete holder or throws, so a returned object never has an unset field. All fields
 * are final, so one instance stays tied to the single view tree it was bound to.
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

public final class ActivitySearchCityBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root it is given to LinearLayout only after all six
   * child lookups succeed, so a root of another type fails with ClassCastException rather than the
   * missing-ID error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final AppCompatEditText inputCityKey;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final TextView tvEmptyView;

  @NonNull
  public final RecyclerView rvCityList;

  private ActivitySearchCityBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionBack, @NonNull AppCompatEditText inputCityKey, @NonNull LinearLayout llBtn, @NonNull ImageView ivBtn, @NonNull TextView tvEmptyView, @NonNull RecyclerView rvCityList) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.inputCityKey = inputCityKey;
    this.llBtn = llBtn;
    this.ivBtn = ivBtn;
    this.tvEmptyView = tvEmptyView;
    this.rvCityList = rvCityList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach fixed to false, so it only supplies layout params.
   * Attachment happens afterwards through addView, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static ActivitySearchCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its ID into id before searching, so when a view is absent the break leaves
   * that ID behind for the message. Example: a layout lacking only rv_city_list passes the first
   * five checks and throws naming rv_city_list.
   */
  @NonNull
  public static ActivitySearchCityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.action_back;
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.input_city_key;
      AppCompatEditText inputCityKey = ViewBindings.findChildViewById(rootView, id);
      if (inputCityKey == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.iv_btn;
      ImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      id = R.id.rv_city_list;
      RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
      if (rvCityList == null) {
        break missingId;
      }

      return new ActivitySearchCityBinding((LinearLayout) rootView, actionBack, inputCityKey, llBtn, ivBtn, tvEmptyView, rvCityList);
    }
    // Turns the numeric ID left in id into its resource name so the exception reads as a view name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
