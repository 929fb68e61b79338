/*
 * Handles two unrelated clicks in one listener, picked by kind. A news row click marks the item
 * read, rebinds the holder's details and reports CLICK_NEW. A follow click on a media row reports
 * CLICK_FOLLOW with the NewsMedia. In both branches the real work is left to the holder's stored
 * three-argument callback.
 */
package app.adapter;

import android.view.View;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.NewsMedia;

import app.event.AnalyticsEvent;
import app.media.FollowMediaHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class NewsActionClickListener implements View.OnClickListener {

    // 0: news item click, otherwise: media follow click
    public final int kind;
    /**
     * Order swaps between branches: kind 0 expects (News, NewsItemHolder), the other branch
     * (FollowMediaHolder, NewsMedia).
     */
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0: {
                News $news = (News)first;
                NewsItemHolder this$0 = (NewsItemHolder)second;
                Intrinsics.checkNotNullParameter($news, "$news");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Read is set before bindDetails so the rebinding sees the updated flag.
                $news.setRead(1);
                this$0.bindDetails($news);
                Function3<View, Object, AnalyticsEvent, Unit> function3 = this$0.getOnClickLister();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                AnalyticsEvent event = AnalyticsEvent.CLICK_NEW;
                function3.invoke(it, $news, event);
                return;
            }
            default: {
                FollowMediaHolder this$0 = (FollowMediaHolder)first;
                NewsMedia $media = (NewsMedia)second;
                int FLAG = FollowMediaHolder.FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($media, "$media");
                // This branch reads the callback from a field typed to NewsMedia rather than
                // through a getter typed to Object.
                Function3<View, NewsMedia, AnalyticsEvent, Unit> function3 = this$0.onClickListener;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                AnalyticsEvent event = AnalyticsEvent.CLICK_FOLLOW;
                function3.invoke(it, $media, event);
                return;
            }
        }
    }

    public NewsActionClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
