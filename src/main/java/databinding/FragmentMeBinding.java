/*
 * Holds typed references to the thirty required views of the fragment_me layout. These are a
 * header with icons, counters and labels; three counter containers; seventeen menu rows of the
 * app's MenuItemView type; a NestedScrollView; and a Lottie animation view. inflate builds the
 * view tree from the layout and hands it to bind. bind looks up each view by id in a fixed order
 * and either returns a fully filled binding or throws for the first view it cannot find. All
 * fields are final and non-null, so they can be used straight away without null checks after any
 * successful inflate or bind.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.br.R;
import com.telrenia.android.localnews.widget.MenuItemView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The image, text and container fields from here to loginLabel are looked up first, before any
   * menu row.
   */
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView favorNum;

  @NonNull
  public final TextView followNum;

  @NonNull
  public final ImageView ivEditNickName;

  /**
   * layoutFavor, layoutFollow and layoutRead are stored as LinearLayout containers. They are
   * separate from the favorNum, followNum and readCount texts, which are found by their own ids.
   */
  @NonNull
  public final LinearLayout layoutFavor;

  @NonNull
  public final LinearLayout layoutFollow;

  @NonNull
  public final LinearLayout layoutRead;

  @NonNull
  public final TextView loginLabel;

  /**
   * The seventeen MenuItemView fields come from the app's own widget package. bind needs each of
   * them to exist in the layout with exactly this type, or the binding cannot be created.
   */
  @NonNull
  public final MenuItemView menuAbout;

  @NonNull
  public final MenuItemView menuBrowser;

  @NonNull
  public final MenuItemView menuClearCache;

  @NonNull
  public final MenuItemView menuContact;

  @NonNull
  public final MenuItemView menuDayNight;

  @NonNull
  public final MenuItemView menuFind;

  @NonNull
  public final MenuItemView menuLocation;

  @NonNull
  public final MenuItemView menuLogout;

  @NonNull
  public final MenuItemView menuMyContent;

  @NonNull
  public final MenuItemView menuNotificationSettings;

  @NonNull
  public final MenuItemView menuNotify;

  @NonNull
  public final MenuItemView menuOfflineNews;

  @NonNull
  public final MenuItemView menuPermission;

  @NonNull
  public final MenuItemView menuPreference;

  @NonNull
  public final MenuItemView menuTopics;

  @NonNull
  public final MenuItemView menuUpdate;

  @NonNull
  public final MenuItemView menuWidget;

  @NonNull
  public final TextView readCount;

  /**
   * Typed as the AndroidX NestedScrollView. It is stored like any other view; bind does not check
   * which views sit inside it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * thirdType is an ImageView found by the id third_type. This class does nothing with it beyond
   * storing it.
   */
  @NonNull
  public final ImageView thirdType;

  @NonNull
  public final TextView tvJoinTime;

  /**
   * A LottieAnimationView from the Lottie library. It is the last view bind looks for.
   */
  @NonNull
  public final LottieAnimationView vipLottie;

  /**
   * Private and filled only from bind. It takes the root plus thirty views in the same order as
   * the fields, and the argument order must match the call at the end of bind.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appIcon,
      @NonNull TextView favorNum,
      @NonNull TextView followNum,
      @NonNull ImageView ivEditNickName,
      @NonNull LinearLayout layoutFavor,
      @NonNull LinearLayout layoutFollow,
      @NonNull LinearLayout layoutRead,
      @NonNull TextView loginLabel,
      @NonNull MenuItemView menuAbout,
      @NonNull MenuItemView menuBrowser,
      @NonNull MenuItemView menuClearCache,
      @NonNull MenuItemView menuContact,
      @NonNull MenuItemView menuDayNight,
      @NonNull MenuItemView menuFind,
      @NonNull MenuItemView menuLocation,
      @NonNull MenuItemView menuLogout,
      @NonNull MenuItemView menuMyContent,
      @NonNull MenuItemView menuNotificationSettings,
      @NonNull MenuItemView menuNotify,
      @NonNull MenuItemView menuOfflineNews,
      @NonNull MenuItemView menuPermission,
      @NonNull MenuItemView menuPreference,
      @NonNull MenuItemView menuTopics,
      @NonNull MenuItemView menuUpdate,
      @NonNull MenuItemView menuWidget,
      @NonNull TextView readCount,
      @NonNull NestedScrollView scrollView,
      @NonNull ImageView thirdType,
      @NonNull TextView tvJoinTime,
      @NonNull LottieAnimationView vipLottie) {
    // Plain assignments; no view is checked or changed here, because bind has already checked
    // them.
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.favorNum = favorNum;
    this.followNum = followNum;
    this.ivEditNickName = ivEditNickName;
    this.layoutFavor = layoutFavor;
    this.layoutFollow = layoutFollow;
    this.layoutRead = layoutRead;
    this.loginLabel = loginLabel;
    this.menuAbout = menuAbout;
    this.menuBrowser = menuBrowser;
    this.menuClearCache = menuClearCache;
    this.menuContact = menuContact;
    this.menuDayNight = menuDayNight;
    this.menuFind = menuFind;
    this.menuLocation = menuLocation;
    this.menuLogout = menuLogout;
    this.menuMyContent = menuMyContent;
    this.menuNotificationSettings = menuNotificationSettings;
    this.menuNotify = menuNotify;
    this.menuOfflineNews = menuOfflineNews;
    this.menuPermission = menuPermission;
    this.menuPreference = menuPreference;
    this.menuTopics = menuTopics;
    this.menuUpdate = menuUpdate;
    this.menuWidget = menuWidget;
    this.readCount = readCount;
    this.scrollView = scrollView;
    this.thirdType = thirdType;
    this.tvJoinTime = tvJoinTime;
    this.vipLottie = vipLottie;
  }

  /**
   * Returns the LinearLayout that bind received and cast. It is the view to place on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. The inflater is always told not to attach, and
    // attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // The same lookups run whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id before searching. A null result breaks out of this labelled block
    // with id still holding the missing view's id, which the code after the block turns into the
    // error message.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.favor_num;
      TextView favorNum = ViewBindings.findChildViewById(rootView, id);
      if (favorNum == null) {
        break missingId;
      }

      id = R.id.follow_num;
      TextView followNum = ViewBindings.findChildViewById(rootView, id);
      if (followNum == null) {
        break missingId;
      }

      id = R.id.iv_edit_nick_name;
      ImageView ivEditNickName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditNickName == null) {
        break missingId;
      }

      id = R.id.layout_favor;
      LinearLayout layoutFavor = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavor == null) {
        break missingId;
      }

      id = R.id.layout_follow;
      LinearLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.layout_read;
      LinearLayout layoutRead = ViewBindings.findChildViewById(rootView, id);
      if (layoutRead == null) {
        break missingId;
      }

      id = R.id.login_label;
      TextView loginLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginLabel == null) {
        break missingId;
      }

      // The menu rows are checked in the alphabetical order of their id names, from menu_about to
      // menu_widget. If menu_contact and menu_topics were both missing, the break at menu_contact
      // would come first, and only menu_contact would be named.
      id = R.id.menu_about;
      MenuItemView menuAbout = ViewBindings.findChildViewById(rootView, id);
      if (menuAbout == null) {
        break missingId;
      }

      id = R.id.menu_browser;
      MenuItemView menuBrowser = ViewBindings.findChildViewById(rootView, id);
      if (menuBrowser == null) {
        break missingId;
      }

      id = R.id.menu_clear_cache;
      MenuItemView menuClearCache = ViewBindings.findChildViewById(rootView, id);
      if (menuClearCache == null) {
        break missingId;
      }

      id = R.id.menu_contact;
      MenuItemView menuContact = ViewBindings.findChildViewById(rootView, id);
      if (menuContact == null) {
        break missingId;
      }

      id = R.id.menu_day_night;
      MenuItemView menuDayNight = ViewBindings.findChildViewById(rootView, id);
      if (menuDayNight == null) {
        break missingId;
      }

      id = R.id.menu_find;
      MenuItemView menuFind = ViewBindings.findChildViewById(rootView, id);
      if (menuFind == null) {
        break missingId;
      }

      id = R.id.menu_location;
      MenuItemView menuLocation = ViewBindings.findChildViewById(rootView, id);
      if (menuLocation == null) {
        break missingId;
      }

      id = R.id.menu_logout;
      MenuItemView menuLogout = ViewBindings.findChildViewById(rootView, id);
      if (menuLogout == null) {
        break missingId;
      }

      id = R.id.menu_my_content;
      MenuItemView menuMyContent = ViewBindings.findChildViewById(rootView, id);
      if (menuMyContent == null) {
        break missingId;
      }

      id = R.id.menu_notification_settings;
      MenuItemView menuNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuNotificationSettings == null) {
        break missingId;
      }

      id = R.id.menu_notify;
      MenuItemView menuNotify = ViewBindings.findChildViewById(rootView, id);
      if (menuNotify == null) {
        break missingId;
      }

      id = R.id.menu_offline_news;
      MenuItemView menuOfflineNews = ViewBindings.findChildViewById(rootView, id);
      if (menuOfflineNews == null) {
        break missingId;
      }

      id = R.id.menu_permission;
      MenuItemView menuPermission = ViewBindings.findChildViewById(rootView, id);
      if (menuPermission == null) {
        break missingId;
      }

      id = R.id.menu_preference;
      MenuItemView menuPreference = ViewBindings.findChildViewById(rootView, id);
      if (menuPreference == null) {
        break missingId;
      }

      id = R.id.menu_topics;
      MenuItemView menuTopics = ViewBindings.findChildViewById(rootView, id);
      if (menuTopics == null) {
        break missingId;
      }

      id = R.id.menu_update;
      MenuItemView menuUpdate = ViewBindings.findChildViewById(rootView, id);
      if (menuUpdate == null) {
        break missingId;
      }

      id = R.id.menu_widget;
      MenuItemView menuWidget = ViewBindings.findChildViewById(rootView, id);
      if (menuWidget == null) {
        break missingId;
      }

      id = R.id.read_count;
      TextView readCount = ViewBindings.findChildViewById(rootView, id);
      if (readCount == null) {
        break missingId;
      }

      // The search runs over all views below the root at any depth, so views inside the scroll
      // view are found the same way as views outside it.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.third_type;
      ImageView thirdType = ViewBindings.findChildViewById(rootView, id);
      if (thirdType == null) {
        break missingId;
      }

      id = R.id.tv_join_time;
      TextView tvJoinTime = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinTime == null) {
        break missingId;
      }

      // If only this view is missing, all twenty-nine earlier lookups succeed first, and the
      // message names vip_lottie.
      id = R.id.vip_lottie;
      LottieAnimationView vipLottie = ViewBindings.findChildViewById(rootView, id);
      if (vipLottie == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded. The cast requires the layout's root to be
      // a LinearLayout, or it throws a ClassCastException.
      return new FragmentMeBinding((LinearLayout) rootView, appIcon, favorNum, followNum, ivEditNickName, layoutFavor, layoutFollow, layoutRead, loginLabel, menuAbout, menuBrowser, menuClearCache, menuContact, menuDayNight, menuFind, menuLocation, menuLogout, menuMyContent, menuNotificationSettings, menuNotify, menuOfflineNews, menuPermission, menuPreference, menuTopics, menuUpdate, menuWidget, readCount, scrollView, thirdType, tvJoinTime, vipLottie);
    }
    // Looks up the resource name of the saved id so the exception names the missing view instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
