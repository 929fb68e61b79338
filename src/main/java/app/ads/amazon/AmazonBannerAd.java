/*
 * Loads and shows one banner through the DTB SDK in two stages. loadBanner records the slot id and
 * size, then on TaskExecutor builds a DTBAdRequest for a 320x50 or 300x250 slot. It also creates
 * the DTBAdView, whose listener turns SDK view events into notify calls, and sends the bid
 * request. A successful bid is fetched into that view, and the view's listener then reports the
 * load. showBanner places the view in a container sized by the same size code, and destroy
 * releases it.
 */
package app.ads.amazon;

import an.AdListener2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.AdAdapterContext;
import cn.BaseAdapter;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdBaseBannerListener;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdView;
import com.amazon.device.ads.SDKUtilities;
import com.optimobi.ads.admanager.log.AdLog;

import db.TestDeviceUtil;

import java.util.Map;

import wn.AppContextHolder;

import zn.TaskExecutor;

public final class AmazonBannerAd extends BaseAdapter {
    /**
     * Slot id from the latest loadBanner call, used by the show logs. The callbacks log the id
     * captured by their own load.
     */
    public String adId = "";
    /**
     * Set on the executor thread while loading, before any ad has arrived, and cleared by destroy.
     * showBanner and onSuccess both test it for null.
     */
    public DTBAdView bannerView;
    /**
     * Stays -1 until loadBanner. 1001 picks the 320x50 slot and a 50dp height; any other value
     * picks 300x250 and 250dp.
     */
    public int size = -1;

    public AmazonBannerAd(AdAdapterContext context) {
        super(context, 0);
    }

    @Override
    public final void destroy() {
        // Destroys the SDK view and nulls the field, so a later showBanner returns false and a
        // late onSuccess skips fetching.
        if (this.bannerView != null) {
            this.bannerView.destroy();
            this.bannerView = null;
        }
    }

    @Override
    public final void loadBanner(final String adId, final int size, final Map<String, Object> extras) {
        this.adId = adId;
        this.size = size;
        // The request is built and sent later on TaskExecutor, so loadBanner returns before
        // anything is requested.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                DTBAdRequest loader = new DTBAdRequest();
                if (size == 1001) {
                    loader.setSizes(new DTBAdSize(320, 50, adId));
                } else {
                    loader.setSizes(new DTBAdSize(300, 250, adId));
                }
                // Assigned before loadAd, so onSuccess finds a view to fetch into unless destroy has run.
                AmazonBannerAd.this.bannerView = new DTBAdView(AppContextHolder.getInstance().getContext(), new DTBAdBaseBannerListener() {
                    @Override
                    public final void onAdClicked(View view) {
                        AdLog.d("third", "[amazon] [Banner] 点击，adId：" + adId);
                        AmazonBannerAd.this.notifyClicked();
                    }

                    @Override
                    public final void onAdClosed(View view) {
                        AdLog.d("third", "[amazon] [Banner] 关闭，adId：" + adId);
                        AmazonBannerAd.this.notifyClosed();
                    }

                    @Override
                    public final void onAdFailed(View view) {
                        // This view callback carries no error object, so the code is fixed at 0
                        // with a set message.
                        AdLog.d("third", "[amazon] [Banner] 加载失败，adId：" + adId + " code：" + 0 + " message：failedToReceiveAd");
                        AmazonBannerAd.this.notifyFailed(-1001, 0, "failedToReceiveAd");
                    }

                    @Override
                    public final void onAdLeftApplication(View view) {
                    }

                    @Override
                    public final void onAdLoaded(View view) {
                        AdLog.d("third", "[amazon] [Banner] 加载成功，adId：" + adId);
                        AmazonBannerAd.this.notifyLoaded();
                    }

                    @Override
                    public final void onAdOpen(View view) {
                    }

                    @Override
                    public final void onImpressionFired(View view) {
                        AdLog.d("third", "[amazon] [Banner] show成功，adId：" + adId);
                        AmazonBannerAd.this.notifyShown();
                    }
                });
                // A successful bid alone calls no notify method; notifyLoaded comes only from the
                // view listener after fetchAd.
                loader.loadAd(new DTBAdCallback() {
                    @Override
                    public final void onFailure(AdError adError) {
                        AdLog.d("third", "[amazon] [Banner] 加载失败，adId：" + adId + " code：" + adError.getCode() + " message：" + adError.getMessage());
                        // The ordinal of the SDK error-code enum is reported, so the value depends
                        // on that enum's declaration order.
                        AmazonBannerAd.this.notifyFailed(-1001, adError.getCode().ordinal(), adError.getMessage());
                    }

                    @Override
                    public final void onSuccess(DTBAdResponse response) {
                        SDKUtilities.getPricePoint(response);
                        // Reading the field once keeps the null check and fetchAd on the same
                        // view, even if destroy clears the field meanwhile.
                        DTBAdView view = AmazonBannerAd.this.bannerView;
                        if (view != null) {
                            view.fetchAd(response.getRenderingBundle());
                        }
                    }
                });
            }
        });
    }

    @Override
    public final boolean showBanner(ViewGroup container) {
        AdLog.d("third", "[amazon] [Banner] 开始调用show，adId：" + this.adId);
        // bannerView exists as soon as the load task creates it, so a true result does not mean an
        // ad has loaded.
        if (this.bannerView == null) {
            return false;
        }
        AdLog.d("third", "[amazon] [Banner] 开始show，adId：" + this.adId);
        container.removeAllViews();
        if (this.size == 1001) {
            // -1 is MATCH_PARENT width. The height is 50dp converted to pixels, matching the
            // 320x50 request made for size 1001.
            container.addView(this.bannerView, new ViewGroup.LayoutParams(-1, TestDeviceUtil.dp2px(50.0f)));
        } else {
            container.addView(this.bannerView, new ViewGroup.LayoutParams(-1, TestDeviceUtil.dp2px(250.0f)));
        }
        return true;
    }

    @Override
    public final void prepare(String slotId, int slotSize, AdListener2 listener, @NonNull Map<String, Object> extras) {
    }
}
