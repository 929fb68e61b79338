/*
 * Binds the layout_base_toolbar layout: a LinearLayout root holding a FrameLayout, a
 * RelativeLayout, five ImageViews and four TextViews. Both inflate overloads return bind of the
 * new root, and bind can also wrap a toolbar that is already part of another view tree. bind
 * resolves all eleven ids in declaration order and throws NullPointerException for the first
 * missing one, so every id must stay in the layout for bind to succeed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutBaseToolbarBinding implements ViewBinding {
  /**
   * Returned by getRoot. The toolbar and toolbarLayout fields are children found under this root,
   * not the root itself, because the lookups search only below the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final ImageView actionLeftMainMenu;

  @NonNull
  public final ImageView actionRightMainMenu;

  @NonNull
  public final ImageView actionRightViceMenu;

  @NonNull
  public final ImageView actionRightViceMenu2;

  @NonNull
  public final TextView actionRightTextMenu;

  @NonNull
  public final TextView actionSave;

  @NonNull
  public final TextView bgTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final FrameLayout toolbarLayout;

  /**
   * Takes the eleven views besides the root in the same order bind finds them; the constructor is
   * private, so bind is the only way to build a binding.
   */
  private LayoutBaseToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionBack,
      @NonNull ImageView actionLeftMainMenu,
      @NonNull ImageView actionRightMainMenu,
      @NonNull ImageView actionRightViceMenu,
      @NonNull ImageView actionRightViceMenu2,
      @NonNull TextView actionRightTextMenu,
      @NonNull TextView actionSave,
      @NonNull TextView bgTitle,
      @NonNull TextView title,
      @NonNull RelativeLayout toolbar,
      @NonNull FrameLayout toolbarLayout) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionLeftMainMenu = actionLeftMainMenu;
    this.actionRightMainMenu = actionRightMainMenu;
    this.actionRightViceMenu = actionRightViceMenu;
    this.actionRightViceMenu2 = actionRightViceMenu2;
    this.actionRightTextMenu = actionRightTextMenu;
    this.actionSave = actionSave;
    this.bgTitle = bgTitle;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_base_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup, so after a break it names the failing view. For
    // example, if action_save is absent, the lookups for bg_title, title, toolbar and
    // toolbar_layout never run, and the message names action_save.
    missingId: {
      id = R.id.action_back;
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_left_main_menu;
      ImageView actionLeftMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionLeftMainMenu == null) {
        break missingId;
      }

      id = R.id.action_right_main_menu;
      ImageView actionRightMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionRightMainMenu == null) {
        break missingId;
      }

      id = R.id.action_right_vice_menu;
      ImageView actionRightViceMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionRightViceMenu == null) {
        break missingId;
      }

      // action_right_vice_menu2 is a separate id from action_right_vice_menu, and both must be
      // present.
      id = R.id.action_right_vice_menu2;
      ImageView actionRightViceMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (actionRightViceMenu2 == null) {
        break missingId;
      }

      id = R.id.action_right_text_menu;
      TextView actionRightTextMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionRightTextMenu == null) {
        break missingId;
      }

      id = R.id.action_save;
      TextView actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.bg_title;
      TextView bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The arguments follow the constructor order; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new LayoutBaseToolbarBinding((LinearLayout) rootView, actionBack, actionLeftMainMenu, actionRightMainMenu, actionRightViceMenu, actionRightViceMenu2, actionRightTextMenu, actionSave, bgTitle, title, toolbar, toolbarLayout);
    }
    // getResourceName gives the package:type/entry name used in the message, so the error shows a
    // layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
