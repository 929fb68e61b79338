/*
 * Gives typed access to the seventeen child views of the view_like_share_detail layout. The
 * inflate overloads turn the layout into a view tree and pass its root to bind. bind looks the
 * children up one by one in a fixed order, stops at the first id with no matching view and throws
 * with that id's resource name. Only when every lookup succeeds does it build the binding. After
 * that, each field is non-null and refers to a view inside the tree that getRoot returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class ActionLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actionLike;

  @NonNull
  public final ImageView icLike;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final FrameLayout actionComment;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final FrameLayout actionShare;

  @NonNull
  public final ImageView icShare;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView actionWrite;

  @NonNull
  public final LinearLayout godComments;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView textAvatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView hotComment;

  /**
   * Declared as plain View, so the lookup in bind accepts whatever view type the layout uses under
   * action_line.
   */
  @NonNull
  public final View actionLine;

  /**
   * Private, so bind is the only place a binding is built. actionLine comes second here, although
   * it is stored last and looked up last; the call in bind passes arguments in exactly this order,
   * so the two must be changed together.
   */
  private ActionLineBinding(@NonNull LinearLayout rootView, @NonNull View actionLine, @NonNull FrameLayout actionLike, @NonNull ImageView icLike, @NonNull TextView tvLike, @NonNull FrameLayout actionComment, @NonNull TextView tvComment, @NonNull FrameLayout actionShare, @NonNull ImageView icShare, @NonNull TextView tvShare, @NonNull TextView actionWrite, @NonNull LinearLayout godComments, @NonNull LinearLayout commentLayout, @NonNull ImageView avatar, @NonNull TextView textAvatar, @NonNull TextView name, @NonNull TextView time, @NonNull TextView hotComment) {
    this.rootView = rootView;
    this.actionLike = actionLike;
    this.icLike = icLike;
    this.tvLike = tvLike;
    this.actionComment = actionComment;
    this.tvComment = tvComment;
    this.actionShare = actionShare;
    this.icShare = icShare;
    this.tvShare = tvShare;
    this.actionWrite = actionWrite;
    this.godComments = godComments;
    this.commentLayout = commentLayout;
    this.avatar = avatar;
    this.textAvatar = textAvatar;
    this.name = name;
    this.time = time;
    this.hotComment = hotComment;
    this.actionLine = actionLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is left detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout's root rather
    // than the parent, and that root is what bind must receive.
    View root = inflater.inflate(R.layout.view_like_share_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionLineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup writes id before it searches, so leaving the block through any break keeps the
    // id of the view that was not found.
    missingId: {
      id = R.id.action_like;
      FrameLayout actionLike = ViewBindings.findChildViewById(rootView, id);
      if (actionLike == null) {
        break missingId;
      }

      id = R.id.ic_like;
      ImageView icLike = ViewBindings.findChildViewById(rootView, id);
      if (icLike == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.action_comment;
      FrameLayout actionComment = ViewBindings.findChildViewById(rootView, id);
      if (actionComment == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.action_share;
      FrameLayout actionShare = ViewBindings.findChildViewById(rootView, id);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.ic_share;
      ImageView icShare = ViewBindings.findChildViewById(rootView, id);
      if (icShare == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.action_write;
      TextView actionWrite = ViewBindings.findChildViewById(rootView, id);
      if (actionWrite == null) {
        break missingId;
      }

      // The lookup order here decides which id is reported when several views are absent: the
      // earliest missing one in this sequence wins.
      id = R.id.god_comments;
      LinearLayout godComments = ViewBindings.findChildViewById(rootView, id);
      if (godComments == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.text_avatar;
      TextView textAvatar = ViewBindings.findChildViewById(rootView, id);
      if (textAvatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.hot_comment;
      TextView hotComment = ViewBindings.findChildViewById(rootView, id);
      if (hotComment == null) {
        break missingId;
      }

      // Checked last, so if both action_like and action_line are absent, the message names
      // action_like.
      id = R.id.action_line;
      View actionLine = ViewBindings.findChildViewById(rootView, id);
      if (actionLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout; the
      // arguments follow the constructor's order, with actionLine second.
      return new ActionLineBinding((LinearLayout) rootView, actionLine, actionLike, icLike, tvLike, actionComment, tvComment, actionShare, icShare, tvShare, actionWrite, godComments, commentLayout, avatar, textAvatar, name, time, hotComment);
    }
    // Reached only through a break, so id names the missing view; getResourceName turns it into
    // the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
