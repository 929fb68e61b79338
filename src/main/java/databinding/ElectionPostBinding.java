/*
 * Binds the election_post layout, a LinearLayout root with nine required children, three of which
 * are the app's own widget types (LikeShareView, CommentEntryView, ExpandableTextView). Bind
 * checks the ids in declaration order and stops at the first one missing, reporting it by resource
 * name. When all are found, each view goes into a public final field. The inflate overloads only
 * produce the root and leave the rest to bind.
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
import com.telrenia.android.localnews.widget.CommentEntryView;
import com.telrenia.android.localnews.widget.ExpandableTextView;
import com.telrenia.android.localnews.widget.LikeShareView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ElectionPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LikeShareView, so the action_bar view in the layout must be that class or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final LikeShareView actionBar;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final CommentEntryView commentEntry;

  @NonNull
  public final ExpandableTextView content;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final LinearLayout faction;

  @NonNull
  public final TextView factionText;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final TextView publishTime;

  /**
   * Private, and its ten parameters follow the field order; only bind calls it, after every
   * argument has been found non-null.
   */
  private ElectionPostBinding(@NonNull LinearLayout rootView,
      @NonNull LikeShareView actionBar,
      @NonNull TextView cityName,
      @NonNull CommentEntryView commentEntry,
      @NonNull ExpandableTextView content,
      @NonNull ImageView dot,
      @NonNull LinearLayout faction,
      @NonNull TextView factionText,
      @NonNull ImageView icLocation,
      @NonNull TextView publishTime) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.cityName = cityName;
    this.commentEntry = commentEntry;
    this.content = content;
    this.dot = dot;
    this.faction = faction;
    this.factionText = factionText;
    this.icLocation = icLocation;
    this.publishTime = publishTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElectionPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElectionPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root, not the parent, is returned; a true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.election_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElectionPostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.action_bar;
      // findChildViewById is generic, so the assignment casts the found view; a view with this id
      // but another type throws ClassCastException instead of taking the missing-id path.
      LikeShareView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.comment_entry;
      CommentEntryView commentEntry = ViewBindings.findChildViewById(rootView, id);
      if (commentEntry == null) {
        break missingId;
      }

      // The checks run top to bottom, so a failure reported for publish_time means the eight
      // lookups before it all succeeded.
      id = R.id.content;
      ExpandableTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.faction;
      LinearLayout faction = ViewBindings.findChildViewById(rootView, id);
      if (faction == null) {
        break missingId;
      }

      id = R.id.faction_text;
      TextView factionText = ViewBindings.findChildViewById(rootView, id);
      if (factionText == null) {
        break missingId;
      }

      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new ElectionPostBinding((LinearLayout) rootView, actionBar, cityName, commentEntry, content, dot, faction, factionText, icLocation, publishTime);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
