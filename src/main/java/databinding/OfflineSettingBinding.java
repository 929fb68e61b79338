/*
 * Binds the offline_setting layout: a LinearLayout root with two switches, a radio group, and a
 * bottom FrameLayout area with a download button. inflate builds the tree from the layout and
 * always finishes in bind. bind checks the five children in a fixed order and returns a holder
 * only when all exist. The first missing one stops binding with a NullPointerException carrying
 * its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;

public final class OfflineSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch swWifi;

  @NonNull
  public final Switch swRead;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final FrameLayout viewBottom;

  @NonNull
  public final TextView btnDownload;

  private OfflineSettingBinding(@NonNull LinearLayout rootView, @NonNull Switch swWifi, @NonNull Switch swRead, @NonNull RadioGroup radioGroup, @NonNull FrameLayout viewBottom, @NonNull TextView btnDownload) {
    this.rootView = rootView;
    this.swWifi = swWifi;
    this.swRead = swRead;
    this.radioGroup = radioGroup;
    this.viewBottom = viewBottom;
    this.btnDownload = btnDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that the root of the layout itself comes back, then attaches it manually
   * if asked. A null parent is allowed only while attachToParent is false, since addView is called
   * on parent.
   */
  @NonNull
  public static OfflineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offline_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The five lookups run in field order. If sw_read and btn_download are both missing, sw_wifi
    // is found, the next step breaks with id set to R.id.sw_read, and btn_download is never
    // searched for.
    missingId: {
      id = R.id.sw_wifi;
      Switch swWifi = ViewBindings.findChildViewById(rootView, id);
      if (swWifi == null) {
        break missingId;
      }

      id = R.id.sw_read;
      Switch swRead = ViewBindings.findChildViewById(rootView, id);
      if (swRead == null) {
        break missingId;
      }

      id = R.id.radio_group;
      // The radio group is bound as a whole. Its individual buttons get no fields here and must be
      // reached through radioGroup.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      FrameLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.btn_download;
      TextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // All five children are non-null here. The cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new OfflineSettingBinding((LinearLayout) rootView, swWifi, swRead, radioGroup, viewBottom, btnDownload);
    }
    // Reached only through a break. id still holds the failed lookup's id, which is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
