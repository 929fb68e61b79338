/*
 * Dispatches a view click to one of three behaviours chosen by kind and reads the two untyped
 * constructor arguments as the objects that behaviour needs. The two news branches mark the item
 * read and refresh the holder's row. They then pass the view, the item and a CLICK_NEW event to
 * the holder's three-argument click callback. The other branch launches a coroutine on an IO scope
 * to remove a calendar event for an election schedule.
 */
package app.adapter;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import android.content.Context;
import android.view.View;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.election.ElectionSchedule;

import app.deeplink.CoroutineScopes;
import app.event.AnalyticsEvent;
import ei.RankedNewsViewHolder;
import kotlin.jvm.internal.Intrinsics;
import election.ElectionSubscriptionHelper;
import election.RemoveCalendarEventCoroutineKt;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/**
 * kind decides the casts. Kind 0 expects (News, NewsStyleDefaultViewHolder), kind 1 expects (News,
 * RankedNewsViewHolder), and anything else expects (ElectionSchedule, Context).
 */
public final class CardClickListener implements View.OnClickListener {

    // 0: news card click, 1: ranked news click, otherwise: election schedule click
    public final int kind;
    /**
     * Held as Object so one class serves all three kinds; if kind does not match the actual
     * argument types, the failure is a ClassCastException that appears only when the view is
     * clicked.
     */
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0: {
                News $news = (News)first;
                NewsStyleDefaultViewHolder this$0 = (NewsStyleDefaultViewHolder)second;
                Intrinsics.checkNotNullParameter($news, "$news");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Read is set first so that bindActions, called next with the same object, sees
                // the updated flag before the callback runs.
                $news.setRead(1);
                this$0.bindActions($news);
                Function3<View, Object, AnalyticsEvent, Unit> function3 = this$0.getOnClickLister();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                AnalyticsEvent event = AnalyticsEvent.CLICK_NEW;
                function3.invoke(it, $news, event);
                return;
            }
            case 1: {
                News $new = (News)first;
                RankedNewsViewHolder this$0 = (RankedNewsViewHolder)second;
                Intrinsics.checkNotNullParameter($new, "$new");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                $new.setRead(1);
                this$0.updatePublishAndRead($new);
                Function3<View, Object, AnalyticsEvent, Unit> function3 = this$0.getOnClickLister();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                AnalyticsEvent event = AnalyticsEvent.CLICK_NEW;
                function3.invoke(it, $new, event);
                return;
            }
            default: {
                ElectionSchedule $scheduleInfo = (ElectionSchedule)first;
                Context $context = (Context)second;
                ElectionSubscriptionHelper electionSubscriptionHelper = ElectionSubscriptionHelper.INSTANCE;
                Intrinsics.checkNotNullParameter($scheduleInfo, "$scheduleInfo");
                Intrinsics.checkNotNullParameter($context, "$context");
                // The removal runs on the IO scope, so the click handler returns at once; the Job
                // returned by launch is not kept, so nothing here can cancel or await it.
                BuildersKt.launch(CoroutineScopes.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> RemoveCalendarEventCoroutineKt.removeCalendarEventCoroutine($scheduleInfo, $context, continuation));
                return;
            }
        }
    }

    public CardClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
