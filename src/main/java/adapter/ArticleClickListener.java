/*
 * Dispatches a view click by kind. Kind 0 casts owner and payload to a city-search view holder and
 * its adapter. Any other kind casts them to a top-news fragment and a News item. The casts run
 * inside onClick, so a mismatched pairing fails only when the view is clicked.
 */
package adapter;

import android.view.View;

import app.deeplink.ViewUtils;
import app.event.AnalyticsEvent;
import app.foryou.ForyouTopNewsFragment;

import com.telrenia.android.localnews.model.News;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function3;

public final class ArticleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public ArticleClickListener(Object owner, Object payload, int kind) { this.kind = kind; this.owner = owner; this.payload = payload; }
    /**
     * Kind 0 returns on a fast repeat click. Otherwise it disables the location row, clears its
     * text and shows the progress bar before calling onCityChosen(true, null). The other branch
     * does nothing when the fragment has no item listener.
     */
    @Override public final void onClick(View view) { switch (kind) { case 0: { CitySearchAdapter.ViewHolder vh = (CitySearchAdapter.ViewHolder) owner; CitySearchAdapter adapter = (CitySearchAdapter) payload; Intrinsics.checkNotNullParameter(vh, "this$0"); Intrinsics.checkNotNullParameter(adapter, "this$1"); if (ViewUtils.isFastClick()) return; vh.binding.locationView.setClickable(false); vh.binding.locationText.setText(null); View progressBar = vh.binding.progressBar; Intrinsics.checkNotNullExpressionValue(progressBar, "binding.pbLocation"); progressBar.setVisibility(0); adapter.listener.onCityChosen(true, null); break; } default: { ForyouTopNewsFragment fragment = (ForyouTopNewsFragment) owner; News news = (News) payload; Intrinsics.checkNotNullParameter(fragment, "this$0"); Intrinsics.checkNotNullParameter(news, "$news"); Function3 listener = fragment.getItemClickListener(); if (listener != null) { Intrinsics.checkNotNullExpressionValue(view, "it"); listener.invoke(view, news, AnalyticsEvent.CLICK_FORYOU_TOP); break; } break; } } }
}
