/*
 * View binding for the election_candidate layout. inflate builds the view tree and passes its root
 * to bind, which looks up the name text, the follow flag image and the follow text by id and
 * throws NullPointerException if any is missing. The root must be a LinearLayout.
 */
package li;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.br.R;

public final class ElectionCandidateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView candidateName;

  @NonNull
  public final ImageView followFlg;

  @NonNull
  public final TextView followText;

  private ElectionCandidateBinding(@NonNull LinearLayout rootView, @NonNull TextView candidateName,
      @NonNull ImageView followFlg,
      @NonNull TextView followText) {
    this.rootView = rootView;
    this.candidateName = candidateName;
    this.followFlg = followFlg;
    this.followText = followText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElectionCandidateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElectionCandidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that parent only supplies the layout params; adding
    // happens explicitly below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.election_candidate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElectionCandidateBinding bind(@NonNull View rootView) {
    TextView candidateName = rootView.findViewById(R.id.candidate_name);
    ImageView followFlg = rootView.findViewById(R.id.follow_flg);
    TextView followText = rootView.findViewById(R.id.follow_text);
    if (candidateName == null || followFlg == null || followText == null) {
      throw new NullPointerException("Missing required view in election_candidate");
    }
    return new ElectionCandidateBinding((LinearLayout) rootView, candidateName, followFlg, followText);
  }
}
