/*
 * Holds typed references to the ten child views of the news_content_html layout under a
 * FrameLayout root. Callers get an instance from inflate, which creates the layout and hands it to
 * bind, or from bind called directly on a view tree that was already inflated. bind resolves every
 * child before building the object, so a returned binding never has a null field. The constructor
 * is private, which leaves those factory methods as the only way in.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.br.R;
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar;

public final class NewsContentHtmlBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to FrameLayout so
   * callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listContent;

  @NonNull
  public final StandaloneScrollBar scrollbar;

  @NonNull
  public final LinearLayout hintLayer;

  @NonNull
  public final TextView postHint;

  @NonNull
  public final ImageView actionPost;

  @NonNull
  public final TextView actionViewImage;

  @NonNull
  public final FrameLayout voiceBanner;

  @NonNull
  public final LottieAnimationView voiceAnim;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView actionTop;

  private NewsContentHtmlBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listContent, @NonNull StandaloneScrollBar scrollbar, @NonNull LinearLayout hintLayer, @NonNull TextView postHint, @NonNull ImageView actionPost, @NonNull TextView actionViewImage, @NonNull FrameLayout voiceBanner, @NonNull LottieAnimationView voiceAnim, @NonNull ImageView playIcon, @NonNull ImageView actionTop) {
    this.rootView = rootView;
    this.listContent = listContent;
    this.scrollbar = scrollbar;
    this.hintLayer = hintLayer;
    this.postHint = postHint;
    this.actionPost = actionPost;
    this.actionViewImage = actionViewImage;
    this.voiceBanner = voiceBanner;
    this.voiceAnim = voiceAnim;
    this.playIcon = playIcon;
    this.actionTop = actionTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsContentHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsContentHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here, so the parent only supplies layout parameters.
    // LayoutInflater returns the parent, not the new view, when it attaches, so attaching
    // separately lets bind see the layout root itself.
    View root = inflater.inflate(R.layout.news_content_html, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsContentHtmlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its resource id into id before it searches, so a break leaves id holding
    // exactly the missing view's id for the error below. Lookups run in field order and stop at
    // the first miss.
    missingId: {
      id = R.id.list_content;
      RecyclerView listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      id = R.id.scrollbar;
      StandaloneScrollBar scrollbar = ViewBindings.findChildViewById(rootView, id);
      if (scrollbar == null) {
        break missingId;
      }

      id = R.id.hint_layer;
      LinearLayout hintLayer = ViewBindings.findChildViewById(rootView, id);
      if (hintLayer == null) {
        break missingId;
      }

      id = R.id.post_hint;
      TextView postHint = ViewBindings.findChildViewById(rootView, id);
      if (postHint == null) {
        break missingId;
      }

      id = R.id.action_post;
      ImageView actionPost = ViewBindings.findChildViewById(rootView, id);
      if (actionPost == null) {
        break missingId;
      }

      id = R.id.action_view_image;
      TextView actionViewImage = ViewBindings.findChildViewById(rootView, id);
      if (actionViewImage == null) {
        break missingId;
      }

      id = R.id.voice_banner;
      FrameLayout voiceBanner = ViewBindings.findChildViewById(rootView, id);
      if (voiceBanner == null) {
        break missingId;
      }

      id = R.id.voice_anim;
      LottieAnimationView voiceAnim = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnim == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.action_top;
      ImageView actionTop = ViewBindings.findChildViewById(rootView, id);
      if (actionTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a FrameLayout, for instance
      // when bind is given a view from another layout.
      return new NewsContentHtmlBinding((FrameLayout) rootView, listContent, scrollbar, hintLayer, postHint, actionPost, actionViewImage, voiceBanner, voiceAnim, playIcon, actionTop);
    }
    // Reached only through a break. The id becomes its full resource name, of the form
    // package:id/entry, so the message names the missing view: for example ...:id/voice_anim when
    // voice_anim is the first absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
