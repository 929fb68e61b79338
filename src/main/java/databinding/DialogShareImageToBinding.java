/*
 * Binds dialog_share_image_to: a preview image, a progress indicator, a close icon and seven text
 * views used as share targets. Both inflate overloads end in bind, which resolves the ten ids in
 * declaration order and stops at the first missing one, naming it in a NullPointerException. The
 * preview image and the progress bar are separate fields, so showing one and hiding the other is
 * up to the caller. No state is kept beyond the view references fixed at construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds ten child references plus the root, all final.
 */
public final class DialogShareImageToBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Target for the image being shared; this class does not load or set any image.
   */
  @NonNull
  public final ImageView ivShareImage;

  /**
   * Progress indicator exposed for the caller to show or hide while the preview is prepared.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView actionClose;

  /**
   * The seven text fields from here through itemImageMore are the share actions; this class wires
   * none of them.
   */
  @NonNull
  public final TextView itemImageSave;

  @NonNull
  public final TextView itemImageMessage;

  @NonNull
  public final TextView itemImageFacebook;

  @NonNull
  public final TextView itemImageMessenger;

  @NonNull
  public final TextView itemImageTwitter;

  @NonNull
  public final TextView itemImageTelegram;

  @NonNull
  public final TextView itemImageMore;

  /**
   * Parameter order matches the lookup order in bind; a new child view needs a matching field,
   * parameter, assignment and lookup.
   */
  private DialogShareImageToBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShareImage, @NonNull ProgressBar loading, @NonNull ImageView actionClose, @NonNull TextView itemImageSave, @NonNull TextView itemImageMessage, @NonNull TextView itemImageFacebook, @NonNull TextView itemImageMessenger, @NonNull TextView itemImageTwitter, @NonNull TextView itemImageTelegram, @NonNull TextView itemImageMore) {
    this.rootView = rootView;
    this.ivShareImage = ivShareImage;
    this.loading = loading;
    this.actionClose = actionClose;
    this.itemImageSave = itemImageSave;
    this.itemImageMessage = itemImageMessage;
    this.itemImageFacebook = itemImageFacebook;
    this.itemImageMessenger = itemImageMessenger;
    this.itemImageTwitter = itemImageTwitter;
    this.itemImageTelegram = itemImageTelegram;
    this.itemImageMore = itemImageMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareImageToBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller adds getRoot() to the dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareImageToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the actual attach, if any, is the addView below.
    View root = inflater.inflate(R.layout.dialog_share_image_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareImageToBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // All ten lookups share this labeled block so one error path reports whichever failed first.
    missingId: {
      id = R.id.iv_share_image;
      ImageView ivShareImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShareImage == null) {
        break missingId;
      }

      // loading is a ProgressBar, while the other children are ImageViews or TextViews; each
      // lookup uses the declared type of its field.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      // From here on, every lookup is a TextView share item, checked in field order.
      id = R.id.item_image_save;
      TextView itemImageSave = ViewBindings.findChildViewById(rootView, id);
      if (itemImageSave == null) {
        break missingId;
      }

      id = R.id.item_image_message;
      TextView itemImageMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemImageMessage == null) {
        break missingId;
      }

      id = R.id.item_image_facebook;
      TextView itemImageFacebook = ViewBindings.findChildViewById(rootView, id);
      if (itemImageFacebook == null) {
        break missingId;
      }

      id = R.id.item_image_messenger;
      TextView itemImageMessenger = ViewBindings.findChildViewById(rootView, id);
      if (itemImageMessenger == null) {
        break missingId;
      }

      // For example, if item_image_twitter is absent, id holds R.id.item_image_twitter at the
      // break, and the telegram and more items are never looked up.
      id = R.id.item_image_twitter;
      TextView itemImageTwitter = ViewBindings.findChildViewById(rootView, id);
      if (itemImageTwitter == null) {
        break missingId;
      }

      id = R.id.item_image_telegram;
      TextView itemImageTelegram = ViewBindings.findChildViewById(rootView, id);
      if (itemImageTelegram == null) {
        break missingId;
      }

      id = R.id.item_image_more;
      TextView itemImageMore = ViewBindings.findChildViewById(rootView, id);
      if (itemImageMore == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null; the cast requires a LinearLayout
      // root.
      return new DialogShareImageToBinding((LinearLayout) rootView, ivShareImage, loading, actionClose, itemImageSave, itemImageMessage, itemImageFacebook, itemImageMessenger, itemImageTwitter, itemImageTelegram, itemImageMore);
    }
    // The readable package:type/entry name of the failing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
