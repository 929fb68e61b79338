/*
 * Holds typed references to twelve child views of the item_news_common_first_paragraph layout,
 * whose root is a ConstraintLayout. Inflation and binding are split: inflate builds the tree,
 * optionally attaches it, and hands the root to bind. bind is the only place holders are created,
 * since the constructor is private. It looks each view up by ID in a fixed order and throws on the
 * first one missing, so a holder either has every field set or does not exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemNewsCommonFirstParagraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The card and the text view below have separate IDs and are checked separately, so the layout
   * must keep both.
   */
  @NonNull
  public final MaterialCardView cvHistoryTodayTime;

  @NonNull
  public final TextView tvHistoryTodayTime;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final ImageView sourceIcon;

  @NonNull
  public final TextView sourceName;

  @NonNull
  public final TextView actionFollow;

  @NonNull
  public final TextView newTime;

  /**
   * bind assigns the ai_summary view to a LinearLayout local, so a view of another type under that
   * ID fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout aiSummary;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView aiFeedback;

  @NonNull
  public final FrameLayout layoutAd;

  /**
   * Several parameters share the TextView type, so the argument order in bind's call must match
   * this list; swapped TextView arguments would still compile and bind the wrong views.
   */
  private ItemNewsCommonFirstParagraphBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cvHistoryTodayTime, @NonNull TextView tvHistoryTodayTime, @NonNull TextView newsTitle, @NonNull ImageView sourceIcon, @NonNull TextView sourceName, @NonNull TextView actionFollow, @NonNull TextView newTime, @NonNull LinearLayout aiSummary, @NonNull TextView summary, @NonNull TextView privacy, @NonNull TextView aiFeedback, @NonNull FrameLayout layoutAd) {
    this.rootView = rootView;
    this.cvHistoryTodayTime = cvHistoryTodayTime;
    this.tvHistoryTodayTime = tvHistoryTodayTime;
    this.newsTitle = newsTitle;
    this.sourceIcon = sourceIcon;
    this.sourceName = sourceName;
    this.actionFollow = actionFollow;
    this.newTime = newTime;
    this.aiSummary = aiSummary;
    this.summary = summary;
    this.privacy = privacy;
    this.aiFeedback = aiFeedback;
    this.layoutAd = layoutAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsCommonFirstParagraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsCommonFirstParagraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params for the root come from parent even though the inflater does not attach it.
    // addView below does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_news_common_first_paragraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsCommonFirstParagraphBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup so that, after a break, it still holds the ID that was not
    // found; lookups run in field order and stop at the first gap.
    missingId: {
      id = R.id.cv_history_today_time;
      MaterialCardView cvHistoryTodayTime = ViewBindings.findChildViewById(rootView, id);
      if (cvHistoryTodayTime == null) {
        break missingId;
      }

      id = R.id.tv_history_today_time;
      TextView tvHistoryTodayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTodayTime == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.source_icon;
      ImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.source_name;
      TextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      id = R.id.action_follow;
      TextView actionFollow = ViewBindings.findChildViewById(rootView, id);
      if (actionFollow == null) {
        break missingId;
      }

      id = R.id.new_time;
      TextView newTime = ViewBindings.findChildViewById(rootView, id);
      if (newTime == null) {
        break missingId;
      }

      id = R.id.ai_summary;
      LinearLayout aiSummary = ViewBindings.findChildViewById(rootView, id);
      if (aiSummary == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.ai_feedback;
      TextView aiFeedback = ViewBindings.findChildViewById(rootView, id);
      if (aiFeedback == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, matching getRoot's return
      // type.
      return new ItemNewsCommonFirstParagraphBinding((ConstraintLayout) rootView, cvHistoryTodayTime, tvHistoryTodayTime, newsTitle, sourceIcon, sourceName, actionFollow, newTime, aiSummary, summary, privacy, aiFeedback, layoutAd);
    }
    // Example: if privacy is absent, the ten views before it are found and id is left at
    // R.id.privacy. ai_feedback and layout_ad are never searched, and the message ends with
    // privacy's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
