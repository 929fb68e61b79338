/*
 * Binds the dialog_type_face_font layout: a ConstraintLayout root containing a plain View,
 * body_outside, and a TypeFaceFontView, type_face_view. inflate creates the tree and passes it to
 * bind, which finds both views and constructs the binding. If either is missing, bind throws a
 * NullPointerException naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import com.telrenia.android.localnews.widget.TypeFaceFontView;

public final class TypeFaceFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bodyOutside;

  @NonNull
  public final TypeFaceFontView typeFaceView;

  /**
   * This constructor is public and takes the views as given, with no lookup and no type check on
   * the root. A caller using it directly must pass views that come from this layout.
   */
  public TypeFaceFontBinding(@NonNull ConstraintLayout rootView, @NonNull View bodyOutside, @NonNull TypeFaceFontView typeFaceView) {
    this.rootView = rootView;
    this.bodyOutside = bodyOutside;
    this.typeFaceView = typeFaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeFaceFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeFaceFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_type_face_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeFaceFontBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.body_outside;
      // body_outside is read as a plain View, so any view type with that id is accepted; only
      // type_face_view must be a TypeFaceFontView.
      View bodyOutside = ViewBindings.findChildViewById(rootView, id);
      if (bodyOutside == null) {
        break missingId;
      }

      id = R.id.type_face_view;
      TypeFaceFontView typeFaceView = ViewBindings.findChildViewById(rootView, id);
      if (typeFaceView == null) {
        break missingId;
      }

      return new TypeFaceFontBinding((ConstraintLayout) rootView, bodyOutside, typeFaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
