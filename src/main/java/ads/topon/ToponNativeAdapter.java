/*
 * Wraps a TopOn ATNative loader to fetch one native ad, report load, impression, click and close
 * events to the base adapter, and bind the ad's material into a caller-supplied NativeAdLayout.
 * load() builds the loader, whose success callback checks the ToponPlatform registered under id
 * 26, marks adId as loaded there, and stores the mapped network id and eCPM. show() removes that
 * mark, takes the NativeAd from the loader, attaches event listeners and, for non-express ads,
 * fills the layout and moves it into an ATNativeAdView for rendering. load() must run before
 * show(), and networkFirmId from the load decides whether notifications carry a network id.
 */
package ads.topon;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.optimobi.ads.adapter.topon.ToponPlatform;
import com.optimobi.ads.admanager.log.AdLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.AppContextHolder;
import core.AdPlatform;
import core.NativeAdapterContext;
import core.NativeBaseAdapter;
import event.AdEventData;
import layout.NativeAdLayout;
import listener.AdListener;
import platform.PlatformRegistry;

/**
 * Topon - native adapter
 */
public final class ToponNativeAdapter extends NativeBaseAdapter {

    /**
     * Filled from the loader only inside show(); destroy() destroys it and sets it to null.
     */
    public NativeAd nativeAd;
    /**
     * Replaced by every load(); isNotReady() and show() read the ad status and the ad from
     * whichever loader is current.
     */
    public ATNative nativeAdLoader;

    /**
     * Placement id from the most recent load(), used as the key when adding to and removing from
     * the platform's loaded-id set.
     */
    public String adId = "";

    /**
     * Mapped network id of the top ad, set on a successful load; -1 selects the plain notify calls
     * instead of the network-tagged ones, and 4 additionally triggers revenue reporting on
     * impression.
     */
    public int networkFirmId = -1;


    public ToponNativeAdapter(NativeAdapterContext context) {
        super(context);
    }

    @Override
    public final void onTaskResult(String taskTag, AdListener listener) {

    }

    /**
     * Destroys the ad, if any, and drops both references. The loaded-id registration on the platform is cleared by show()
     * or release(), not here.
     */
    @Override
    public final void destroy() {
        AdLog.d("third", "[Topon] [原生] 调用destroy");
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = null;
        nativeAdLoader = null;
    }

    @Override
    public final boolean isNotReady() {
        // Not ready when no loader exists yet, when it has no status, or when the status reports
        // not ready; each checkAdStatus() call is a separate query.
        return nativeAdLoader == null || nativeAdLoader.checkAdStatus() == null || !nativeAdLoader.checkAdStatus().isReady();
    }

