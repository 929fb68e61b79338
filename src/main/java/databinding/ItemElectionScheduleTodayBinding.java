/*
 * Holds the LinearLayout root of an inflated row together with its two MaterialCardView children,
 * found by id once in bind and kept in final fields. inflate creates the tree and forwards its
 * root to bind. bind checks today_card before next_card and throws a NullPointerException naming
 * the first id it does not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemElectionScheduleTodayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView todayCard;

  @NonNull
  public final MaterialCardView nextCard;

  private ItemElectionScheduleTodayBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView todayCard, @NonNull MaterialCardView nextCard) {
    this.rootView = rootView;
    this.todayCard = todayCard;
    this.nextCard = nextCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElectionScheduleTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElectionScheduleTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the value passed to bind is the inflated row and not
    // the parent.
    View root = inflater.inflate(R.layout.item_election_schedule_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElectionScheduleTodayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each search, so the exception below reports the exact missing view.
    // If today_card exists but next_card does not, the message ends in next_card.
    missingId: {
      id = R.id.today_card;
      // The generic lookup is assigned straight to MaterialCardView, so a view with this id of
      // another class fails with ClassCastException rather than a null.
      MaterialCardView todayCard = ViewBindings.findChildViewById(rootView, id);
      if (todayCard == null) {
        break missingId;
      }

      id = R.id.next_card;
      MaterialCardView nextCard = ViewBindings.findChildViewById(rootView, id);
      if (nextCard == null) {
        break missingId;
      }

      return new ItemElectionScheduleTodayBinding((LinearLayout) rootView, todayCard, nextCard);
    }
    // getResourceName returns the full package:type/entry form, so the message carries
    // id/next_card or id/today_card with its package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
