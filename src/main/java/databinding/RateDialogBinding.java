/*
 * Holds typed references to the views of the rate dialog layout so callers can reach them without
 * repeated lookups. inflate builds the view tree from R.layout.layout_rate and hands its root to
 * bind, and callers can also call bind directly on a tree they already have. bind looks up sixteen
 * child views by ID in a fixed order and, once all of them are found, passes them with the root to
 * the private constructor. The first ID that is not found ends the search with a
 * NullPointerException naming that ID, so no binding exists with any view missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class RateDialogBinding implements ViewBinding {
  /**
   * The root of the layout, cast to LinearLayout in bind; getRoot hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rateContent;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final TextView actionRateGp;

  @NonNull
  public final TextView actionSubmit;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final EditText reviewContent;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * returned a non-null view.
   */
  private RateDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rateContent, @NonNull TextView tip, @NonNull TextView title,
      @NonNull ImageView actionClose,
      @NonNull TextView actionRateGp,
      @NonNull TextView actionSubmit,
      @NonNull TextView desc,
      @NonNull TextView desc1,
      @NonNull ImageView ivHand,
      @NonNull ImageView ivStar1,
      @NonNull ImageView ivStar2,
      @NonNull ImageView ivStar3,
      @NonNull ImageView ivStar4,
      @NonNull ImageView ivStar5,
      @NonNull EditText reviewContent,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.rateContent = rateContent;
    this.tip = tip;
    this.title = title;
    this.actionClose = actionClose;
    this.actionRateGp = actionRateGp;
    this.actionSubmit = actionSubmit;
    this.desc = desc;
    this.desc1 = desc1;
    this.ivHand = ivHand;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.reviewContent = reviewContent;
    this.scrollView = scrollView;
  }

  /**
   * Returns the same root that bind received, typed as LinearLayout, not a copy or a new view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the new root stays detached, and its layout_ attributes have no parent to turn
   * them into layout params; use the three-argument form to supply one.
   */
  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // which bind needs; parent is still passed so layout params can be built from it.
    View root = inflater.inflate(R.layout.layout_rate, parent, false);
    // Attaching is done by hand only when asked, and then parent must be non-null or addView
    // fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves this block, skips the constructor call and lands on the exception below;
    // reaching the return means all sixteen lookups succeeded.
    missingId: {
      // Lookup order decides which ID is reported when several are absent: if both tip and title
      // are missing, the search stops at tip and only tip is named.
      id = R.id.rate_content;
      LinearLayout rateContent = ViewBindings.findChildViewById(rootView, id);
      if (rateContent == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_rate_gp;
      TextView actionRateGp = ViewBindings.findChildViewById(rootView, id);
      if (actionRateGp == null) {
        break missingId;
      }

      id = R.id.action_submit;
      TextView actionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (actionSubmit == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.desc_1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.iv_hand;
      ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.iv_star_1;
      ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star_2;
      ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star_3;
      ImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.iv_star_4;
      ImageView ivStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.iv_star_5;
      ImageView ivStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar5 == null) {
        break missingId;
      }

      id = R.id.review_content;
      EditText reviewContent = ViewBindings.findChildViewById(rootView, id);
      if (reviewContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the tree passed in has a root of another
      // type.
      return new RateDialogBinding((LinearLayout) rootView, rateContent, tip, title, actionClose, actionRateGp, actionSubmit, desc, desc1, ivHand, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, reviewContent, scrollView);
    }
    // Turns the numeric ID back into its full resource name so the exception message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
