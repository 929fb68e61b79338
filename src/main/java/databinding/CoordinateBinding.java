/*
 * Holds typed references to the longitude and latitude text inputs of the coordinate layout,
 * together with its LinearLayout root. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up each input by id and returns a holder whose final fields callers
 * read directly, using getRoot as the content view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class CoordinateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText longitudeInput;

  @NonNull
  public final EditText latitudeInput;

  /**
   * Private, so every instance comes from bind, which only calls it once both inputs have been
   * found.
   */
  private CoordinateBinding(@NonNull LinearLayout rootView, @NonNull EditText longitudeInput, @NonNull EditText latitudeInput) {
    this.rootView = rootView;
    this.longitudeInput = longitudeInput;
    this.latitudeInput = latitudeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout parameters; attaching is
    // done separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.coordinate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, when a break leaves the block, it still holds
      // the id of the view that was not found.
      id = R.id.longitude_input;
      EditText longitudeInput = ViewBindings.findChildViewById(rootView, id);
      if (longitudeInput == null) {
        break missingId;
      }

      id = R.id.latitude_input;
      EditText latitudeInput = ViewBindings.findChildViewById(rootView, id);
      if (latitudeInput == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; a root of another type
      // throws ClassCastException here.
      return new CoordinateBinding((LinearLayout) rootView, longitudeInput, latitudeInput);
    }
    // Reached only through a break; it turns the numeric id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
