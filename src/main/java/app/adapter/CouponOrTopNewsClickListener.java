/*
 * Handles clicks for two kinds of rows, chosen by the kind given at construction. Kind 0 logs a
 * coupon recommendation event with the coupon name and forwards the coupon to its holder's
 * callback. Any other kind marks the news item read and hands it to the supplied callback as a
 * local top news click.
 */
package app.adapter;

import android.view.View;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.network.rsp.CouponModel;

import app.event.AnalyticsEvent;
import app.deeplink.UpEventUtils;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class CouponOrTopNewsClickListener implements View.OnClickListener {
  public final Object target;
  public final Object payload;
  /**
   * Selects the branch in onClick; target and payload must hold the classes that branch casts them
   * to, or the click throws ClassCastException.
   */
  public final int kind;

  public CouponOrTopNewsClickListener(Object target, Object payload, int kind) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        CouponModel couponModel = (CouponModel) this.target;
        CouponViewHolder couponViewHolder = (CouponViewHolder) this.payload;
        UpEventUtils.INSTANCE.logSubBehaviorEvent("Sum_Coupon_Recommend_Click", "Type", couponModel.getName());
        couponViewHolder.getOnClickListener().invoke(view, couponModel, AnalyticsEvent.CLICK_COUPON);
        return;
      }
      default: {
        News news = (News) this.target;
        Function3<View, Object, AnalyticsEvent, Unit> onClickLister = (Function3)this.payload;
        news.setRead(1);
        onClickLister.invoke(view, news, AnalyticsEvent.CLICK_NEW_LOCAL_TOP);
      }
    }
  }
}
