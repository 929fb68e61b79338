/*
 * Gives typed access to fourteen views of the detail_panel layout under a LinearLayout root: close
 * buttons, a title, like, share and comment labels, a detail button, news text fields, cover and
 * logo images, a cover mask and a content container. inflate creates the tree and delegates to
 * bind, which resolves the views one at a time and stops at the first one missing. Callers fill
 * the text and image views from a news item and read click targets such as btnClose and btnDetail
 * from the final fields. coverMask is held as a plain View, so only View methods are available on
 * it without a cast.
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
import com.telrenia.android.localnews.br.R;

/** Binding of res/layout/detail_panel.xml: the bottom news panel of the deep-link and hot-news popups. */
public final class DetailPanel implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView likeView;

  @NonNull
  public final TextView shareView;

  @NonNull
  public final TextView commentView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final TextView mediaName;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View coverMask;

  @NonNull
  public final ImageView mediaLogo;

  @NonNull
  public final LinearLayout newsContent;

  /**
   * Private; bind passes the fourteen views positionally, so the argument order here must match
   * the order of the lookups there.
   */
  private DetailPanel(@NonNull LinearLayout rootView, @NonNull ImageView actionClose, @NonNull TextView title, @NonNull TextView likeView, @NonNull TextView shareView, @NonNull TextView commentView, @NonNull ImageView btnClose, @NonNull TextView btnDetail, @NonNull TextView newsTitle, @NonNull TextView publishTime, @NonNull TextView mediaName, @NonNull ImageView coverImage, @NonNull View coverMask, @NonNull ImageView mediaLogo, @NonNull LinearLayout newsContent) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.title = title;
    this.likeView = likeView;
    this.shareView = shareView;
    this.commentView = commentView;
    this.btnClose = btnClose;
    this.btnDetail = btnDetail;
    this.newsTitle = newsTitle;
    this.publishTime = publishTime;
    this.mediaName = mediaName;
    this.coverImage = coverImage;
    this.coverMask = coverMask;
    this.mediaLogo = mediaLogo;
    this.newsContent = newsContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPanel inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPanel inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; inflation itself never attaches.
    View root = inflater.inflate(R.layout.detail_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPanel bind(@NonNull View rootView) {
    // Declared outside the labelled block so it is still in scope after a break and can name the
    // missing view.
    int id;
    missingId: {
      // Lookups run in field order, from action_close through news_content; the first miss ends
      // the block. For example, a layout lacking both media_name and news_content reports
      // media_name, because news_content is never reached.
      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.like_view;
      TextView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }
      id = R.id.share_view;
      TextView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }
      id = R.id.comment_view;
      TextView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btn_detail;
      TextView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }
      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }
      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }
      id = R.id.media_name;
      TextView mediaName = ViewBindings.findChildViewById(rootView, id);
      if (mediaName == null) {
        break missingId;
      }
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }
      id = R.id.cover_mask;
      // findChildViewById returns whatever type the variable declares, so any view with this id
      // satisfies the lookup.
      View coverMask = ViewBindings.findChildViewById(rootView, id);
      if (coverMask == null) {
        break missingId;
      }
      id = R.id.media_logo;
      ImageView mediaLogo = ViewBindings.findChildViewById(rootView, id);
      if (mediaLogo == null) {
        break missingId;
      }
      id = R.id.news_content;
      LinearLayout newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }
      // The root passed in must be a LinearLayout, or this cast throws ClassCastException.
      return new DetailPanel((LinearLayout) rootView, actionClose, title, likeView, shareView, commentView, btnClose, btnDetail, newsTitle, publishTime, mediaName, coverImage, coverMask, mediaLogo, newsContent);
    }
    // Reached only after a break; the resource name makes the message point at the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
