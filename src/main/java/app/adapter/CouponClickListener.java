/*
 * Routes a click either to a coupon holder or to a headline holder, selected by kind, and forwards
 * the view, the clicked model and a matching AnalyticsEvent to that holder's click callback. Only
 * the coupon branch also logs a behaviour event before calling back.
 */
package app.adapter;

import android.view.View;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.network.rsp.CouponModel;

import app.deeplink.UpEventUtils;
import app.event.AnalyticsEvent;
import ei.HeadlineViewHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class CouponClickListener implements View.OnClickListener {

    // 0: coupon click, otherwise: news source click
    public final int kind;
    /**
     * Argument order differs per branch: kind 0 reads (CouponModel, CouponHolder) while the other
     * branch reads (HeadlineViewHolder, News), so each construction must pass them in the order
     * its kind expects.
     */
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0: {
                CouponModel $coupon = (CouponModel)first;
                CouponHolder this$0 = (CouponHolder)second;
                Intrinsics.checkNotNullParameter($coupon, "$coupon");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The coupon name is sent as the Type value, and because logging comes first it is
                // recorded even if the callback later throws.
                UpEventUtils.INSTANCE.logSubBehaviorEvent("Sum_Coupon_Click", "Type", $coupon.getName());
                Function3<View, Object, AnalyticsEvent, Unit> function3 = this$0.getOnClickLister();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                AnalyticsEvent event = AnalyticsEvent.CLICK_COUPON;
                function3.invoke(it, $coupon, event);
                return;
            }
            default: {
                HeadlineViewHolder this$0 = (HeadlineViewHolder)first;
                News $new = (News)second;
                int classInit = HeadlineViewHolder.ZERO;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($new, "$new");
                Function3<View, Object, AnalyticsEvent, Unit> function3 = this$0.getOnClickLister();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // CLICK_SOURCE tells the callback that the source label was tapped, although the
                // same News object is passed as for a news click.
                AnalyticsEvent event = AnalyticsEvent.CLICK_SOURCE;
                function3.invoke(it, $new, event);
                return;
            }
        }
    }

    public CouponClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
