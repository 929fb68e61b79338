/*
 * Binds the media_item layout, a LinearLayout with an icon image view and two text views, all
 * exposed as fields. Both inflate overloads inflate the layout and pass its root to bind. bind
 * requires all three children by ID and throws a NullPointerException naming the first one it
 * cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;

public final class MediaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the two TextView fields are set only through bind, which refuses to build a binding
   * unless all three views were found.
   */
  @NonNull
  public final ImageView ivMediaIcon;

  @NonNull
  public final TextView tvMedia;

  @NonNull
  public final TextView tvFollow;

  /**
   * Private, so bind is the single place where instances are created and the only one that checks
   * the views exist.
   */
  private MediaItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMediaIcon, @NonNull TextView tvMedia, @NonNull TextView tvFollow) {
    this.rootView = rootView;
    this.ivMediaIcon = ivMediaIcon;
    this.tvMedia = tvMedia;
    this.tvFollow = tvFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always false at inflation, so the parent only provides layout params. The root is
   * added afterwards when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go icon, media text, follow text. With tv_media missing, the icon is found, the
    // second check breaks with id at tv_media, and tv_follow is never searched.
    missingId: {
      id = R.id.iv_media_icon;
      ImageView ivMediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaIcon == null) {
        break missingId;
      }

      id = R.id.tv_media;
      TextView tvMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvMedia == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new MediaItemBinding((LinearLayout) rootView, ivMediaIcon, tvMedia, tvFollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
