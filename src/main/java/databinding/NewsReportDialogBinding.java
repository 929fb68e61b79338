/*
 * Binds the news_report_dialog layout, a LinearLayout holding four TextViews and one plain View,
 * to typed fields. inflate creates the tree, detached unless attachToParent is set. bind resolves
 * all five children before construction, so each field is non-null once a binding exists.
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

public final class NewsReportDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionNoInterested;

  @NonNull
  public final TextView actionFakeNews;

  @NonNull
  public final TextView actionCustomReport;

  /**
   * tagLine is typed as a plain View, so without a cast only View methods, such as visibility
   * changes, are available on it.
   */
  @NonNull
  public final View tagLine;

  @NonNull
  public final TextView actionTag;

  /**
   * Called only from bind, which has already checked every argument.
   */
  private NewsReportDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView actionNoInterested, @NonNull TextView actionFakeNews, @NonNull TextView actionCustomReport, @NonNull View tagLine, @NonNull TextView actionTag) {
    this.rootView = rootView;
    this.actionNoInterested = actionNoInterested;
    this.actionFakeNews = actionFakeNews;
    this.actionCustomReport = actionCustomReport;
    this.tagLine = tagLine;
    this.actionTag = actionTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself for bind. With attachToParent true, the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.news_report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsReportDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Five lookups run in field order, and each first stores its id, so a break leaves the missing
    // id behind. For example, a layout lacking both action_fake_news and action_tag reports
    // action_fake_news.
    missingId: {
      id = R.id.action_no_interested;
      TextView actionNoInterested = ViewBindings.findChildViewById(rootView, id);
      if (actionNoInterested == null) {
        break missingId;
      }

      id = R.id.action_fake_news;
      TextView actionFakeNews = ViewBindings.findChildViewById(rootView, id);
      if (actionFakeNews == null) {
        break missingId;
      }

      id = R.id.action_custom_report;
      TextView actionCustomReport = ViewBindings.findChildViewById(rootView, id);
      if (actionCustomReport == null) {
        break missingId;
      }

      id = R.id.tag_line;
      View tagLine = ViewBindings.findChildViewById(rootView, id);
      if (tagLine == null) {
        break missingId;
      }

      id = R.id.action_tag;
      TextView actionTag = ViewBindings.findChildViewById(rootView, id);
      if (actionTag == null) {
        break missingId;
      }

      return new NewsReportDialogBinding((LinearLayout) rootView, actionNoInterested, actionFakeNews, actionCustomReport, tagLine, actionTag);
    }
    // The resource name is looked up only after a miss, so the success path does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
