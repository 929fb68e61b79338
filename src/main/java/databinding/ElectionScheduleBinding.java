/*
 * Binds the election_schedule layout: a LinearLayout root, the btnAlarm TextView and two
 * CardViews. The inflate overloads inflate without attaching, attach if asked, and call bind. Bind
 * resolves the three ids in order and throws for the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ElectionScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAlarm;

  @NonNull
  public final CardView card;

  @NonNull
  public final CardView cardAlt;

  /**
   * Private; its only caller is bind, once all three lookups have succeeded.
   */
  private ElectionScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAlarm,
      @NonNull CardView card,
      @NonNull CardView cardAlt) {
    this.rootView = rootView;
    this.btnAlarm = btnAlarm;
    this.card = card;
    this.cardAlt = cardAlt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElectionScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElectionScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.election_schedule, parent, false);
    // A true flag needs a non-null parent, since addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElectionScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_alarm;
      TextView btnAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarm == null) {
        break missingId;
      }

      // card and card_alt are separate ids and both must be present; a layout with only card_alt
      // fails bind with the card name, and one with only card fails with the card_alt name.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_alt;
      CardView cardAlt = ViewBindings.findChildViewById(rootView, id);
      if (cardAlt == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new ElectionScheduleBinding((LinearLayout) rootView, btnAlarm, card, cardAlt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
