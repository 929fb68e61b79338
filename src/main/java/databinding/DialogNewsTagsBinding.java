/*
 * Binds dialog_news_tags, which pairs a close icon with a RecyclerView. bind looks up the close
 * icon first and the list second, and returns a binding only if both exist. inflate creates the
 * layout and then delegates to bind. The binding sets nothing on either view, so callers attach
 * listeners and configure the list after binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Holds two child references and the root; the fields stay fixed after construction.
 */
public final class DialogNewsTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionClose;

  /**
   * RecyclerView bound to R.id.tags; this class only finds it and leaves all setup to the caller.
   */
  @NonNull
  public final RecyclerView tags;

  /**
   * Only bind calls this, after both lookups have returned non-null.
   */
  private DialogNewsTagsBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionClose, @NonNull RecyclerView tags) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.tags = tags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewsTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewsTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_news_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewsTagsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If action_close is missing, tags is never looked up and the error names action_close.
    missingId: {
      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.tags;
      RecyclerView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new DialogNewsTagsBinding((LinearLayout) rootView, actionClose, tags);
    }
    // Shared failure path: id still holds whichever id's lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
