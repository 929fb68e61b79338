/*
 * Binds the activity_notice_setting layout, a LinearLayout root holding five MenuItemView widgets
 * from the app's widget package, to one final field per widget. inflate produces the tree and
 * calls bind; bind resolves the five ids in field order and is the sole caller of the private
 * constructor, so a returned binding never holds a null field.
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
import com.telrenia.android.localnews.br.R;
import com.telrenia.android.localnews.widget.MenuItemView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityNoticeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All five fields share the MenuItemView type, so two ids swapped in the layout would still bind
   * without error; only the id, not the position, decides which field gets which view.
   */
  @NonNull
  public final MenuItemView menuPushLike;

  @NonNull
  public final MenuItemView menuPushReply;

  @NonNull
  public final MenuItemView menuPushRefer;

  @NonNull
  public final MenuItemView menuPushCommentNotice;

  @NonNull
  public final MenuItemView menuPushLikeContentNotice;

  private ActivityNoticeSettingBinding(@NonNull LinearLayout rootView, @NonNull MenuItemView menuPushLike, @NonNull MenuItemView menuPushReply, @NonNull MenuItemView menuPushRefer, @NonNull MenuItemView menuPushCommentNotice, @NonNull MenuItemView menuPushLikeContentNotice) {
    this.rootView = rootView;
    this.menuPushLike = menuPushLike;
    this.menuPushReply = menuPushReply;
    this.menuPushRefer = menuPushRefer;
    this.menuPushCommentNotice = menuPushCommentNotice;
    this.menuPushLikeContentNotice = menuPushLikeContentNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for LayoutParams during inflation and attaches afterwards, which keeps the
    // return value the inflated root; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_notice_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any of the five lookups returning null ends the block with id set to that view's id; with
    // menu_push_reply missing, for example, menu_push_refer and the two after it are never
    // searched.
    missingId: {
      id = R.id.menu_push_like;
      MenuItemView menuPushLike = ViewBindings.findChildViewById(rootView, id);
      if (menuPushLike == null) {
        break missingId;
      }

      id = R.id.menu_push_reply;
      MenuItemView menuPushReply = ViewBindings.findChildViewById(rootView, id);
      if (menuPushReply == null) {
        break missingId;
      }

      id = R.id.menu_push_refer;
      MenuItemView menuPushRefer = ViewBindings.findChildViewById(rootView, id);
      if (menuPushRefer == null) {
        break missingId;
      }

      id = R.id.menu_push_comment_notice;
      MenuItemView menuPushCommentNotice = ViewBindings.findChildViewById(rootView, id);
      if (menuPushCommentNotice == null) {
        break missingId;
      }

      id = R.id.menu_push_like_content_notice;
      MenuItemView menuPushLikeContentNotice = ViewBindings.findChildViewById(rootView, id);
      if (menuPushLikeContentNotice == null) {
        break missingId;
      }

      return new ActivityNoticeSettingBinding((LinearLayout) rootView, menuPushLike, menuPushReply, menuPushRefer, menuPushCommentNotice, menuPushLikeContentNotice);
    }
    // Only reached via break; converts the numeric id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
