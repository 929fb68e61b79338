/*
 * Loads Pangle native ads and binds them into a NativeAdView. Its two load paths work like the
 * interstitial adapter's: loadAd reads the price and attaches a bid record, and loadBidAd loads by
 * ad string through PangleNativeLoadListener. In both, a null ad is reported as a no-fill failure.
 * showAd wraps the stored ad in a PangleNativeAdSession, fills in the text, media, icon and ad
 * logo, and registers the view with PangleNativeInteractionListener, which reports show and click
 * events back to this adapter.
 */
package ads.pangle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.optActualAd.nativeadrender.AdChoicesView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adapter.NativeAdAdapterContext;
import adapter.NativeAdapter;
import bidding.AdListener2;
import nativeview.NativeAdView;

public final class PangleNativeAdapter extends NativeAdapter {
    public String adId = "";

    public PAGNativeAd nativeAd;

    public PangleNativeAdapter(NativeAdAdapterContext ctx) {
        super(ctx);
    }

    @Override
    public void loadAd(String adId, Map<String, Object> localExtra) {
        this.adId = adId;
        OptAdInfoInner adDataInfo = null;
        if (localExtra != null) {
            try {
                // A missing key leaves adDataInfo null. A value of the wrong type throws, the
                // exception is swallowed, and the load goes on without bid reporting.
                adDataInfo = (OptAdInfoInner) localExtra.get("arg_ad_data_info");
            } catch (Exception ignored) {
            }
        }

        AdLog.d("third", "[Pangle] [原生] 开始加载，adId：" + adId);
        // A single-assignment copy of adDataInfo, so the anonymous listener can capture it.
        OptAdInfoInner bidAdInfo = adDataInfo;

        PAGNativeAd.loadAd(adId, new PAGNativeRequest(), new PAGNativeAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                AdLog.d("third", "[Pangle] [原生] 加载失败，adId：" + adId + " code：" + code + " message：" + message);
                notifyAdLoadFailed(-1001, code, message);
            }

            @Override
            public void onAdLoaded(PAGNativeAd ad) {
                // Report the price attached by Pangle and hand the win/loss notifier to the ad info
                if (ad != null && ad.getMediaExtraInfo() != null) {
                    // A non-Double price keeps 0.0, and a missing price becomes null and then 0.0
                    // on the next line.
                    Double price = 0.0;
                    try {
                        price = (Double) ad.getMediaExtraInfo().get("price");
                    } catch (Exception ignored) {
                    }
                    double ecpm = price != null ? price.doubleValue() : 0.0;
                    // Prices below 1e-10 count as no bid. For example, 1.2 is set as the eCPM and
                    // sent as a 1.2 USD bid record, while 0.0 leaves both unset.
                    if (!(ecpm < 1e-10)) {
                        setEcpm(ecpm);
                        if (bidAdInfo != null) {
                            AdListener2 bidInfo = new AdListener2(ecpm, "USD", "", new PangleNativeBidNotifier(ad));
                            bidInfo.fromBid = true;
                            bidAdInfo.setBidInfo(bidInfo);
                        }
                    }
                }

                // Stored before the null check, so an empty load also clears any earlier ad and
                // showAd then returns false.
                nativeAd = ad;
                // Pangle reporting success with no ad is turned into a load failure: adapter code
                // -1001, SDK code -1.
                if (ad == null) {
                    notifyAdLoadFailed(-1001, -1, "feedAdListener loaded success .but ad no fill ");
                    AdLog.d("third", "[Pangle] [原生] 加载失败，adId：" + adId + " code：-1001 message：feedAdListener loaded success .but ad no fill ");
                } else {
                    AdLog.d("third", "[Pangle] [原生] 加载成功，adId：" + adId);
                    notifyAdLoaded();
                }
            }
        });
    }

    @Override
    public void loadBidAd(String adId, AdListener2 ad2) {
        AdLog.d("third", "[Pangle] [原生] 开始加载，adId：" + adId);

        PAGNativeRequest request = new PAGNativeRequest();
        // Loads the specific ad won in the bid response named by its ad string.
        request.setAdString(ad2.adString);

        PAGNativeAd.loadAd(adId, request, new PangleNativeLoadListener(this, adId));
    }

    @Override
    public boolean showAd(NativeAdView ad2) {
        AdLog.d("third", "[Pangle] [原生] 开始调用show，adId：" + adId);

        Context context = ad2.getContext();
        // Returns false without touching the view when the view has no context or nothing has been
        // loaded.
        if (context == null || nativeAd == null) {
            return false;
        }

        AdLog.d("third", "[Pangle] [原生] 开始show，adId：" + adId);

        PangleNativeAdSession holder = new PangleNativeAdSession(nativeAd, this, adId);

        PAGNativeAd pagNativeAd = (PAGNativeAd) holder.ad;
        if (pagNativeAd == null) return false;
        try {
            // Set before the view is registered, so the first onAdShowed from Pangle counts as the
            // show.
            holder.showPending = true;
            PAGNativeAdData nativeAdData = pagNativeAd.getNativeAdData();
            String title = nativeAdData.getTitle();
            String desc = nativeAdData.getDescription();
            String adCtaText = nativeAdData.getButtonText();// 如果button不可点击需要展示给用户，请自行设置button的文案

            ad2.setTitle(title);
            ad2.setDesc(desc);
            ad2.setcallToActionViewText(adCtaText);

            ViewGroup mediaView = ad2.getMediaView();
            List<View> viewList = new ArrayList<>();

            if (mediaView != null) {
                // Clears earlier content so the container holds only this ad's media view, sized
                // to wrap its content.
                mediaView.removeAllViews();
                ViewGroup.LayoutParams layoutParams = nativeAdData.getMediaView().getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                mediaView.addView(nativeAdData.getMediaView());
                viewList.add(nativeAdData.getMediaView());
            }

            PAGImageItem image = nativeAdData.getIcon();
            if (image != null && ad2.getAdIconView() != null) {
                ViewGroup adIconView = ad2.getAdIconView();
                adIconView.removeAllViews();
                ImageView iconImageView = new ImageView(ad2.getContext());
                // The image view gets layout params only once it is added, so the sizing below has
                // to come after addView.
                adIconView.addView(iconImageView);
                iconImageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                iconImageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                // The icon URL is loaded asynchronously with Glide into the new image view, which
                // fills the icon container.
                Glide.with(iconImageView).g().load(image.getImageUrl()).into(iconImageView);
            }

            List<View> clickViewList = new ArrayList<>();
            //如果不需要区分部分点击区域响应不同点击事件，直接把根View添加到clickViewList，即可。
            clickViewList.add(ad2);

            List<View> creativeViewList = new ArrayList<>();
            //设置可以和注册原生广告的根View
            creativeViewList.add(ad2);
            // The call-to-action view is added to the creative views only if the layout has one.
            if (ad2.getCallToActionView() != null) {
                creativeViewList.add(ad2.getCallToActionView());
            }

            AdChoicesView adChoiceView = ad2.getAdChoicesView();
            View logoView = nativeAdData.getAdLogoView();
            if (logoView != null) {
                // When the layout has no ad-choices container, one is created and pinned to the
                // right edge with 15-pixel side margins. An existing one is emptied first so no
                // older logo is left in it.
                if (adChoiceView == null) {
                    adChoiceView = new AdChoicesView(ad2.getContext());
                    RelativeLayout.LayoutParams adChoicesParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    adChoicesParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    adChoicesParams.setMargins(15, 0, 15, 0);
                    ad2.addView(adChoiceView, adChoicesParams);
                } else {
                    adChoiceView.removeAllViews();
                }
                adChoiceView.setVisibility(View.VISIBLE);
                adChoiceView.addView(logoView);
                // Keeps the logo drawn above the media and text added earlier.
                adChoiceView.bringToFront();
            } else if (adChoiceView != null) {
                // With no Pangle logo, an existing ad-choices container is hidden rather than left
                // showing stale content.
                adChoiceView.setVisibility(View.GONE);
            }

            pagNativeAd.registerViewForInteraction(ad2, clickViewList, creativeViewList, null,
                    new PangleNativeInteractionListener(holder));
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void clearAd() {
        // After this call, showAd returns false until a new load stores another ad.
        this.nativeAd = null;
    }
}
