/*
 * Binds the dialog_favor_news_menu layout to a holder with a LinearLayout rateLayout and the share
 * and delete menu labels under a LinearLayout root. inflate produces the tree and bind looks up
 * the three children in that order. It builds the holder only when all three are present;
 * otherwise it throws, naming the first missing id. Callers attach click handling to menuShare and
 * menuDelete through the final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogFavorNewsMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rateLayout;

  @NonNull
  public final TextView menuShare;

  @NonNull
  public final TextView menuDelete;

  /**
   * Private; instances exist only after bind has found every view.
   */
  private DialogFavorNewsMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rateLayout, @NonNull TextView menuShare, @NonNull TextView menuDelete) {
    this.rootView = rootView;
    this.rateLayout = rateLayout;
    this.menuShare = menuShare;
    this.menuDelete = menuDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFavorNewsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFavorNewsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent, but attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.dialog_favor_news_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFavorNewsMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The order rate_layout, menu_share, menu_delete decides which id is reported if several are
      // missing.
      id = R.id.rate_layout;
      LinearLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.menu_share;
      TextView menuShare = ViewBindings.findChildViewById(rootView, id);
      if (menuShare == null) {
        break missingId;
      }

      id = R.id.menu_delete;
      TextView menuDelete = ViewBindings.findChildViewById(rootView, id);
      if (menuDelete == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new DialogFavorNewsMenuBinding((LinearLayout) rootView, rateLayout, menuShare, menuDelete);
    }
    // Runs only after a break, turning the failed id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
