/*
 * Binds a LinearLayout-rooted item layout and keeps seven descendants as final public fields:
 * three image views (mediaView, mediaIcon, newsImage) and four text views (newsTitle, mediaName,
 * time, publishTime). Both inflate overloads load item_news_stylel_normal and finish in bind. bind
 * resolves the ids in field order and builds the binding only when all seven are present. It is
 * separate from ItemNewsStyleNormalBinding, which looks up news_title and news_image in a
 * different layout, with news_image there typed as a ShapeableImageView.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemNewsStylelNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final ImageView mediaView;

  @NonNull
  public final ImageView mediaIcon;

  @NonNull
  public final TextView mediaName;

  /**
   * time and publishTime are separate TextViews with their own ids, and both must exist for bind
   * to succeed.
   */
  @NonNull
  public final TextView time;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final ImageView newsImage;

  private ItemNewsStylelNormalBinding(@NonNull LinearLayout rootView, @NonNull TextView newsTitle, @NonNull ImageView mediaView, @NonNull ImageView mediaIcon, @NonNull TextView mediaName, @NonNull TextView time, @NonNull TextView publishTime, @NonNull ImageView newsImage) {
    this.rootView = rootView;
    this.newsTitle = newsTitle;
    this.mediaView = mediaView;
    this.mediaIcon = mediaIcon;
    this.mediaName = mediaName;
    this.time = time;
    this.publishTime = publishTime;
    this.newsImage = newsImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsStylelNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsStylelNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.item_news_stylel_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsStylelNormalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each miss breaks out with id naming the missing view. For example, a layout lacking
    // media_icon passes news_title and media_view, then reports media_icon without looking up the
    // remaining four.
    missingId: {
      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.media_view;
      ImageView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.media_icon;
      ImageView mediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaIcon == null) {
        break missingId;
      }

      id = R.id.media_name;
      TextView mediaName = ViewBindings.findChildViewById(rootView, id);
      if (mediaName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.news_image;
      ImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      // Reached only with all seven views non-null. The root cast throws ClassCastException for a
      // root that is not a LinearLayout.
      return new ItemNewsStylelNormalBinding((LinearLayout) rootView, newsTitle, mediaView, mediaIcon, mediaName, time, publishTime, newsImage);
    }
    // The message appends the id's resource name, like <package>:id/media_icon, to a fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
