/*
 * Binds the activity_select_pic layout to one final field per required child view, two of them
 * separate RecyclerViews held as listPic and listAlbum. Either inflate overload builds the view
 * tree and passes it to bind. bind locates all nine children under the root and calls the private
 * constructor only when every one is found. A caller therefore gets either a fully populated
 * holder or a NullPointerException naming the first absent ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivitySelectPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDirectory;

  @NonNull
  public final TextView tvTitlePath;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final RecyclerView listPic;

  @NonNull
  public final RecyclerView listAlbum;

  @NonNull
  public final LinearLayout llOriginal;

  @NonNull
  public final ImageView ivOriginal;

  @NonNull
  public final TextView tvOriginal;

  /**
   * Arguments are positional and several share a type: three TextViews, two ImageViews, two
   * LinearLayouts and two RecyclerViews. Swapping two of them in the call at the end of bind still
   * compiles but wires fields to the wrong views, so keep the parameter order, the assignments and
   * that call in step.
   */
  private ActivitySelectPicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull LinearLayout llDirectory, @NonNull TextView tvTitlePath, @NonNull TextView tvPost, @NonNull RecyclerView listPic, @NonNull RecyclerView listAlbum, @NonNull LinearLayout llOriginal, @NonNull ImageView ivOriginal, @NonNull TextView tvOriginal) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llDirectory = llDirectory;
    this.tvTitlePath = tvTitlePath;
    this.tvPost = tvPost;
    this.listPic = listPic;
    this.listAlbum = listAlbum;
    this.llOriginal = llOriginal;
    this.ivOriginal = ivOriginal;
    this.tvOriginal = tvOriginal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach fixed to false, so parent only provides layout params, then attaches by
   * addView. attachToParent true with a null parent fails at that call. bind runs after the
   * optional attach, on the same root either way.
   */
  @NonNull
  public static ActivitySelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null. Example: if ll_original is absent, the
   * first six views are found, id is left at R.id.ll_original, and the exception names that
   * resource; the two later IDs are never checked.
   */
  @NonNull
  public static ActivitySelectPicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_directory;
      LinearLayout llDirectory = ViewBindings.findChildViewById(rootView, id);
      if (llDirectory == null) {
        break missingId;
      }

      id = R.id.tv_title_path;
      TextView tvTitlePath = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePath == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.list_pic;
      RecyclerView listPic = ViewBindings.findChildViewById(rootView, id);
      if (listPic == null) {
        break missingId;
      }

      id = R.id.list_album;
      RecyclerView listAlbum = ViewBindings.findChildViewById(rootView, id);
      if (listAlbum == null) {
        break missingId;
      }

      id = R.id.ll_original;
      LinearLayout llOriginal = ViewBindings.findChildViewById(rootView, id);
      if (llOriginal == null) {
        break missingId;
      }

      id = R.id.iv_original;
      ImageView ivOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginal == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      return new ActivitySelectPicBinding((LinearLayout) rootView, ivClose, llDirectory, tvTitlePath, tvPost, listPic, listAlbum, llOriginal, ivOriginal, tvOriginal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
