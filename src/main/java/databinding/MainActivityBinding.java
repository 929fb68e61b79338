/*
 * Binds the activity_main layout: a ConstraintLayout root holding a bottom navigation bar, an
 * image view and a FrameLayout container. bind finds the three children by ID in that order and
 * builds the binding only if all are present. A missing child triggers a NullPointerException that
 * names its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telrenia.android.localnews.br.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomBar;

  @NonNull
  public final AppCompatImageView ivPost;

  @NonNull
  public final FrameLayout navHostContainer;

  /**
   * Public and unchecked: it stores whatever views it is given, without the ID lookups bind
   * performs.
   */
  public MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView bottomBar, @NonNull AppCompatImageView ivPost, @NonNull FrameLayout navHostContainer) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.ivPost = ivPost;
    this.navHostContainer = navHostContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the root is added to it only when
   * attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first missing ID wins. If iv_post and nav_host_container are both absent, the break
    // after the iv_post lookup leaves id at iv_post, so the message names id/iv_post.
    missingId: {
      id = R.id.bottom_bar;
      BottomNavigationView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.iv_post;
      AppCompatImageView ivPost = ViewBindings.findChildViewById(rootView, id);
      if (ivPost == null) {
        break missingId;
      }

      id = R.id.nav_host_container;
      FrameLayout navHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new MainActivityBinding((ConstraintLayout) rootView, bottomBar, ivPost, navHostContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
