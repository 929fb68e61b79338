/*
 * Binds the dialog_community_guidelines layout: a ConstraintLayout with a CardView close action
 * and three AppCompatTextViews for agree, content and view-all. inflate creates the view tree, and
 * bind checks the four children by id in order. bind either builds the binding or throws a
 * NullPointerException naming the first absent id. The constructor is public, so callers may also
 * assemble a binding from existing views without those checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class CommunityGuidelinesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The close control is typed as a CardView, so the layout must declare one under action_close or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView actionClose;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvViewAll;

  public CommunityGuidelinesBinding(@NonNull ConstraintLayout rootView, @NonNull CardView actionClose, @NonNull AppCompatTextView tvAgree, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvViewAll) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityGuidelinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so inflate returns the dialog root for bind. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_community_guidelines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityGuidelinesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is action_close, tv_agree, tv_content, tv_view_all. When several views are
    // missing, only the first in that order is reported.
    missingId: {
      id = R.id.action_close;
      CardView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      AppCompatTextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new CommunityGuidelinesBinding((ConstraintLayout) rootView, actionClose, tvAgree, tvContent, tvViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
