/*
 * Wraps the item_news_html_first_paragraph_content layout, whose root is itself a
 * NewsCommonFirstParagraphView, so the holder has no child fields and getRoot is its only
 * accessor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.br.R;
import com.telrenia.android.localnews.widget.news.detail.NewsCommonFirstParagraphView;
import java.lang.NullPointerException;
import java.lang.Override;

public final class ItemNewsHtmlFirstParagraphContentBinding implements ViewBinding {
  @NonNull
  private final NewsCommonFirstParagraphView rootView;

  private ItemNewsHtmlFirstParagraphContentBinding(@NonNull NewsCommonFirstParagraphView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NewsCommonFirstParagraphView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsHtmlFirstParagraphContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsHtmlFirstParagraphContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_news_html_first_paragraph_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsHtmlFirstParagraphContentBinding bind(@NonNull View rootView) {
    // No child views are looked up, so this null check is the only validation besides the cast
    // below, which throws ClassCastException if the root has another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemNewsHtmlFirstParagraphContentBinding((NewsCommonFirstParagraphView) rootView);
  }
}
