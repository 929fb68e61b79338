/*
 * Binds the recommend_media layout: a LinearLayout root with an icon, a name label and a follow
 * label. inflate creates the tree and hands its root to bind, and bind finds the three children by
 * ID in the order icon, name, follow. The binding is built only when all three exist. A missing
 * child stops the search at once and raises a NullPointerException whose message names that
 * child's resource.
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

public final class RecommendMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sourceIcon;

  @NonNull
  public final TextView sourceName;

  @NonNull
  public final TextView actionFollow;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private RecommendMediaBinding(@NonNull LinearLayout rootView, @NonNull ImageView sourceIcon, @NonNull TextView sourceName, @NonNull TextView actionFollow) {
    this.rootView = rootView;
    this.sourceIcon = sourceIcon;
    this.sourceName = sourceName;
    this.actionFollow = actionFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the view is created detached and its root's layout attributes have no parent
   * to become layout params.
   */
  @NonNull
  public static RecommendMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root itself is returned; the manual addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recommend_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the lookup in progress, so the first missing view is the one named: with
    // source_name and action_follow both absent, the message names source_name and action_follow
    // is never looked up.
    missingId: {
      id = R.id.source_icon;
      ImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.source_name;
      TextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      id = R.id.action_follow;
      TextView actionFollow = ViewBindings.findChildViewById(rootView, id);
      if (actionFollow == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RecommendMediaBinding((LinearLayout) rootView, sourceIcon, sourceName, actionFollow);
    }
    // Converts the int ID into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
