/*
 * Holds typed references to the twelve named children of a header layout with a LinearLayout root.
 * They are follow and media icons, body and follow containers, seven text views and a divider
 * View. bind resolves the ids in alphabetical order of their names and stops at the first one
 * missing, naming it in a NullPointerException. Either inflate overload builds the tree and routes
 * its root through bind. The public constructor also lets a caller assemble the binding from views
 * it already holds, without those lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemMediaDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ShapeableImageView ivMediaIcon;

  @NonNull
  public final LinearLayout llyBody;

  @NonNull
  public final LinearLayout llyFollow;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvAboutUsTitle;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvContactTitle;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvHomeUrl;

  @NonNull
  public final TextView tvMediaName;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewBodyLine;

  /**
   * Unlike the bind path, this public constructor performs no lookups or checks. A caller using it
   * directly must supply all thirteen non-null views itself.
   */
  public ItemMediaDetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFollow, @NonNull ShapeableImageView ivMediaIcon, @NonNull LinearLayout llyBody, @NonNull LinearLayout llyFollow, @NonNull TextView tvAboutUs, @NonNull TextView tvAboutUsTitle, @NonNull TextView tvContact, @NonNull TextView tvContactTitle, @NonNull TextView tvFollow, @NonNull TextView tvHomeUrl, @NonNull TextView tvMediaName, @NonNull View viewBodyLine) {
    this.rootView = rootView;
    this.ivFollow = ivFollow;
    this.ivMediaIcon = ivMediaIcon;
    this.llyBody = llyBody;
    this.llyFollow = llyFollow;
    this.tvAboutUs = tvAboutUs;
    this.tvAboutUsTitle = tvAboutUsTitle;
    this.tvContact = tvContact;
    this.tvContactTitle = tvContactTitle;
    this.tvFollow = tvFollow;
    this.tvHomeUrl = tvHomeUrl;
    this.tvMediaName = tvMediaName;
    this.viewBodyLine = viewBodyLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so root is the header view and not the parent; addView
    // attaches it only when requested.
    View root = inflater.inflate(R.layout.item_media_detail_header, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaDetailHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order decides which id the error names. If both tv_contact and tv_home_url are
    // missing, tv_contact is reported, because it comes first and its break skips the rest.
    missingId: {
      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_media_icon;
      // Assigned as ShapeableImageView, so a view with this id of another class throws
      // ClassCastException at this line.
      ShapeableImageView ivMediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaIcon == null) {
        break missingId;
      }

      id = R.id.lly_body;
      LinearLayout llyBody = ViewBindings.findChildViewById(rootView, id);
      if (llyBody == null) {
        break missingId;
      }

      id = R.id.lly_follow;
      LinearLayout llyFollow = ViewBindings.findChildViewById(rootView, id);
      if (llyFollow == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_about_us_title;
      TextView tvAboutUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUsTitle == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_contact_title;
      TextView tvContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTitle == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_home_url;
      TextView tvHomeUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeUrl == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      id = R.id.view_body_line;
      View viewBodyLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBodyLine == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemMediaDetailHeaderBinding((LinearLayout) rootView, ivFollow, ivMediaIcon, llyBody, llyFollow, tvAboutUs, tvAboutUsTitle, tvContact, tvContactTitle, tvFollow, tvHomeUrl, tvMediaName, viewBodyLine);
    }
    // id still holds the lookup that broke out, so the resource name in the message points at that
    // one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
