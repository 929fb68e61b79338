/*
 * Multipurpose callback holding two captured references and an int selector. Each interface method
 * casts those references to its own expected types, so an instance must be built with the pair
 * that matches the callback it will serve. onQueryResult copies prices from a billing query onto
 * the SKU list and hands the list to the VIP screen. c inflates a custom tab view, and onRefresh
 * resets the news list's top button and scroll tracking. The invoke methods forward listener
 * events, with the one-argument form choosing its target by the selector.
 */
package com.applovin.exoplayer2.a;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.k_2;
import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.facebook.internal.k0_2;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.br.R;
import com.telrenia.android.localnews.network.rsp.pay.SkuItem;
import com.telrenia.android.localnews.ui.home.NoticeFragment;
import com.telrenia.android.localnews.ui.vip.VipActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import databinding.FragmentNewsListBinding;

import app.event.NewsListFragment;

import adapter.ScrollListener;

import payment.QueryListener;

public final class s0_2 implements p_2.b_2, p_2.a_2, k0_2.a_2, ListenerSet.Event,
        SwipeRefreshLayout.OnRefreshListener, com.google.android.material.tabs.c_2.b_2, QueryListener {

    /**
     * Read only by invoke(Object): 1 and 3 pick specific targets, and every other value falls to
     * the default branch.
     */
    public final int n;
    public final Object t;
    public final Object u;

    public s0_2(Object obj, Object obj2, int k) {
        n = k;
        t = obj;
        u = obj2;
    }

    @Override
    public final void onQueryResult(boolean isSuccess, List purchases) {
        // These casts throw ClassCastException if this instance was created for a different
        // callback.
        VipActivity activity = (VipActivity) t;
        List<SkuItem> skuItemList = (List<SkuItem>) u;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The result is unused, but a null purchase list makes this call throw
        // NullPointerException before any other work.
        purchases.size();
        // A failed query skips all pricing yet still reaches onSkusLoaded below. A successful
        // query with no purchases returns early, so the activity is not notified in that case.
        if (isSuccess) {
            if (purchases.isEmpty()) {
                return;
            }
            // Every purchase is compared with every SKU by id, so the cost is purchases times
            // SKUs. A SKU matched by several purchases keeps the values of the last one.
            for (k_2 purchase : (List<k_2>) purchases) {
                Objects.toString(purchase);
                for (SkuItem skuItem : skuItemList) {
                    if (Intrinsics.areEqual(skuItem.getSku(), purchase.c)) {
                        List<k_2.d_2> pricingPhases = purchase.h;
                        // A purchase with no first pricing phase, or no details on it, is skipped,
                        // and that SKU's fields stay as they were.
                        if (pricingPhases == null || pricingPhases.isEmpty() || pricingPhases.get(0) == null || pricingPhases.get(0).b == null) {
                            continue;
                        }
                        List<k_2.b_2> priceList = pricingPhases.get(0).b.a;
                        if (priceList == null || priceList.isEmpty() || priceList.get(0) == null) {
                            continue;
                        }
                        k_2.b_2 price = priceList.get(0);
                        // The raw price is divided by 1,000,000 and printed with two decimals in
                        // the default locale, so 4990000 becomes "4.99".
                        String formattedPrice = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(price.a / 1000000f)}, 1));
                        Intrinsics.checkNotNullExpressionValue(formattedPrice, "format(this, *args)");
                        skuItem.setPrice(formattedPrice);

                        // The original price is the new price divided by getDiscountStandard():
                        // "4.99" with a standard of 0.5 gives "9.98". It is set only when the SKU
                        // has a non-empty discount.
                        if (!TextUtils.isEmpty(skuItem.getDiscount())) {
                            // the formatted price may use a comma as decimal separator
                            String originalPrice = String.format("%.2f",
                                    Arrays.copyOf(new Object[]{Float.parseFloat(formattedPrice.replace(',', '.')) / skuItem.getDiscountStandard()}, 1));
                            Intrinsics.checkNotNullExpressionValue(originalPrice, "format(this, *args)");
                            skuItem.setOriginalPrice(originalPrice);
                        }

                        String currencyCode = price.b;
                        Intrinsics.checkNotNullExpressionValue(currencyCode, "pricingPhase.priceCurrencyCode");
                        skuItem.setCurrency(currencyCode);
                        skuItem.toString();
                    }
                }
            }
        }
        // Receives the same list object that was updated in place, whether or not any SKU got a
        // price.
        VipActivity.onSkusLoaded(activity, skuItemList);
    }

    @Override
    public final void c(TabLayout.g tab, int k) {
        // The tab position k indexes straight into the captured titles array, so the array needs
        // at least as many entries as there are tabs, or ArrayIndexOutOfBoundsException is thrown.
        NoticeFragment fragment = (NoticeFragment) t;
        String[] tabs = (String[]) u;
        int i = NoticeFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(tabs, "$tabTitles");
        // Skipped when the fragment has no context, since inflation needs one; the tab then keeps
        // whatever view it had.
        if (fragment.getContext() != null) {
            View view = fragment.getLayoutInflater().inflate(R.layout.fragment_notice_custom_tab, null);
            ((TextView) view.findViewById(R.id.tab)).setText(tabs[k]);
            tab.e = view;
            tab.b();
        }
    }

    @Override
    public final void onRefresh() {
        FragmentNewsListBinding binding = (FragmentNewsListBinding) t;
        NewsListFragment fragment = (NewsListFragment) u;
        int i = NewsListFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(binding, "$it");
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Both visibility and alpha are reset, so the top button starts hidden and fully
        // transparent.
        View view = binding.actionTop;
        Intrinsics.checkNotNullExpressionValue(view, "it.actionTop");
        view.setVisibility(View.GONE);

        binding.actionTop.setAlpha(0.0f);
        ((ScrollListener) fragment.scrollListener.getValue()).resetState();
        fragment.onNetworkRestored();
    }

    @Override
    public final void invoke(Object listener) {
        // Selector 1 passes the pair and the listener to a_2.u, and 3 passes an event time and a
        // string to AnalyticsCollector.S. Any other value, not only 2, passes an event time and an
        // exception to AnalyticsCollector.g.
        switch (n) {
            case 1:
                a_2.u((b_2.a_2) t, (an_2.a_2) u, (b_2) listener);
                break;
            case 3:
                AnalyticsCollector.S((AnalyticsListener.EventTime) t, (String) u, (AnalyticsListener) listener);
                break;
            default:
                AnalyticsCollector.g((AnalyticsListener.EventTime) t, (Exception) u, (AnalyticsListener) listener);
                break;
        }
    }

    @Override
    public final void invoke(Object listener, m_2 flags) {
        // This two-argument form ignores the selector and always forwards both captured
        // references, the listener and the flag set to a_2.M.
        a_2.M((a_2) t, (an_2) u, (b_2) listener, flags);
    }
}
