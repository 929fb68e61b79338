/*
 * Binds the permission manager screen. inflate turns the activity_permission_manager layout into a
 * view tree, and bind finds seven required child views by id. The private constructor stores those
 * views in final fields beside the LinearLayout root. Callers either go inflate, then bind, then
 * the constructor, or call bind directly on a view tree inflated elsewhere, and getRoot hands back
 * the root. A missing child ends bind with a NullPointerException naming the first absent id, so a
 * returned binding has every field filled.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import com.telrenia.android.localnews.widget.PermissionSwitch;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityPermissionManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PermissionSwitch permissionNotification;

  /**
   * Unlike the other six switches, which are PermissionSwitch, this field is a plain SwitchCompat,
   * so code that handles all switches through PermissionSwitch must treat it separately.
   */
  @NonNull
  public final SwitchCompat permissionFullScreenNotice;

  @NonNull
  public final PermissionSwitch permissionLocation;

  @NonNull
  public final PermissionSwitch permissionAutoStart;

  @NonNull
  public final PermissionSwitch permissionAlarm;

  @NonNull
  public final PermissionSwitch permissionCalendar;

  @NonNull
  public final PermissionSwitch permissionAlbums;

  /**
   * Only reachable through bind, which passes a value for every parameter only after checking each
   * lookup against null.
   */
  private ActivityPermissionManagerBinding(@NonNull LinearLayout rootView, @NonNull PermissionSwitch permissionNotification, @NonNull SwitchCompat permissionFullScreenNotice, @NonNull PermissionSwitch permissionLocation, @NonNull PermissionSwitch permissionAutoStart, @NonNull PermissionSwitch permissionAlarm, @NonNull PermissionSwitch permissionCalendar, @NonNull PermissionSwitch permissionAlbums) {
    this.rootView = rootView;
    this.permissionNotification = permissionNotification;
    this.permissionFullScreenNotice = permissionFullScreenNotice;
    this.permissionLocation = permissionLocation;
    this.permissionAutoStart = permissionAutoStart;
    this.permissionAlarm = permissionAlarm;
    this.permissionCalendar = permissionCalendar;
    this.permissionAlbums = permissionAlbums;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the new tree is not added to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout params for the root from it. Attaching is
    // always false here, so the call returns the layout's own root rather than the parent, and
    // adding it is done separately below.
    View root = inflater.inflate(R.layout.activity_permission_manager, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding that view's id, which
    // the code after the block turns into the message; reaching the return means all seven lookups
    // succeeded.
    missingId: {
      id = R.id.permission_notification;
      PermissionSwitch permissionNotification = ViewBindings.findChildViewById(rootView, id);
      if (permissionNotification == null) {
        break missingId;
      }

      id = R.id.permission_full_screen_notice;
      SwitchCompat permissionFullScreenNotice = ViewBindings.findChildViewById(rootView, id);
      if (permissionFullScreenNotice == null) {
        break missingId;
      }

      id = R.id.permission_location;
      PermissionSwitch permissionLocation = ViewBindings.findChildViewById(rootView, id);
      if (permissionLocation == null) {
        break missingId;
      }

      id = R.id.permission_auto_start;
      PermissionSwitch permissionAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (permissionAutoStart == null) {
        break missingId;
      }

      id = R.id.permission_alarm;
      PermissionSwitch permissionAlarm = ViewBindings.findChildViewById(rootView, id);
      if (permissionAlarm == null) {
        break missingId;
      }

      id = R.id.permission_calendar;
      PermissionSwitch permissionCalendar = ViewBindings.findChildViewById(rootView, id);
      if (permissionCalendar == null) {
        break missingId;
      }

      id = R.id.permission_albums;
      PermissionSwitch permissionAlbums = ViewBindings.findChildViewById(rootView, id);
      if (permissionAlbums == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a view of another type passed to bind
      // fails here with ClassCastException.
      return new ActivityPermissionManagerBinding((LinearLayout) rootView, permissionNotification, permissionFullScreenNotice, permissionLocation, permissionAutoStart, permissionAlarm, permissionCalendar, permissionAlbums);
    }
    // Example: if permission_notification and permission_full_screen_notice are found but
    // permission_location is not, id holds R.id.permission_location and the message ends with its
    // name in package:id/permission_location form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
