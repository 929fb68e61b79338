/*
 * Collects the eight child views of the item_settings_menu layout under a ConstraintLayout root: a
 * badge, an icon container and icon, a title, a right image and right text, a switch and an
 * underline view. inflate creates the root unattached, adds it to the parent if asked, and calls
 * bind. bind checks all eight IDs in field order and throws a NullPointerException naming the
 * first one it cannot find. The public constructor builds a binding from views the caller already
 * holds and skips those checks. Every field is final, so a binding keeps the same views for its
 * lifetime.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemSettingsMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View, so any view type with R.id.badge is accepted.
   */
  @NonNull
  public final View badge;

  /**
   * Found from rootView by its own ID, like every other field, not through a parent field.
   */
  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final TextView menuTitle;

  @NonNull
  public final AppCompatImageView right;

  @NonNull
  public final TextView rightText;

  /**
   * Typed as SwitchCompat, so the view with this ID must be of that class or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final View underLine;

  /**
   * Public and unchecked: unlike bind, it accepts the nine views without null checks.
   */
  public ItemSettingsMenuBinding(@NonNull ConstraintLayout rootView, @NonNull View badge, @NonNull LinearLayout llIcon, @NonNull AppCompatImageView menuIcon, @NonNull TextView menuTitle, @NonNull AppCompatImageView right, @NonNull TextView rightText, @NonNull SwitchCompat switchCompat, @NonNull View underLine) {
    this.rootView = rootView;
    this.badge = badge;
    this.llIcon = llIcon;
    this.menuIcon = menuIcon;
    this.menuTitle = menuTitle;
    this.right = right;
    this.rightText = rightText;
    this.switchCompat = switchCompat;
    this.underLine = underLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the result is the ConstraintLayout item and not the parent.
    View root = inflater.inflate(R.layout.item_settings_menu, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first miss. If both right and under_line are
    // absent, the break fires at right, the fifth check, and only R.id.right is reported.
    missingId: {
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.ll_icon;
      LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menu_title;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.right;
      AppCompatImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.switch_compat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.under_line;
      View underLine = ViewBindings.findChildViewById(rootView, id);
      if (underLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemSettingsMenuBinding((ConstraintLayout) rootView, badge, llIcon, menuIcon, menuTitle, right, rightText, switchCompat, underLine);
    }
    // Runs only after a break, turning the int in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
