/*
 * Adapts the Meta native ad SDK to the NativeBaseAdapter lifecycle: load or loadWithBid creates a
 * NativeAd on the application context with a NativeListener that reports failure, load, click and
 * impression to the base class. showNative then fills a caller-supplied NativeAdContainer with the
 * ad's texts and places SDK MediaViews into its media and icon slots. It registers the views for
 * interaction, wraps the container's first child in a NativeAdLayout that carries an
 * AdOptionsView, and tags each view present with its component role. release destroys the ad and
 * clears the field.
 */
package app.meta;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.optimobi.ads.admanager.log.AdLog;

import adapter.NativeAdapterContext;
import adapter.NativeBaseAdapter;
import bidding.BidResult;
import core.AppContextHolder;
import nativead.NativeAdContainer;

import java.util.ArrayList;
import java.util.Map;

public final class NativeAdLoader extends NativeBaseAdapter {

    /**
     * Null before a load and after release; showNative refuses to bind while it is null.
     */
    public NativeAd nativeAd;

    /**
     * Set by both load paths and read by the listener for logging.
     */
    public String adId = "";

    public NativeAdLoader(final NativeAdapterContext context) {
        super(context);
    }

    @Override
    public final void release() {
        // The local copy ensures destroy and the reset act on the same instance; a repeated
        // release is a no-op.
        final NativeAdBase ad = nativeAd;
        if (ad != null) {
            ad.destroy();
            nativeAd = null;
        }
    }

    @Override
    public final void load(final String adId, final Map<String, Object> extraInfo) {
        this.adId = adId;
        AdLog.d("third", "[Meta] [\u539f\u751f] \u5f00\u59cb\u52a0\u8f7d\uff0cadId\uff1a" + adId);
        final Context context = AppContextHolder.get().getContext();
        // Each load overwrites the field with a new instance created on the application context.
        nativeAd = new NativeAd(context, adId);
        final NativeAdListener listener = new NativeListener();
        final NativeAd.NativeLoadAdConfig config = nativeAd.buildLoadAdConfig().withAdListener(listener).build();
        nativeAd.loadAd(config);
    }

    @Override
    public final void loadWithBid(final String adId, final BidResult bidResult) {
        this.adId = adId;
        AdLog.d("third", "[Meta] [\u539f\u751f] \u5f00\u59cb\u52a0\u8f7d\uff0cadId\uff1a" + adId);
        final Context context = AppContextHolder.get().getContext();
        nativeAd = new NativeAd(context, adId);
        final NativeAdListener listener = new NativeListener();
        // Identical to load except that bidResult.bid is attached to the load request.
        final NativeAd.NativeLoadAdConfig config = nativeAd.buildLoadAdConfig().withBid(bidResult.bid).withAdListener(listener).build();
        nativeAd.loadAd(config);
    }

