/*
 * Reports a click on a most-discussed news row: it logs a named analytics event, then calls the
 * holder's click callback with the view, the news item and CLICK_NEW_LIST_COMMENT.
 */
package app.adapter;

import android.view.View;

import com.telrenia.android.localnews.model.News;

import app.deeplink.UpEventUtils;
import app.event.AnalyticsEvent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class NewsCommentClickListener implements View.OnClickListener {

    public final MostDiscussedNewsViewHolder owner;
    public final News news;

    @Override
    public final void onClick(View it) {
        MostDiscussedNewsViewHolder this$0 = owner;
        News $news = news;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($news, "$news");
        // Logging happens before the callback, so the event is recorded even if the callback
        // navigates away or throws.
        UpEventUtils.INSTANCE.logEvent2("Sum_News_mostdiscussed_Click");
        Function3<View, Object, AnalyticsEvent, Unit> function3 = this$0.getOnClickListener();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        AnalyticsEvent event = AnalyticsEvent.CLICK_NEW_LIST_COMMENT;
        function3.invoke(it, $news, event);
    }

    public NewsCommentClickListener(MostDiscussedNewsViewHolder owner, News news) {
        this.owner = owner;
        this.news = news;
    }
}
