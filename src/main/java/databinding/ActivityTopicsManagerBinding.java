/*
 * Binds the activity_topics_manager layout, a LinearLayout holding one required RecyclerView, so
 * callers get that list as topicsList after inflate or bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityTopicsManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView topicsList;

  private ActivityTopicsManagerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView topicsList) {
    this.rootView = rootView;
    this.topicsList = topicsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicsManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach fixed to false. When attachToParent is true it then adds the root to
   * parent by addView, which needs parent to be non-null.
   */
  @NonNull
  public static ActivityTopicsManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_topics_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * One lookup decides the outcome. If topics_list is found, the holder is built with the root
   * cast to LinearLayout. If it is null, control breaks to the exception, whose message names
   * topics_list, since id is not reassigned.
   */
  @NonNull
  public static ActivityTopicsManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.topics_list;
      RecyclerView topicsList = ViewBindings.findChildViewById(rootView, id);
      if (topicsList == null) {
        break missingId;
      }

      return new ActivityTopicsManagerBinding((LinearLayout) rootView, topicsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
