/*
 * Binds the post-composing screen built from the activity_post layout. inflate builds the view
 * tree, bind finds twenty child views by id, and the private constructor keeps them in public
 * final fields beside the LinearLayout root. The children include two TextViews, a
 * NestedScrollView holding an AppCompatEditText, a counter text and two RecyclerViews, three
 * MaterialCardView and TextView pairs, a location row and a tag strip. bind checks the ids in the
 * order listed and stops at the first one absent, so a binding only exists once every id matched.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final TextView tvTxtSum;

  /**
   * listPic, listSelectTag and listTag are three separate RecyclerViews; each needs its own
   * adapter and layout manager, since this binding sets up none of them.
   */
  @NonNull
  public final RecyclerView listPic;

  @NonNull
  public final RecyclerView listSelectTag;

  @NonNull
  public final LinearLayout llElectionCamp;

  /**
   * The three cards each come with a matching check TextView, and all six are required by bind
   * even if the surrounding block is hidden at run time.
   */
  @NonNull
  public final MaterialCardView cardRepublic;

  @NonNull
  public final TextView tvRepublicCheck;

  @NonNull
  public final MaterialCardView cardDemocracy;

  @NonNull
  public final TextView tvDemocracyCheck;

  @NonNull
  public final MaterialCardView cardNeutral;

  @NonNull
  public final TextView tvNeutralCheck;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final LinearLayout llBottomTag;

  @NonNull
  public final RecyclerView listTag;

  @NonNull
  public final ImageView ivMoreTag;

  /**
   * Private, so instances come only from bind after all twenty lookups returned non-null views.
   */
  private ActivityPostBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvPost, @NonNull NestedScrollView scrollView, @NonNull AppCompatEditText etContent, @NonNull TextView tvTxtSum, @NonNull RecyclerView listPic, @NonNull RecyclerView listSelectTag, @NonNull LinearLayout llElectionCamp, @NonNull MaterialCardView cardRepublic, @NonNull TextView tvRepublicCheck, @NonNull MaterialCardView cardDemocracy, @NonNull TextView tvDemocracyCheck, @NonNull MaterialCardView cardNeutral, @NonNull TextView tvNeutralCheck, @NonNull LinearLayout llLocation, @NonNull TextView tvCity, @NonNull TextView tvTip, @NonNull LinearLayout llBottomTag, @NonNull RecyclerView listTag, @NonNull ImageView ivMoreTag) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvPost = tvPost;
    this.scrollView = scrollView;
    this.etContent = etContent;
    this.tvTxtSum = tvTxtSum;
    this.listPic = listPic;
    this.listSelectTag = listSelectTag;
    this.llElectionCamp = llElectionCamp;
    this.cardRepublic = cardRepublic;
    this.tvRepublicCheck = tvRepublicCheck;
    this.cardDemocracy = cardDemocracy;
    this.tvDemocracyCheck = tvDemocracyCheck;
    this.cardNeutral = cardNeutral;
    this.tvNeutralCheck = tvNeutralCheck;
    this.llLocation = llLocation;
    this.tvCity = tvCity;
    this.tvTip = tvTip;
    this.llBottomTag = llBottomTag;
    this.listTag = listTag;
    this.ivMoreTag = ivMoreTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflated root; attaching is left to the addView
    // call below.
    View root = inflater.inflate(R.layout.activity_post, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any lookup that returns null breaks out of this block with id set to the id being checked,
    // skipping the constructor call.
    missingId: {
      // Lookups run top to bottom and the first null decides the reported id. For example, if both
      // tv_post and list_tag were missing, only tv_post would be named.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.et_content;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_txt_sum;
      TextView tvTxtSum = ViewBindings.findChildViewById(rootView, id);
      if (tvTxtSum == null) {
        break missingId;
      }

      id = R.id.list_pic;
      RecyclerView listPic = ViewBindings.findChildViewById(rootView, id);
      if (listPic == null) {
        break missingId;
      }

      id = R.id.list_select_tag;
      RecyclerView listSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (listSelectTag == null) {
        break missingId;
      }

      // A view set to GONE is still found by id, so hiding this block or its cards does not change
      // whether bind succeeds; only removing them from the layout does.
      id = R.id.ll_election_camp;
      LinearLayout llElectionCamp = ViewBindings.findChildViewById(rootView, id);
      if (llElectionCamp == null) {
        break missingId;
      }

      id = R.id.card_republic;
      MaterialCardView cardRepublic = ViewBindings.findChildViewById(rootView, id);
      if (cardRepublic == null) {
        break missingId;
      }

      id = R.id.tv_republic_check;
      TextView tvRepublicCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvRepublicCheck == null) {
        break missingId;
      }

      id = R.id.card_democracy;
      MaterialCardView cardDemocracy = ViewBindings.findChildViewById(rootView, id);
      if (cardDemocracy == null) {
        break missingId;
      }

      id = R.id.tv_democracy_check;
      TextView tvDemocracyCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvDemocracyCheck == null) {
        break missingId;
      }

      id = R.id.card_neutral;
      MaterialCardView cardNeutral = ViewBindings.findChildViewById(rootView, id);
      if (cardNeutral == null) {
        break missingId;
      }

      id = R.id.tv_neutral_check;
      TextView tvNeutralCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvNeutralCheck == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.ll_bottom_tag;
      LinearLayout llBottomTag = ViewBindings.findChildViewById(rootView, id);
      if (llBottomTag == null) {
        break missingId;
      }

      id = R.id.list_tag;
      RecyclerView listTag = ViewBindings.findChildViewById(rootView, id);
      if (listTag == null) {
        break missingId;
      }

      id = R.id.iv_more_tag;
      ImageView ivMoreTag = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreTag == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown here instead of the missing-id error.
      return new ActivityPostBinding((LinearLayout) rootView, tvCancel, tvPost, scrollView, etContent, tvTxtSum, listPic, listSelectTag, llElectionCamp, cardRepublic, tvRepublicCheck, cardDemocracy, tvDemocracyCheck, cardNeutral, tvNeutralCheck, llLocation, tvCity, tvTip, llBottomTag, listTag, ivMoreTag);
    }
    // Example: with every view up to card_neutral present but tv_neutral_check absent, id is
    // R.id.tv_neutral_check and the exception message ends with its package:id/tv_neutral_check
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
