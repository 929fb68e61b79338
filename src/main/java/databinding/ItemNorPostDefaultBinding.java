/*
 * Binds a LinearLayout-rooted post item and exposes twelve descendants as final public fields.
 * These include a PostHeaderView, a NewsHotCommentView named actionBar, a RecyclerView, two nested
 * LinearLayouts, two image views, four text views and a plain View. The inflate overloads load
 * item_nor_post_default and pass the root to bind, which can also take a view inflated elsewhere.
 * bind resolves the twelve ids in field order and returns the binding only after every lookup
 * succeeds; the first missing id ends the lookups and is reported in a NullPointerException.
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
import com.telrenia.android.localnews.widget.NewsHotCommentView;
import app.adapter.PostHeaderView;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemNorPostDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PostHeaderView headerView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvContent;

  /**
   * Both LinearLayouts are looked up from the root by their own ids, and bind does not check how
   * they nest.
   */
  @NonNull
  public final LinearLayout cardListImgContent;

  @NonNull
  public final LinearLayout imgContainer;

  @NonNull
  public final TextView tvMoreImg;

  /**
   * bind attaches no adapter or layout manager to rvSubject, so any it has come from the layout or
   * from callers.
   */
  @NonNull
  public final RecyclerView rvSubject;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final View dot;

  /**
   * actionBar holds a NewsHotCommentView, the same type the news style bindings expose as
   * commentView, and is looked up here under the action_bar id.
   */
  @NonNull
  public final NewsHotCommentView actionBar;

  private ItemNorPostDefaultBinding(@NonNull LinearLayout rootView, @NonNull PostHeaderView headerView, @NonNull ImageView ivClose, @NonNull TextView tvPublish, @NonNull TextView tvContent, @NonNull LinearLayout cardListImgContent, @NonNull LinearLayout imgContainer, @NonNull TextView tvMoreImg, @NonNull RecyclerView rvSubject, @NonNull ImageView icLocation, @NonNull TextView cityName, @NonNull View dot, @NonNull NewsHotCommentView actionBar) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.ivClose = ivClose;
    this.tvPublish = tvPublish;
    this.tvContent = tvContent;
    this.cardListImgContent = cardListImgContent;
    this.imgContainer = imgContainer;
    this.tvMoreImg = tvMoreImg;
    this.rvSubject = rvSubject;
    this.icLocation = icLocation;
    this.cityName = cityName;
    this.dot = dot;
    this.actionBar = actionBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNorPostDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNorPostDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching follows when asked and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_nor_post_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNorPostDefaultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups stop at the first null. With header_view through tv_more_img present and rv_subject
    // absent, id holds the rv_subject id, and ic_location, city_name, dot and action_bar are never
    // searched.
    missingId: {
      id = R.id.header_view;
      PostHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.card_list_img_content;
      LinearLayout cardListImgContent = ViewBindings.findChildViewById(rootView, id);
      if (cardListImgContent == null) {
        break missingId;
      }

      id = R.id.img_container;
      LinearLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.tv_more_img;
      TextView tvMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreImg == null) {
        break missingId;
      }

      id = R.id.rv_subject;
      RecyclerView rvSubject = ViewBindings.findChildViewById(rootView, id);
      if (rvSubject == null) {
        break missingId;
      }

      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.action_bar;
      NewsHotCommentView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // All twelve views are non-null here, and only the LinearLayout cast of the root can still
      // fail, with ClassCastException.
      return new ItemNorPostDefaultBinding((LinearLayout) rootView, headerView, ivClose, tvPublish, tvContent, cardListImgContent, imgContainer, tvMoreImg, rvSubject, icLocation, cityName, dot, actionBar);
    }
    // For the case above, the message reads Missing required view with ID: followed by the
    // rv_subject resource name in package:id/rv_subject form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
