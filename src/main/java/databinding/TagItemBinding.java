/*
 * Gives typed access to four named views of the tag_item layout under its LinearLayout root: the
 * tag_name text, the action_follow frame, the card_follow CardView and the iv_follow image.
 * inflate produces the tree, and bind looks up the four views in that order, stopping at the first
 * one that is missing. Only when all four are found does it construct the binding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;

public final class TagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tagName;

  @NonNull
  public final FrameLayout actionFollow;

  @NonNull
  public final CardView cardFollow;

  @NonNull
  public final ImageView ivFollow;

  /**
   * Private: instances come only from bind, so every field holds a view that was found in the
   * tree.
   */
  private TagItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tagName, @NonNull FrameLayout actionFollow, @NonNull CardView cardFollow, @NonNull ImageView ivFollow) {
    this.rootView = rootView;
    this.tagName = tagName;
    this.actionFollow = actionFollow;
    this.cardFollow = cardFollow;
    this.ivFollow = ivFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id still set to that view, and later views are not
    // searched. So a layout lacking both card_follow and iv_follow reports card_follow, the
    // earlier of the two.
    missingId: {
      id = R.id.tag_name;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.action_follow;
      FrameLayout actionFollow = ViewBindings.findChildViewById(rootView, id);
      if (actionFollow == null) {
        break missingId;
      }

      id = R.id.card_follow;
      CardView cardFollow = ViewBindings.findChildViewById(rootView, id);
      if (cardFollow == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, after all four lookups have passed.
      return new TagItemBinding((LinearLayout) rootView, tagName, actionFollow, cardFollow, ivFollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