    @Override
    public final void load(String configId, Map<String, Object> configExtras) {
        // Stored before the loader is built because clearLoadedAdId() and addLoadedAdId(),
        // including the one in the callback, key on this field.
        this.adId = configId;
        AdLog.d("third", "[Topon] [原生] 开始加载，adId：" + adId);
        Context context = AppContextHolder.getInstance().getContext();

        // The callbacks run later, after makeAdRequest(), and read nativeAdLoader at that moment,
        // so they see the loader most recently assigned here.
        nativeAdLoader = new ATNative(context, configId, new ATNativeNetworkListener() {

            @Override
            public void onNativeAdLoaded() {

                // Loading counts only when registry id 26 holds a ToponPlatform; otherwise the
                // load is reported failed with -2006 and nothing is registered.
                AdPlatform adPlatform = PlatformRegistry.getInstance().getPlatform(26);
                if (!(adPlatform instanceof ToponPlatform)) {
                    final String errorMsg = "load interstitial exception, platformId = 26error : adPlatform error adId : " + configId;
                    notifyLoadFailed(-2006, 0, errorMsg);
                    return;
                }

                // If the platform already marks this placement id as loaded, the load is reported
                // failed with -2009 and the id is not added again.
                if (((ToponPlatform) adPlatform).hasLoadedAdId(configId)) {
                    final String errorMsg = "load interstitial exception, platformId = 26error : ad has loaded adId : " + configId;
                    notifyLoadFailed(-2009, 0, errorMsg);
                    return;
                }

                // Success needs top ad info from the status; the id is registered before
                // notifying, so it is already marked loaded when listeners react.
                if (nativeAdLoader != null && nativeAdLoader.checkAdStatus() != null && nativeAdLoader.checkAdStatus().getATTopAdInfo() != null) {
                    addLoadedAdId();
                    ATAdInfo adInfo = nativeAdLoader.checkAdStatus().getATTopAdInfo();
                    if (adInfo != null) {
                        // Unknown firm ids map to -1, which keeps the plain, untagged
                        // notifications.
                        networkFirmId = ToponRevenueUtils.mapNetworkFirmId(adInfo.getNetworkFirmId());
                    }

                    if (adInfo != null) {
                        // Records the top ad's eCPM on the base adapter so the loaded event
                        // carries it.
                        setEcpm(adInfo.getEcpm());
                    }
                    AdLog.d("third", "[Topon] [原生] 加载成功，adId：" + configId);
                    if (networkFirmId > -1) notifyLoadedWithNetwork(networkFirmId);
                    else notifyLoaded();
                } else {
                    // The SDK said loaded but no top ad info is available: reported as failure
                    // -9999 without registering the id.
                    final int code = -9999;
                    final String msg = "failedToReceiveAd";
                    AdLog.d("third", "[Topon] [原生] 加载失败，adId：" + configId + " code：" + code + " message：" + msg);
                    notifyLoadFailed(code, 0, msg);
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // Defaults used when adError is null. A code that parseInt rejects, such as "abc",
                // is swallowed and leaves -100 as the sub-code.
                int realCode = -100;
                String errorMsg = "failedToReceiveAd";
                if (adError != null) {
                    String code = adError.getCode();
                    String message = adError.getDesc();
                    errorMsg = message;
                    try {
                        realCode = Integer.parseInt(code);

                    } catch (Exception e) {
                    }
                }
                AdLog.d("third", "[Topon] [原生] 加载失败，adId：" + configId + " code：" + realCode + " message：" + errorMsg);
                // -1001 is the outer code for SDK load failures; the SDK's own numeric code
                // travels as the second argument.
                notifyLoadFailed(-1001, realCode, errorMsg);
            }
        });

        // With no ready ad cached, a leftover loaded mark for this placement is removed so the
        // coming success callback is not rejected by the hasLoadedAdId check.
        if (nativeAdLoader.checkAdStatus() == null || !nativeAdLoader.checkAdStatus().isReady()) {
            clearLoadedAdId();
        }

        // Starts the asynchronous request; the outcome arrives in the listener above.
        nativeAdLoader.makeAdRequest();

    }

    @Override
    public final boolean show(NativeAdLayout nativeAdLayout) {
        // Removed before anything else, so the placement is freed whether or not this show
        // succeeds.
        clearLoadedAdId();
        AdLog.d("third", "[Topon] [原生] 开始调用show，adId：" + adId);
        if (nativeAdLoader != null) {
            // The ad is fetched fresh from the loader on every call; null here falls through to
            // the final return false.
            nativeAd = nativeAdLoader.getNativeAd();
            if (nativeAd == null) {
                AdLog.d("third", "[Topon] [原生] 展示失败33 nativeAd 为空");
            }
        }

        NativeAd nativeAd = this.nativeAd;

        if (nativeAd != null) {
            AdLog.d("third", "[Topon] [原生] 开始show，adId：" + adId);
            // Impression, click and close callbacks are bound per shown ad; the video and deeplink
            // callbacks do nothing.
            nativeAd.setNativeEventListener(new ATNativeEventExListener() {

                @Override
                public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo adInfo, boolean isSuccess) {

                }

                @Override
                public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    // Impression is the shown event. With mapped id 4, revenue is also built from
                    // the impression's ad info with format 3; buildRevenueInfo may return null,
                    // which is passed on as is.
                    AdLog.d("third", "[Topon] [原生] show成功，adId：" + adId);
                    if (networkFirmId > -1) {
                        notifyShownWithNetwork(networkFirmId);
                        if (networkFirmId == 4) {

                            AdEventData revenueInfo = ToponRevenueUtils.buildRevenueInfo(atAdInfo, 3);
                            notifyRevenue(revenueInfo);

                        }
                    } else {
                        notifyShown();
                    }

                }

                @Override
                public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo adInfo) {
                    AdLog.d("third", "[Topon] [原生] 点击，adId：" + adId);
                    if (networkFirmId > -1) notifyClickedWithNetwork(networkFirmId);
                    else notifyClicked();
                }

                @Override
                public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

                }

                @Override
                public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

                }
            });

            // The close button, reached through the dislike callback, is reported as the ad being
            // closed.
            nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    notifyClosed();
                }
            });

            // Only non-express ads with material are bound into the layout here; express ads and
            // ones without material log and return false.
            if (nativeAd != null && !nativeAd.isNativeExpress() && nativeAd.getAdMaterial() != null) {

                // Any Throwable while binding is logged and show() then returns false.
                try {
                    Context context = AppContextHolder.getInstance().getContext();


                    // Wrapper the SDK renders into; it is inserted as child 0 of the layout's
                    // parent, before the layout itself is moved into it further down.
                    ATNativeAdView atNativeAdView = new ATNativeAdView(nativeAdLayout.getContext());
                    if (nativeAdLayout.getParent() instanceof ViewGroup) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.END_OF);
                        ((ViewGroup) nativeAdLayout.getParent()).addView(atNativeAdView, 0, layoutParams);
                    }

                    // Tells the SDK which views play the title, description, icon, CTA, main image
                    // and logo roles.
                    ATNativePrepareInfo atNativePrepareInfo = new ATNativePrepareInfo();

                    IATThirdPartyMaterial material = nativeAd.getAdMaterial();
                    // Only elements that were actually filled are registered as clickable.
                    List<View> clickViews = new ArrayList<>();
                    String title = material.getTitle();
                    // Empty or null text hides the view with GONE and leaves it out of both the
                    // prepare info and the click list; the description and CTA below follow the
                    // same rule.
                    if (!TextUtils.isEmpty(title)) {
                        nativeAdLayout.setTitle(title);
                        atNativePrepareInfo.setTitleView(nativeAdLayout.getTitleView());
                        clickViews.add(nativeAdLayout.getTitleView());
                        nativeAdLayout.getTitleView().setVisibility(View.VISIBLE);
                    } else {
                        nativeAdLayout.getTitleView().setVisibility(View.GONE);
                    }

                    String desc = material.getDescriptionText();
                    if (!TextUtils.isEmpty(desc)) {
                        nativeAdLayout.setDesc(desc);
                        atNativePrepareInfo.setDescView(nativeAdLayout.getDescView());
                        clickViews.add(nativeAdLayout.getDescView());
                        nativeAdLayout.getDescView().setVisibility(View.VISIBLE);
                    } else {
                        nativeAdLayout.getDescView().setVisibility(View.GONE);
                    }

                    View icon = material.getAdIconView();
                    String iconUrl = material.getIconImageUrl();
                    // Clears any icon left from an earlier show before the new one is added.
                    nativeAdLayout.getAdIconView().removeAllViews();
                    ATNativeImageView imageView = new ATNativeImageView(nativeAdLayout.getContext());
                    // Prefers a network-supplied icon view, then an image loaded from iconUrl;
                    // with neither the slot becomes INVISIBLE, so it keeps its space unlike the
                    // GONE text fields.
                    if (icon != null) {
                        nativeAdLayout.getAdIconView().addView(icon);
                        atNativePrepareInfo.setIconView(icon);
                        clickViews.add(icon);
                        nativeAdLayout.getAdIconView().setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(iconUrl)) {
                        nativeAdLayout.getAdIconView().addView(imageView);
                        imageView.setImage(iconUrl);
                        atNativePrepareInfo.setIconView(imageView);
                        clickViews.add(imageView);
                        nativeAdLayout.getAdIconView().setVisibility(View.VISIBLE);
                    } else {
                        nativeAdLayout.getAdIconView().setVisibility(View.INVISIBLE);
                    }

                    String callToActionText = material.getCallToActionText();
                    if (!TextUtils.isEmpty(callToActionText)) {
                        nativeAdLayout.setcallToActionViewText(callToActionText);
                        atNativePrepareInfo.setCtaView(nativeAdLayout.getCallToActionView());
                        clickViews.add(nativeAdLayout.getCallToActionView());
                        nativeAdLayout.getCallToActionView().setVisibility(View.VISIBLE);
                    } else {
                        nativeAdLayout.getCallToActionView().setVisibility(View.GONE);
                    }

                    // Media goes into a fresh FrameLayout that is then placed in the layout's
                    // media container; the material receives this wrapper when asked for its media
                    // view.
                    FrameLayout mediaViewLayout = new FrameLayout(nativeAdLayout.getContext());
                    View mediaView = material.getAdMediaView(mediaViewLayout);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    mediaViewLayout.removeAllViews();

                    // A network media view is clickable but not set in the prepare info, whereas a
                    // main image loaded from URL is registered as the main image view.
                    if (mediaView != null) {
                        // A returned media view may already have a parent, and Android's addView
                        // throws IllegalStateException for a child that has one, so it is detached
                        // first.
                        if (mediaView.getParent() != null) {
                            ((ViewGroup) mediaView.getParent()).removeView(mediaView);
                        }
                        layoutParams.gravity = Gravity.CENTER;
                        mediaView.setLayoutParams(layoutParams);
                        mediaViewLayout.addView(mediaView, layoutParams);
                        clickViews.add(mediaView);
                        mediaViewLayout.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(material.getMainImageUrl())) {
                        ATNativeImageView mainImageView = new ATNativeImageView(context);
                        mainImageView.setImage(material.getMainImageUrl());
                        mainImageView.setLayoutParams(layoutParams);
                        mediaViewLayout.addView(mainImageView, layoutParams);
                        atNativePrepareInfo.setMainImageView(mainImageView);
                        clickViews.add(mainImageView);
                        mediaViewLayout.setVisibility(View.VISIBLE);
                    } else {
                        mediaViewLayout.removeAllViews();
                        mediaViewLayout.setVisibility(View.GONE);
                    }
                    // Replaces the layout's media container content even when it was hidden with GONE.
                    nativeAdLayout.getMediaView().removeAllViews();
                    nativeAdLayout.getMediaView().addView(mediaViewLayout);

                    ATNativeImageView logoView = new ATNativeImageView(nativeAdLayout.getContext());
                    String adChoiceIconUrl = material.getAdChoiceIconUrl();
                    Bitmap adLogo = material.getAdLogo();
                    // An AdChoices URL takes precedence and is registered as the logo view; a
                    // bitmap logo is only displayed. The logo is never added to the click list.
                    if (!TextUtils.isEmpty(adChoiceIconUrl)) {
                        logoView.setImage(adChoiceIconUrl);
                        atNativePrepareInfo.setAdLogoView(logoView);
                        logoView.setVisibility(View.VISIBLE);
                    } else if (adLogo != null) {
                        logoView.setImageBitmap(adLogo);
                        logoView.setVisibility(View.VISIBLE);
                    } else {
                        logoView.setImageBitmap(null);
                        logoView.setVisibility(View.GONE);
                    }

                    ViewGroup adChoicesView = nativeAdLayout.getAdChoicesView();
                    // Layouts without an AdChoices container skip the logo entirely.
                    if (adChoicesView != null)
                        adChoicesView.addView(logoView);

                    atNativePrepareInfo.setClickViewList(clickViews);

                    // The layout leaves its parent and goes inside the ATNativeAdView placed there
                    // earlier, then is rendered and prepared. Without a ViewGroup parent nothing
                    // is rendered and show() returns false.
                    if (nativeAdLayout.getParent() instanceof ViewGroup) {
                        ((ViewGroup) nativeAdLayout.getParent()).removeView(nativeAdLayout);
                        atNativeAdView.addView(nativeAdLayout);
                        nativeAd.renderAdContainer(atNativeAdView, nativeAdLayout);
                        nativeAd.prepare(atNativeAdView, atNativePrepareInfo);
                        return true;
                    }
                } catch (Throwable e) {
                    AdLog.d("third", "[Topon] [原生] 展示失败1" + e.getMessage());
                }
                // Reached after a caught exception or when the layout had no ViewGroup parent.
                AdLog.d("third", "[Topon] [原生] 展示失败2");
            } else {
                AdLog.d("third", "[Topon] [原生] 展示失败0");
            }
        } else {
            AdLog.d("third", "[Topon] [原生] 展示失败3 nativeAd 为空");
        }

        return false;
    }


    @Override
    public final void release() {
        // Frees the placement's loaded mark so a later load of the same id is accepted.
        clearLoadedAdId();
    }

    /**
     * Removes adId from the loaded set of the ToponPlatform at registry id 26; does nothing when
     * that entry is another platform type or absent.
     */
    public final void clearLoadedAdId() {
        AdPlatform adPlatform = PlatformRegistry.getInstance().getPlatform(26);
        if (adPlatform instanceof ToponPlatform) {
            ((ToponPlatform) adPlatform).removeLoadedAdId(adId);
        }
    }

    /**
     * Counterpart of clearLoadedAdId(), called only from the load success callback.
     */
    private void addLoadedAdId() {
        AdPlatform adPlatform = PlatformRegistry.getInstance().getPlatform(26);
        if (adPlatform instanceof ToponPlatform) {
            ((ToponPlatform) adPlatform).addLoadedAdId(adId);
        }
    }
}
