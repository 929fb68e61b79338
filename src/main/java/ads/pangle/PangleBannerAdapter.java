/*
 * Loads a Pangle banner in one of two sizes and places its view into a host ViewGroup, forwarding
 * events to the base adapter. load() reads a bid price from the loaded ad, as the app-open adapter
 * does. loadWithBid() sends the auction's ad string and stores the ad without reading a price.
 * Both keep the ad in bannerAd, which show() attaches and destroy() releases through TaskRunner.
 * pendingShow links show() to the interaction listener so that one show call reports shown and
 * impression once.
 */
package ads.pangle;

import android.view.ViewGroup;

import adunit.AdAdapterContext;
import adunit.BaseAdapter;

import bid.AdListener;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;

import java.util.Map;

import threads.TaskRunner;

public final class PangleBannerAdapter extends BaseAdapter {
   public String adId = "";
   public PAGBannerAd bannerAd;
   /**
    * True from a show() call until the first onAdShowed callback after it.
    */
   public boolean pendingShow = false;

   public PangleBannerAdapter(AdAdapterContext context) {
      super(context, 0);
   }

   @Override
   public final boolean show(ViewGroup group) {
      AdLog.d("third", "[Pangle] [Banner] 开始调用show，adId：" + this.adId);
      PAGBannerAd ad = this.bannerAd;
      if (ad != null) {
         // report the first show only
         this.pendingShow = true;
         ad.setAdInteractionListener(new PAGBannerAdInteractionListener() {
            public void onAdClicked() {
               AdLog.d("third", "[Pangle] [Banner] 点击，adId：" + PangleBannerAdapter.this.adId);
               PangleBannerAdapter.this.notifyClicked();
            }

            public void onAdDismissed() {
               AdLog.d("third", "[Pangle] [Banner] 关闭，adId：" + PangleBannerAdapter.this.adId);
               PangleBannerAdapter.this.notifyClosed();
            }

            public void onAdShowed() {
               AdLog.d("third", "[Pangle] [Banner] show成功，adId：" + PangleBannerAdapter.this.adId);
               PangleBannerAdapter adapter = PangleBannerAdapter.this;
               // Later onAdShowed callbacks for the same show() call find the flag cleared and
               // report nothing.
               if (adapter.pendingShow) {
                  adapter.pendingShow = false;
                  adapter.notifyShown();
                  PangleBannerAdapter.this.notifyImpression();
               }

            }
         });
         AdLog.d("third", "[Pangle] [Banner] 开始show，adId：" + this.adId);
         // Earlier content is removed so the container holds only this banner's view.
         group.removeAllViews();
         group.addView(this.bannerAd.getBannerView());
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void destroy() {
      // The SDK destroy runs in a posted task rather than in this call, so bannerAd is still set
      // when destroy() returns.
      TaskRunner.getInstance().post(new Runnable() {
         public void run() {
            PAGBannerAd ad = PangleBannerAdapter.this.bannerAd;
            if (ad != null) {
               try {
                  // A failing SDK destroy is only printed. The finally block still drops the
                  // reference, so a later posted destroy finds null and does nothing.
                  ad.destroy();
               } catch (Throwable t) {
                  t.printStackTrace();
               } finally {
                  PangleBannerAdapter.this.bannerAd = null;
               }

            }
         }
      });
   }

   @Override
   public final void load(String id, int bannerType, Map<String, Object> extras) {
      this.adId = id;
      OptAdInfoInner info;
      if (extras != null) {
         try {
            info = (OptAdInfoInner)extras.get("arg_ad_data_info");
         } catch (Exception e) {
            info = null;
         }
      } else {
         info = null;
      }

      PAGBannerSize size;
      // Type 1001 requests 320x50; every other type, including 0, gets 300x250.
      if (bannerType == 1001) {
         size = PAGBannerSize.BANNER_W_320_H_50;
      } else {
         size = PAGBannerSize.BANNER_W_300_H_250;
      }

      PAGBannerRequest request = new PAGBannerRequest(size);
      AdLog.d("third", "[Pangle] [Banner] 开始加载，adId：" + id);
      final OptAdInfoInner adInfo = info;
      PAGBannerAd.loadAd(id, request, new PAGBannerAdLoadListener() {
         public void onAdLoaded(PAGBannerAd ad) {
            AdLog.d("third", "[Pangle] [Banner] 加载成功，adId：" + id);
            if (ad != null && ad.getMediaExtraInfo() != null) {
               double fallback = 0.0;
               Double price = 0.0;
               // A missing or non-Double price ends as 0.0 and so falls below the 1e-10 threshold.
               try {
                  price = (Double) ad.getMediaExtraInfo().get("price");
               } catch (Exception e) {
                  // a price of another type is ignored
               }
               double ecpm = price != null ? price.doubleValue() : fallback;
               // With a price such as 0.8, the ecpm is updated and, when extras held request info,
               // bid info with bidding set is attached. Below 1e-10 nothing is recorded and,
               // unlike the app-open adapter, nothing is logged.
               if (!(ecpm < 1e-10)) {
                  PangleBannerAdapter.this.updateEcpm(ecpm);
                  if (adInfo != null) {
                     AdListener bidInfo = new AdListener(ecpm, "USD", "", new PangleBannerBidInfo(ad));
                     bidInfo.bidding = true;
                     adInfo.setBidInfo(bidInfo);
                  }
               }
            }
            // The ad is stored and reported as loaded even when no price was found.
            PangleBannerAdapter.this.bannerAd = ad;
            PangleBannerAdapter.this.notifyLoaded();
         }

         public void onError(int code, String message) {
            AdLog.d("third", "[Pangle] [Banner] 加载失败，adId：" + id + " code：" + code + " message：" + message);
            PangleBannerAdapter.this.notifyLoadFailed(-1001, code, message);
         }
      });
   }

   @Override
   public final void loadWithBid(String id, int bannerType, AdListener bidInfo, Map<String, Object> extras) {
      PAGBannerSize size;
      if (bannerType == 1001) {
         size = PAGBannerSize.BANNER_W_320_H_50;
      } else {
         size = PAGBannerSize.BANNER_W_300_H_250;
      }

      AdLog.d("third", "[Pangle] [Banner] 开始加载，adId：" + id);
      PAGBannerRequest request = new PAGBannerRequest(size);
      request.setAdString(bidInfo.adString);
      PAGBannerAd.loadAd(id, request, new PAGBannerAdLoadListener() {
         public void onAdLoaded(PAGBannerAd ad) {
            AdLog.d("third", "[Pangle] [Banner] 加载成功，adId：" + id);
            PangleBannerAdapter.this.bannerAd = ad;
            PangleBannerAdapter.this.notifyLoaded();
         }

         public void onError(int code, String message) {
            AdLog.d("third", "[Pangle] [Banner] 加载失败，adId：" + id + " code：" + code + " message：" + message);
            PangleBannerAdapter.this.notifyLoadFailed(-1001, code, message);
         }
      });
   }
}