    @Override
    public final boolean showNative(final NativeAdContainer container) {
        AdLog.d("third", "[Meta] [\u539f\u751f] \u5f00\u59cb\u8c03\u7528show\uff0cadId\uff1a" + adId);
        // Both a container context and a loaded ad are required, because the MediaViews and the
        // NativeAdLayout are created from that context.
        if (null == container.getContext() || null == nativeAd) {
            return false;
        }
        AdLog.d("third", "[Meta] [\u539f\u751f] \u5f00\u59cbshow\uff0c\u76f4\u63a5\u56de\u8c03show\u6210\u529f\uff0cadId\uff1a" + adId);
        final NativeAd ad = nativeAd;
        if (null != ad) {
            // Each text slot is filled only when the container supplies that view. The
            // call-to-action text is also skipped when the ad's text is empty, so the view keeps
            // whatever text it had.
            if (container.getTitleView() != null) {
                container.setTitle(ad.getAdvertiserName());
            }
            if (container.getDescView() != null) {
                container.setDesc(ad.getAdBodyText());
            }
            if (container.getCallToActionView() != null && !TextUtils.isEmpty(ad.getAdCallToAction())) {
                container.setcallToActionViewText(ad.getAdCallToAction());
            }

            com.facebook.ads.MediaView mediaView = null;
            if (container.getMediaView() != null) {
                // Clearing the slot first stops repeated shows from stacking MediaViews. The new
                // one is centred with wrap-content RelativeLayout parameters.
                container.getMediaView().removeAllViews();
                mediaView = new com.facebook.ads.MediaView(container.getContext());
                container.getMediaView().addView(mediaView);
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mediaView.setLayoutParams(params);
            }
            com.facebook.ads.MediaView adChoicesView = null;
            if (container.getAdIconView() != null) {
                container.getAdIconView().removeAllViews();
                // The icon slot gets its own MediaView, stretched to fill the slot. It is passed
                // to the SDK as the icon view and later tagged AD_ICON.
                adChoicesView = new com.facebook.ads.MediaView(container.getContext());
                container.getAdIconView().addView(adChoicesView);
                // getLayoutParams is non-null here because addView has just given the view its
                // parent's default parameters.
                adChoicesView.getLayoutParams().width = MATCH_PARENT;
                adChoicesView.getLayoutParams().height = MATCH_PARENT;
            }
            // Collects the icon, media, title, description and call-to-action views as click
            // targets. Any slot the container lacks adds a null entry.
            final ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(adChoicesView);
            clickableViews.add(mediaView);
            clickableViews.add(container.getTitleView());
            clickableViews.add(container.getDescView());
            clickableViews.add(container.getCallToActionView());
            // The whole container is bound as the ad view, with mediaView as the media and
            // adChoicesView as the icon.
            ad.registerViewForInteraction(container, mediaView, adChoicesView, clickableViews);
            // Wrap the first child in a NativeAdLayout so the AdOptionsView can be attached
            if (container.getChildCount() > 0) {
                final NativeAdLayout nativeAdLayout = new NativeAdLayout(container.getContext());
                // Only child 0 is moved. For example, a container holding one inflated layout ends
                // with a single child: the NativeAdLayout, which holds that layout plus the
                // options view on the right.
                final View adView = container.getChildAt(0);
                container.removeView(adView);
                nativeAdLayout.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                nativeAdLayout.addView(adView);
                final AdOptionsView adOptionsView = new AdOptionsView(container.getContext(), ad, nativeAdLayout);
                FrameLayout.LayoutParams optionsViewParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                optionsViewParams.gravity = Gravity.RIGHT | Gravity.END;
                // setMargins takes raw pixels, so the 15-pixel side margins change visual size
                // with screen density.
                optionsViewParams.setMargins(15, 0, 15, 0);
                nativeAdLayout.addView(adOptionsView, optionsViewParams);
                container.addView(nativeAdLayout);
            }

            // Tagging runs after registration and the rewrapping, and applies only to views that
            // exist.
            if (adChoicesView != null) {
                NativeAdBase.NativeComponentTag.tagView(adChoicesView, NativeAdBase.NativeComponentTag.AD_ICON);
            }
            if (container.getTitleView() != null) {
                NativeAdBase.NativeComponentTag.tagView(container.getTitleView(), NativeAdBase.NativeComponentTag.AD_TITLE);
            }
            if (container.getDescView() != null) {
                NativeAdBase.NativeComponentTag.tagView(container.getDescView(), NativeAdBase.NativeComponentTag.AD_BODY);
            }
            if (container.getCallToActionView() != null) {
                NativeAdBase.NativeComponentTag.tagView(container.getCallToActionView(), NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
            }
            // Returns true once the views are bound; the shown event comes later from
            // onLoggingImpression.
            return true;
        }
        return false;
    }

    public final class NativeListener implements com.facebook.ads.NativeAdListener {

        @Override
        public final void onError(final Ad ad, final AdError adError) {
            AdLog.d("third", "[Meta] [\u539f\u751f] \u52a0\u8f7d\u5931\u8d25\uff0cadId\uff1a" + adId + " code\uff1a" + adError.getErrorCode() + " message\uff1a" + adError.getErrorMessage());
            // The first argument is always -1001, sent with the SDK error code and message.
            onFailed(-1001, adError.getErrorCode(), adError.getErrorMessage());
        }

        @Override
        public final void onAdLoaded(final Ad ad) {
            AdLog.d("third", "[Meta] [\u539f\u751f] \u52a0\u8f7d\u6210\u529f\uff0cadId\uff1a" + adId);
            onLoaded();
        }

        @Override
        public final void onAdClicked(Ad ad) {
            AdLog.d("third", "[Meta] [\u539f\u751f] \u70b9\u51fb\uff0cadId\uff1a" + adId);
            // Native clicks are only forwarded; they are not counted and trigger no automatic
            // close.
            onClicked();
        }

        @Override
        public final void onLoggingImpression(Ad ad) {
            // Impression and shown are both reported from this one SDK callback, with impression
            // first.
            onImpression();
            onShown();
        }

        /**
         * Media download completion is not forwarded to the base class.
         */
        @Override
        public final void onMediaDownloaded(Ad ad) {

        }
    }
}
