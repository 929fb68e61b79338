/*
 * Holds direct references to the views of the fragment_foryou_top_news layout, which has three
 * numbered rows, each with a container, an icon, a media name text and a title text. Callers get
 * an instance from inflate, which builds the view tree from the layout and passes it to bind, or
 * they call bind on a tree they already have. bind finds each required view by id and creates the
 * object only after every lookup succeeds. So every public field is non-null once an instance
 * exists.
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

public final class FragmentForyouTopNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields ending in 1, 2 and 3 are looked up on their own. Nothing here ties an icon or a text to
   * its row container beyond the shared suffix in the name.
   */
  @NonNull
  public final LinearLayout item1;

  @NonNull
  public final LinearLayout item2;

  @NonNull
  public final LinearLayout item3;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final TextView tvMediaName1;

  @NonNull
  public final TextView tvMediaName2;

  @NonNull
  public final TextView tvMediaName3;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  /**
   * Private, so bind is the only way to create an instance. It stores views that bind has already
   * found and does no checks of its own.
   */
  private FragmentForyouTopNewsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout item1,
      @NonNull LinearLayout item2,
      @NonNull LinearLayout item3,
      @NonNull ImageView ivIcon1,
      @NonNull ImageView ivIcon2,
      @NonNull ImageView ivIcon3,
      @NonNull TextView tvMediaName1,
      @NonNull TextView tvMediaName2,
      @NonNull TextView tvMediaName3,
      @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.tvMediaName1 = tvMediaName1;
    this.tvMediaName2 = tvMediaName2;
    this.tvMediaName3 = tvMediaName3;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  /**
   * Returns the outermost view that was passed to bind, typed as LinearLayout because bind casts
   * it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForyouTopNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForyouTopNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that suit it. The inflater is
    // always told not to attach, because attaching is done just below with addView. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_foryou_top_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same lookups whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentForyouTopNewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching. When a search returns null and the code breaks out
    // of this labelled block, id still names the view that was missing. Example: if item1 and
    // item2 are found but item3 is not, the break leaves id equal to R.id.item3, and the error
    // message names that resource.
    missingId: {
      id = R.id.item1;
      LinearLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      LinearLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      LinearLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.iv_icon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon3;
      ImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.tv_media_name1;
      TextView tvMediaName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName1 == null) {
        break missingId;
      }

      id = R.id.tv_media_name2;
      TextView tvMediaName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName2 == null) {
        break missingId;
      }

      id = R.id.tv_media_name3;
      TextView tvMediaName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName3 == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast requires the layout's root to be
      // a LinearLayout; any other root type fails here with a ClassCastException.
      return new FragmentForyouTopNewsBinding((LinearLayout) rootView, item1, item2, item3, ivIcon1, ivIcon2, ivIcon3, tvMediaName1, tvMediaName2, tvMediaName3, tvTitle1, tvTitle2, tvTitle3);
    }
    // Turns the saved numeric id into its full resource name so the message is readable. Lookups
    // stop at the first missing view, so only one name is reported even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
