/*
 * Binds a LinearLayout-rooted layout with two text views, a RecyclerView, a LikeShareView and a
 * ReadSourceView, each kept as a final public field. The inflate overloads load
 * item_news_last_paragraph_content_compliance and pass the root to bind, and bind can also take a
 * view inflated elsewhere. It looks up the same first four ids as the last-paragraph binding
 * beside it. It then looks up read_source_view where that one looks up two action source text
 * views, so each binding needs a layout containing the ids it looks up.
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
import com.telrenia.android.localnews.widget.news.detail.ReadSourceView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemNewsLastParagraphContentComplianceBinding implements ViewBinding {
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
  public final ReadSourceView readSourceView;

  private ItemNewsLastParagraphContentComplianceBinding(@NonNull LinearLayout rootView, @NonNull TextView moreContent, @NonNull TextView aiNewsStatement, @NonNull RecyclerView tags, @NonNull LikeShareView likeShareView, @NonNull ReadSourceView readSourceView) {
    this.rootView = rootView;
    this.moreContent = moreContent;
    this.aiNewsStatement = aiNewsStatement;
    this.tags = tags;
    this.likeShareView = likeShareView;
    this.readSourceView = readSourceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsLastParagraphContentComplianceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsLastParagraphContentComplianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params, without attaching. Attaching with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_news_last_paragraph_content_compliance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsLastParagraphContentComplianceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id of the lookup in progress, so breaking out on the first null leaves
    // the missing view's id for the message below. For example, a layout lacking read_source_view
    // passes the first four checks and then reports read_source_view.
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

      id = R.id.read_source_view;
      ReadSourceView readSourceView = ViewBindings.findChildViewById(rootView, id);
      if (readSourceView == null) {
        break missingId;
      }

      // Reached only after all five children are non-null. The root cast throws ClassCastException
      // for a root that is not a LinearLayout.
      return new ItemNewsLastParagraphContentComplianceBinding((LinearLayout) rootView, moreContent, aiNewsStatement, tags, likeShareView, readSourceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
