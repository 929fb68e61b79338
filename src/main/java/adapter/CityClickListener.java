/*
 * Dispatches a view click by kind. Kind 0 sends a City from the city-search adapter to its
 * listener. Any other kind passes a News item to the top-news fragment's item listener with the
 * CLICK_FORYOU_TOP event.
 */
package adapter;

import android.view.View;

import app.deeplink.ViewUtils;
import app.event.AnalyticsEvent;
import app.foryou.ForyouTopNewsFragment;

import com.telrenia.android.localnews.model.City;
import com.telrenia.android.localnews.model.News;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function3;

public final class CityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public CityClickListener(Object owner, Object payload, int kind) { this.kind = kind; this.owner = owner; this.payload = payload; }
    /**
     * Kind 0 drops fast repeat clicks and reports the city with false as the first argument, where
     * the location row passes true. The default branch does nothing if no item listener is set.
     */
    @Override public final void onClick(View view) { switch (kind) { case 0: { CitySearchAdapter adapter = (CitySearchAdapter) owner; City city = (City) payload; Intrinsics.checkNotNullParameter(adapter, "this$0"); if (ViewUtils.isFastClick()) return; adapter.listener.onCityChosen(false, city); break; } default: { ForyouTopNewsFragment fragment = (ForyouTopNewsFragment) owner; News news = (News) payload; Intrinsics.checkNotNullParameter(fragment, "this$0"); Intrinsics.checkNotNullParameter(news, "$news"); Function3 listener = fragment.getItemClickListener(); if (listener != null) { Intrinsics.checkNotNullExpressionValue(view, "it"); listener.invoke(view, news, AnalyticsEvent.CLICK_FORYOU_TOP); break; } break; } } }
}
