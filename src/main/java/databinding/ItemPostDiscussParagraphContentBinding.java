/*
 * Holds typed references to the views of the item_post_discuss_paragraph_content layout so callers
 * can reach them without repeated lookups. Either inflate overload produces the root view and
 * passes it to bind. bind finds each required child by ID in a fixed order and builds the binding
 * only when all five are present. The root must be a LinearLayout, since bind casts it, and a
 * missing child ends in a NullPointerException naming the missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import com.telrenia.android.localnews.widget.CoverImageView;
import com.telrenia.android.localnews.widget.UserInfoView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemPostDiscussParagraphContentBinding implements ViewBinding {
  /**
   * Returned by getRoot, so the whole item can be added to a parent or handed to a list holder.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserInfoView avatarView;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final TextView newsContent;

  @NonNull
  public final CoverImageView coverContent;

  /**
   * Private, so every instance comes from bind after each of its five children was checked for
   * null.
   */
  private ItemPostDiscussParagraphContentBinding(@NonNull LinearLayout rootView, @NonNull UserInfoView avatarView, @NonNull TextView authorName, @NonNull TextView publishTime, @NonNull TextView newsContent, @NonNull CoverImageView coverContent) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.authorName = authorName;
    this.publishTime = publishTime;
    this.newsContent = newsContent;
    this.coverContent = coverContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostDiscussParagraphContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostDiscussParagraphContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because with attach set to true the inflater would return the
    // parent instead of the item root, and bind needs the item root. The parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.item_post_discuss_paragraph_content, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostDiscussParagraphContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id on the child that was missing.
    // If only publish_time is absent, avatar_view and author_name pass, the third check breaks,
    // and the error names publish_time.
    missingId: {
      id = R.id.avatar_view;
      UserInfoView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.news_content;
      TextView newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }

      id = R.id.cover_content;
      CoverImageView coverContent = ViewBindings.findChildViewById(rootView, id);
      if (coverContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ItemPostDiscussParagraphContentBinding((LinearLayout) rootView, avatarView, authorName, publishTime, newsContent, coverContent);
    }
    // Reached only through a break, so id is the ID of the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
