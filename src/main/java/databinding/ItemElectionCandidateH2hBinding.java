/*
 * Binds the head-to-head election card: a LinearLayout with a title, a more control, and two
 * parallel candidate panels, democrat and republic. Each panel has a container, head image, name,
 * follow button, two vote texts and a progress bar. bind resolves sixteen child views by ID in
 * declaration order and builds the binding only after all are found. The first absent view stops
 * the search and is named in a NullPointerException. inflate always finishes through bind, so both
 * entry points apply the same check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemElectionCandidateH2hBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnMore;

  /**
   * Container of the democrat panel. Its child views below are looked up from rootView, not from
   * this layout.
   */
  @NonNull
  public final ConstraintLayout clDemocrat;

  @NonNull
  public final ImageView ivDemocratHead;

  @NonNull
  public final TextView tvDemocratName;

  /**
   * A MaterialButton, unlike btnMore, so button styling methods are available directly.
   */
  @NonNull
  public final MaterialButton btnDemocratFollow;

  @NonNull
  public final TextView tvDemocratVotes;

  /**
   * A separate TextView from tvDemocratVotes, with its own ID and its own lookup.
   */
  @NonNull
  public final TextView tvDemocratPublicVotes;

  /**
   * The democrat panel's progress bar, resolved last within that panel.
   */
  @NonNull
  public final ProgressBar pbDemocrat;

  /**
   * Mirrors the democrat panel field for field and in the same order.
   */
  @NonNull
  public final ConstraintLayout clRepublic;

  @NonNull
  public final ImageView ivRepublicHead;

  @NonNull
  public final TextView tvRepublicName;

  @NonNull
  public final MaterialButton btnRepublicFollow;

  @NonNull
  public final TextView tvRepublicVotes;

  @NonNull
  public final TextView tvRepublicPublicVotes;

  @NonNull
  public final ProgressBar pbRepublic;

  /**
   * Private. bind passes all seventeen arguments positionally in this order, so swapping two
   * same-typed views, such as the two vote texts, would still compile but bind them to the wrong
   * fields.
   */
  private ItemElectionCandidateH2hBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView btnMore, @NonNull ConstraintLayout clDemocrat, @NonNull ImageView ivDemocratHead, @NonNull TextView tvDemocratName, @NonNull MaterialButton btnDemocratFollow, @NonNull TextView tvDemocratVotes, @NonNull TextView tvDemocratPublicVotes, @NonNull ProgressBar pbDemocrat, @NonNull ConstraintLayout clRepublic, @NonNull ImageView ivRepublicHead, @NonNull TextView tvRepublicName, @NonNull MaterialButton btnRepublicFollow, @NonNull TextView tvRepublicVotes, @NonNull TextView tvRepublicPublicVotes, @NonNull ProgressBar pbRepublic) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.btnMore = btnMore;
    this.clDemocrat = clDemocrat;
    this.ivDemocratHead = ivDemocratHead;
    this.tvDemocratName = tvDemocratName;
    this.btnDemocratFollow = btnDemocratFollow;
    this.tvDemocratVotes = tvDemocratVotes;
    this.tvDemocratPublicVotes = tvDemocratPublicVotes;
    this.pbDemocrat = pbDemocrat;
    this.clRepublic = clRepublic;
    this.ivRepublicHead = ivRepublicHead;
    this.tvRepublicName = tvRepublicName;
    this.btnRepublicFollow = btnRepublicFollow;
    this.tvRepublicVotes = tvRepublicVotes;
    this.tvRepublicPublicVotes = tvRepublicPublicVotes;
    this.pbRepublic = pbRepublic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElectionCandidateH2hBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElectionCandidateH2hBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the root is added to parent only when attachToParent is true, and a null
    // parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_election_candidate_h2h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElectionCandidateH2hBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups follow the field order: title, more control, the democrat panel, then the republic
      // panel.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // Each panel is checked container first, then its contents.
      id = R.id.cl_democrat;
      ConstraintLayout clDemocrat = ViewBindings.findChildViewById(rootView, id);
      if (clDemocrat == null) {
        break missingId;
      }

      id = R.id.iv_democrat_head;
      ImageView ivDemocratHead = ViewBindings.findChildViewById(rootView, id);
      if (ivDemocratHead == null) {
        break missingId;
      }

      id = R.id.tv_democrat_name;
      TextView tvDemocratName = ViewBindings.findChildViewById(rootView, id);
      if (tvDemocratName == null) {
        break missingId;
      }

      id = R.id.btn_democrat_follow;
      MaterialButton btnDemocratFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnDemocratFollow == null) {
        break missingId;
      }

      id = R.id.tv_democrat_votes;
      TextView tvDemocratVotes = ViewBindings.findChildViewById(rootView, id);
      if (tvDemocratVotes == null) {
        break missingId;
      }

      id = R.id.tv_democrat_public_votes;
      TextView tvDemocratPublicVotes = ViewBindings.findChildViewById(rootView, id);
      if (tvDemocratPublicVotes == null) {
        break missingId;
      }

      id = R.id.pb_democrat;
      ProgressBar pbDemocrat = ViewBindings.findChildViewById(rootView, id);
      if (pbDemocrat == null) {
        break missingId;
      }

      // The republic checks start only after all seven democrat views were found.
      id = R.id.cl_republic;
      ConstraintLayout clRepublic = ViewBindings.findChildViewById(rootView, id);
      if (clRepublic == null) {
        break missingId;
      }

      id = R.id.iv_republic_head;
      ImageView ivRepublicHead = ViewBindings.findChildViewById(rootView, id);
      if (ivRepublicHead == null) {
        break missingId;
      }

      id = R.id.tv_republic_name;
      TextView tvRepublicName = ViewBindings.findChildViewById(rootView, id);
      if (tvRepublicName == null) {
        break missingId;
      }

      id = R.id.btn_republic_follow;
      MaterialButton btnRepublicFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnRepublicFollow == null) {
        break missingId;
      }

      id = R.id.tv_republic_votes;
      TextView tvRepublicVotes = ViewBindings.findChildViewById(rootView, id);
      if (tvRepublicVotes == null) {
        break missingId;
      }

      id = R.id.tv_republic_public_votes;
      TextView tvRepublicPublicVotes = ViewBindings.findChildViewById(rootView, id);
      if (tvRepublicPublicVotes == null) {
        break missingId;
      }

      // This is the last check. Passing it means all sixteen views were found.
      id = R.id.pb_republic;
      ProgressBar pbRepublic = ViewBindings.findChildViewById(rootView, id);
      if (pbRepublic == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException. The arguments must
      // match the constructor's order exactly.
      return new ItemElectionCandidateH2hBinding((LinearLayout) rootView, tvTitle, btnMore, clDemocrat, ivDemocratHead, tvDemocratName, btnDemocratFollow, tvDemocratVotes, tvDemocratPublicVotes, pbDemocrat, clRepublic, ivRepublicHead, tvRepublicName, btnRepublicFollow, tvRepublicVotes, tvRepublicPublicVotes, pbRepublic);
    }
    // Example: if the first seven checks pass and tv_democrat_public_votes is absent, id still
    // holds that ID when the block is left. The message then ends with its resource name, and no
    // republic view is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
