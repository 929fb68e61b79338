/*
 * Binds the comment_secondary layout, a ConstraintLayout comment row with the same avatar, name,
 * time, content, spacer and menu views as the main comment row, but with no reply count and no
 * container alias. inflate produces the view tree and bind resolves seven children by id. A
 * binding is returned only when every one of them exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class CommentSecondaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameAsAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView content;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final ImageView commentMenu;

  private CommentSecondaryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar, @NonNull TextView nameAsAvatar, @NonNull TextView userName, @NonNull TextView createTime, @NonNull TextView content, @NonNull Space spaceBottom, @NonNull ImageView commentMenu) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameAsAvatar = nameAsAvatar;
    this.userName = userName;
    this.createTime = createTime;
    this.content = content;
    this.spaceBottom = spaceBottom;
    this.commentMenu = commentMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row, which bind requires. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.comment_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentSecondaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so the statement after the block always sees the id
    // that failed. For instance, a missing space_bottom yields the message prefix followed by its
    // full resource name.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name_as_avatar;
      TextView nameAsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (nameAsAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      // comment_menu is the last check; getting past it means all seven views were found.
      id = R.id.comment_menu;
      ImageView commentMenu = ViewBindings.findChildViewById(rootView, id);
      if (commentMenu == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout and throws ClassCastException if the layout's top
      // view is another type.
      return new CommentSecondaryBinding((ConstraintLayout) rootView, avatar, nameAsAvatar, userName, createTime, content, spaceBottom, commentMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
