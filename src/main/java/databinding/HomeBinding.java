/*
 * Gives typed access to eleven views of the home layout: add and search icons, a date hint, a
 * location label, a history-today tip icon, two plain View markers, a tab strip with its
 * ViewPager2, and a vote area holding a FrameLayout and a Lottie animation. inflate builds the
 * tree from R.layout.home and calls bind, which resolves every id in field order before calling
 * the private constructor. Any missing id aborts the bind with an exception naming it, so the
 * layout must keep all eleven.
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
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class HomeBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the home layout must start with one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionAdd;

  @NonNull
  public final ImageView actionSearch;

  @NonNull
  public final TextView dateHintView;

  @NonNull
  public final ImageView ivHistoryTodayTip;

  /**
   * Typed as plain View, so any view type with this id satisfies bind; the same holds for
   * vRedDotHistoryToday.
   */
  @NonNull
  public final View ivRedDot;

  /**
   * The pager and tabLayout are exposed as separate fields; this binding does not link them, so
   * callers that want tabs to follow pages must connect them.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final View vRedDotHistoryToday;

  @NonNull
  public final FrameLayout voteContent;

  /**
   * A LottieAnimationView from the Lottie library; the vote_lottie view must be of that type or a
   * subclass.
   */
  @NonNull
  public final LottieAnimationView voteLottie;

  private HomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionAdd,
      @NonNull ImageView actionSearch,
      @NonNull TextView dateHintView,
      @NonNull ImageView ivHistoryTodayTip,
      @NonNull View ivRedDot,
      @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout,
      @NonNull TextView tvLocation,
      @NonNull View vRedDotHistoryToday,
      @NonNull FrameLayout voteContent,
      @NonNull LottieAnimationView voteLottie) {
    this.rootView = rootView;
    this.actionAdd = actionAdd;
    this.actionSearch = actionSearch;
    this.dateHintView = dateHintView;
    this.ivHistoryTodayTip = ivHistoryTodayTip;
    this.ivRedDot = ivRedDot;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tvLocation = tvLocation;
    this.vRedDotHistoryToday = vRedDotHistoryToday;
    this.voteContent = voteContent;
    this.voteLottie = voteLottie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach off gives correct layout params without adding the view;
    // addView follows only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first, so a break reports the first missing view in order: if
    // tv_location is absent, the message names it and the three dot and vote views after it are
    // not searched.
    missingId: {
      id = R.id.action_add;
      ImageView actionAdd = ViewBindings.findChildViewById(rootView, id);
      if (actionAdd == null) {
        break missingId;
      }

      id = R.id.action_search;
      ImageView actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.date_hint_view;
      TextView dateHintView = ViewBindings.findChildViewById(rootView, id);
      if (dateHintView == null) {
        break missingId;
      }

      id = R.id.iv_history_today_tip;
      ImageView ivHistoryTodayTip = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryTodayTip == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      View ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.v_red_dot_history_today;
      View vRedDotHistoryToday = ViewBindings.findChildViewById(rootView, id);
      if (vRedDotHistoryToday == null) {
        break missingId;
      }

      id = R.id.vote_content;
      FrameLayout voteContent = ViewBindings.findChildViewById(rootView, id);
      if (voteContent == null) {
        break missingId;
      }

      id = R.id.vote_lottie;
      LottieAnimationView voteLottie = ViewBindings.findChildViewById(rootView, id);
      if (voteLottie == null) {
        break missingId;
      }

      return new HomeBinding((LinearLayout) rootView, actionAdd, actionSearch, dateHintView, ivHistoryTodayTip, ivRedDot, pager, tabLayout, tvLocation, vRedDotHistoryToday, voteContent, voteLottie);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message names
    // the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
