/*
 * Binds the view tree of R.layout.activity_browser_mode, a ConstraintLayout root, to ten required
 * children: three LinearLayout groups, three AppCompatImageView icons and four TextViews. Either
 * inflate overload builds the tree and calls bind. bind checks the ten IDs one after another and
 * stops at the first one absent; only when all are present does it build the binding through the
 * constructor. Every field is final, so one binding instance always refers to the views it was
 * created with.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class BrowserModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bigMode;

  @NonNull
  public final TextView browserDesc;

  @NonNull
  public final AppCompatImageView ivBig;

  @NonNull
  public final AppCompatImageView ivNo;

  @NonNull
  public final AppCompatImageView ivSmall;

  @NonNull
  public final LinearLayout noMode;

  @NonNull
  public final LinearLayout smallMode;

  @NonNull
  public final TextView tvBig;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvSmall;

  public BrowserModeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bigMode, @NonNull TextView browserDesc, @NonNull AppCompatImageView ivBig, @NonNull AppCompatImageView ivNo, @NonNull AppCompatImageView ivSmall, @NonNull LinearLayout noMode, @NonNull LinearLayout smallMode, @NonNull TextView tvBig, @NonNull TextView tvNo, @NonNull TextView tvSmall) {
    this.rootView = rootView;
    this.bigMode = bigMode;
    this.browserDesc = browserDesc;
    this.ivBig = ivBig;
    this.ivNo = ivNo;
    this.ivSmall = ivSmall;
    this.noMode = noMode;
    this.smallMode = smallMode;
    this.tvBig = tvBig;
    this.tvNo = tvNo;
    this.tvSmall = tvSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the returned view as the inflated root while parent still shapes
    // its layout params. Attaching happens next only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_browser_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. id always holds
    // the ID being searched, so after the break it identifies the first missing view, for example
    // no_mode if big_mode through iv_small were all found.
    missingId: {
      id = R.id.big_mode;
      LinearLayout bigMode = ViewBindings.findChildViewById(rootView, id);
      if (bigMode == null) {
        break missingId;
      }

      id = R.id.browser_desc;
      TextView browserDesc = ViewBindings.findChildViewById(rootView, id);
      if (browserDesc == null) {
        break missingId;
      }

      id = R.id.iv_big;
      AppCompatImageView ivBig = ViewBindings.findChildViewById(rootView, id);
      if (ivBig == null) {
        break missingId;
      }

      id = R.id.iv_no;
      AppCompatImageView ivNo = ViewBindings.findChildViewById(rootView, id);
      if (ivNo == null) {
        break missingId;
      }

      id = R.id.iv_small;
      AppCompatImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivSmall == null) {
        break missingId;
      }

      id = R.id.no_mode;
      LinearLayout noMode = ViewBindings.findChildViewById(rootView, id);
      if (noMode == null) {
        break missingId;
      }

      id = R.id.small_mode;
      LinearLayout smallMode = ViewBindings.findChildViewById(rootView, id);
      if (smallMode == null) {
        break missingId;
      }

      id = R.id.tv_big;
      TextView tvBig = ViewBindings.findChildViewById(rootView, id);
      if (tvBig == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_small;
      TextView tvSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvSmall == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than the missing-view message.
      return new BrowserModeBinding((ConstraintLayout) rootView, bigMode, browserDesc, ivBig, ivNo, ivSmall, noMode, smallMode, tvBig, tvNo, tvSmall);
    }
    // getResourceName yields the full package:type/name form of the failing ID, which becomes the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
