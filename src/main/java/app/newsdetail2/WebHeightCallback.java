/*
 * Receives the result of a page script that reports the web content's size, parses it with Gson as
 * a JSON map, and scales height and width by the screen density to get pixels. The pixel height is
 * stored in a shared holder. If the content is shorter than the expected height or much wider than
 * the expected width, a web-news event is raised for the fragment's news. Afterwards the fragment
 * applies the content height to its binding, and for swipe-triggered loads the like and share row
 * is hidden.
 */
package app.newsdetail2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

import android.util.Log;
import android.webkit.ValueCallback;

import com.google.gson.Gson;
import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.network.event.WebNewsEvent;
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import databinding.FragmentNewsWebContentBinding;

import webjs.JsHeightHolder;


public final class WebHeightCallback implements ValueCallback<String> {
    public final int heightPx;
    public final NewsContentWebFragment detail;
    public final boolean fromSwipe;
    public final FragmentNewsWebContentBinding viewBinding;
    public final int widthPx;

    @Override
    public final void onReceiveValue(String value) {
        int width = this.widthPx;
        int height = this.heightPx;
        NewsContentWebFragment fragment = this.detail;
        boolean swipe = this.fromSwipe;
        FragmentNewsWebContentBinding binding = this.viewBinding;
        String it = (String) value;
        // A null script result skips everything, including applyContentHeight.
        if (it != null) {
            try {
                Object fromJson = new Gson().fromJson(it, new NewsContentWebFragment.MapTypeToken().getType());
                Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(it, obje\u2026g?, String?>?>() {}.type)");
                Map map = (Map) fromJson;
                String heightText = (String) map.get("height");
                // A missing key counts as 0; for example, a height of "600" on a screen with
                // density 2.0 gives 1200 px.
                float contentHeight = (heightText != null ? Float.parseFloat(heightText) : 0.0F) * NewsApplication.Companion.getInstance().getResources().getDisplayMetrics().density;
                String widthText = (String) map.get("width");
                float contentWidth = (widthText != null ? Float.parseFloat(widthText) : 0.0F) * NewsApplication.Companion.getInstance().getResources().getDisplayMetrics().density;
                JsHeightHolder.contentHeight = (int) contentHeight;
                // With widthPx at 1080, a content width above 1620 px raises the event even when
                // the height is large enough.
                if ((int) contentHeight < height || contentWidth > width * 1.5F) {
                    News news = fragment.getNews();
                    // The event fires only when the fragment has news and reports itself enabled.
                    if (news != null && fragment.getEnabled()) {
                        WebNewsEvent.Companion.onWebNewsEvent(news);
                    }
                }
            } catch (Exception e) {
                Log.w("WebHeightCallback", "Could not read content size from page script result", e);
            }
            fragment.applyContentHeight(binding);
            if (swipe) {
                int zeroPosition = NewsDetailBaseFragment.ZERO_VALUE;
                fragment.setLikeShareVisible(false);
            }
        }
    }

    public WebHeightCallback(int width, int height, NewsContentWebFragment fragment, boolean swipe, FragmentNewsWebContentBinding binding) {
        this.widthPx = width;
        this.heightPx = height;
        this.detail = fragment;
        this.fromSwipe = swipe;
        this.viewBinding = binding;
    }
}
