/*
 * Binds the activity_modify_nick_name layout to typed fields: an AppCompatEditText and two
 * TextViews under a LinearLayout root. Callers get an instance only from bind, directly or through
 * inflate, and bind checks each child id in turn before building it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityModifyNickNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etNickName;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvSave;

  private ActivityModifyNickNameBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etNickName, @NonNull TextView tvErrorTip, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etNickName = etNickName;
    this.tvErrorTip = tvErrorTip;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation so this call returns the layout root; if
    // attachToParent is true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_modify_nick_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyNickNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.et_nick_name;
      // findChildViewById returns whatever view carries this id; if the layout declares an
      // unrelated class under et_nick_name, the assignment to AppCompatEditText fails with
      // ClassCastException rather than taking the missing-view path.
      AppCompatEditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityModifyNickNameBinding((LinearLayout) rootView, etNickName, tvErrorTip, tvSave);
    }
    // Turns the failing numeric id into its resource name so the exception text names the view,
    // e.g. tv_save when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
