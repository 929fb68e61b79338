/*
 * Forwards a click on a top-news item to the fragment's current item listener, passing the view,
 * the News and CLICK_FORYOU_TOP. The listener is fetched at click time, so a listener set later
 * still applies; if none is set, the click is ignored.
 */
package app.foryou;

import android.view.View;

import app.event.AnalyticsEvent;

import com.telrenia.android.localnews.model.News;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function3;

public final class NewsClickListener implements View.OnClickListener {
    public final ForyouTopNewsFragment owner;
    public final News news;
    public NewsClickListener(ForyouTopNewsFragment owner, News news) { this.owner = owner; this.news = news; }
    @Override public final void onClick(View view) { ForyouTopNewsFragment fragment = owner; News target = news; Intrinsics.checkNotNullParameter(fragment, "this$0"); Intrinsics.checkNotNullParameter(target, "$news"); Function3 listener = fragment.getItemClickListener(); if(listener != null) { Intrinsics.checkNotNullExpressionValue(view, "it"); listener.invoke(view, target, AnalyticsEvent.CLICK_FORYOU_TOP); } }
}
