/*
 * Binds a LinearLayout-rooted layout that holds four text views, a RecyclerView and a
 * LikeShareView, and exposes each as a final public field. The inflate overloads load
 * item_news_last_paragraph_content and hand the root to bind. bind resolves the six children by id
 * in a fixed order and builds the binding only once every lookup has succeeded, so a returned
 * instance never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.br.R;
import com.telrenia.android.localnews.widget.LikeShareView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemNewsLastParagraphContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreContent;

  @NonNull
  public final TextView aiNewsStatement;

  @NonNull
  public final RecyclerView tags;

  @NonNull
  public final LikeShareView likeShareView;

  @NonNull
  public final TextView actionSource;

  @NonNull
  public final TextView actionSourceEnhance;

  private ItemNewsLastParagraphContentBinding(@NonNull LinearLayout rootView, @NonNull TextView moreContent, @NonNull TextView aiNewsStatement, @NonNull RecyclerView tags, @NonNull LikeShareView likeShareView, @NonNull TextView actionSource, @NonNull TextView actionSourceEnhance) {
    this.rootView = rootView;
    this.moreContent = moreContent;
    this.aiNewsStatement = aiNewsStatement;
    this.tags = tags;
    this.likeShareView = likeShareView;
    this.actionSource = actionSource;
    this.actionSourceEnhance = actionSourceEnhance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsLastParagraphContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsLastParagraphContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and attaching is done below only when asked. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_news_last_paragraph_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsLastParagraphContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in field order and stop at the first miss, with id then holding that view's
    // id. For example, if more_content exists but ai_news_statement does not, id holds the
    // ai_news_statement id and tags and the later views are never looked up.
    missingId: {
      id = R.id.more_content;
      TextView moreContent = ViewBindings.findChildViewById(rootView, id);
      if (moreContent == null) {
        break missingId;
      }

      id = R.id.ai_news_statement;
      TextView aiNewsStatement = ViewBindings.findChildViewById(rootView, id);
      if (aiNewsStatement == null) {
        break missingId;
      }

      id = R.id.tags;
      RecyclerView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.like_share_view;
      LikeShareView likeShareView = ViewBindings.findChildViewById(rootView, id);
      if (likeShareView == null) {
        break missingId;
      }

      id = R.id.action_source;
      TextView actionSource = ViewBindings.findChildViewById(rootView, id);
      if (actionSource == null) {
        break missingId;
      }

      id = R.id.action_source_enhance;
      TextView actionSourceEnhance = ViewBindings.findChildViewById(rootView, id);
      if (actionSourceEnhance == null) {
        break missingId;
      }

      return new ItemNewsLastParagraphContentBinding((LinearLayout) rootView, moreContent, aiNewsStatement, tags, likeShareView, actionSource, actionSourceEnhance);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message reads like
    // Missing required view with ID: <package>:id/ai_news_statement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
