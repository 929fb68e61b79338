/*
 * Maps the activity_news_notification_settings layout onto seven typed fields under a LinearLayout
 * root: three TextViews, two ImageViews and two SwitchCompat controls. Callers obtain it from
 * inflate, which builds and optionally attaches the tree, or from bind on an existing tree; either
 * way bind checks every id and returns a complete binding or throws before any object is made.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityNewsNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final TextView tempText;

  /**
   * switchSound and switchDnd are filled only if views with ids switch_sound and switch_dnd exist
   * and are SwitchCompat or a subclass.
   */
  @NonNull
  public final SwitchCompat switchSound;

  @NonNull
  public final SwitchCompat switchDnd;

  private ActivityNewsNotificationSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull ImageView coverImage, @NonNull TextView locationText, @NonNull ImageView weatherIcon, @NonNull TextView tempText, @NonNull SwitchCompat switchSound, @NonNull SwitchCompat switchDnd) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.locationText = locationText;
    this.weatherIcon = weatherIcon;
    this.tempText = tempText;
    this.switchSound = switchSound;
    this.switchDnd = switchDnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root stands alone until the
    // caller adds it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsNotificationSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Seven lookups run in the order title_text, cover_image, location_text, weather_icon,
    // temp_text, switch_sound, switch_dnd; each reassigns id first, so a break leaves id on the
    // one that failed. E.g. with all present but switch_dnd, six lookups succeed and the message
    // names switch_dnd.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.temp_text;
      TextView tempText = ViewBindings.findChildViewById(rootView, id);
      if (tempText == null) {
        break missingId;
      }

      id = R.id.switch_sound;
      SwitchCompat switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      id = R.id.switch_dnd;
      SwitchCompat switchDnd = ViewBindings.findChildViewById(rootView, id);
      if (switchDnd == null) {
        break missingId;
      }

      // The cast to LinearLayout is only reached after all seven children were found, and throws
      // ClassCastException for a root of another type.
      return new ActivityNewsNotificationSettingsBinding((LinearLayout) rootView, titleText, coverImage, locationText, weatherIcon, tempText, switchSound, switchDnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
