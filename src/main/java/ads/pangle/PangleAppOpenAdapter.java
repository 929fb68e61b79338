/*
 * Loads and shows a Pangle app-open ad, reporting load, show, click and close events through the
 * base adapter's notify methods. load() reads a bid price from the loaded ad and, when there is
 * one, records it and attaches bid info to the OptAdInfoInner passed in extras. loadWithBid()
 * instead sends the auction's ad string and hands the result to PangleAppOpenLoadListener. Both
 * paths store the ad in appOpenAd, which show() reads, so show() succeeds only after a load has
 * stored an ad and before destroy().
 */
package ads.pangle;

import android.app.Activity;

import androidx.annotation.Nullable;

import adunit.ActivityAdAdapter;
import adunit.AdAdapterContext;

import bid.AdListener;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;

import java.util.Map;

public final class PangleAppOpenAdapter extends ActivityAdAdapter {
   public PAGAppOpenAd appOpenAd = null;
   public String adId = "";

   public PangleAppOpenAdapter(AdAdapterContext context) {
      super(context);
   }

   @Override
   public final void destroy() {
      this.appOpenAd = null;
   }

   @Override
   public final void load(int requestType, String id, Map<String, Object> extras) {
      OptAdInfoInner info;
      if (extras != null) {
         try {
            // A value of another type under this key throws ClassCastException here and is treated
            // like a missing entry.
            info = (OptAdInfoInner)extras.get("arg_ad_data_info");
         } catch (Exception e) {
            info = null;
         }
      } else {
         info = null;
      }

      PAGAppOpenRequest request = new PAGAppOpenRequest();
      request.setTimeout(30000);
      this.adId = id;
      AdLog.d("third", "[Pangle] [开屏] 开始加载，adId：" + id);
      final OptAdInfoInner adInfo = info;
      PAGAppOpenAd.loadAd(id, request, new PAGAppOpenAdLoadListener() {
         public void onAdLoaded(PAGAppOpenAd ad) {
            AdLog.d("third", "[Pangle] [开屏] 加载成功，adId：" + id);
            if (ad != null && ad.getMediaExtraInfo() != null) {
               double fallback = 0.0;
               Double price = 0.0;
               // If the cast fails the price stays 0.0; if the key is absent it becomes null and
               // falls back to 0.0, so both cases end below the threshold.
               try {
                  price = (Double) ad.getMediaExtraInfo().get("price");
               } catch (Exception e) {
                  // a price of another type is ignored
               }
               double ecpm = price != null ? price.doubleValue() : fallback;
               // A price below 1e-10 counts as no bid: nothing is recorded and only an error is
               // logged. A price of 1.2 instead updates the ecpm to 1.2 and, if extras held
               // request info, attaches bid info with bidding set.
               if (ecpm < 1e-10) {
                  AdLog.e("Pangle 开屏 非Bidding广告单元 ===========================");
               } else {
                  PangleAppOpenAdapter.this.updateEcpm(ecpm);
                  if (adInfo != null) {
                     // The PangleAppOpenBidInfo keeps the loaded ad so the auction result can
                     // later be reported to it as a win or a loss.
                     AdListener bidInfo = new AdListener(ecpm, "USD", "", new PangleAppOpenBidInfo(ad));
                     bidInfo.bidding = true;
                     adInfo.setBidInfo(bidInfo);
                  }
               }
            } else {
               AdLog.e("Pangle 开屏 非Bidding广告单元 ===========================");
            }
            // The ad is stored and success is reported whether or not a price was found.
            PangleAppOpenAdapter.this.appOpenAd = ad;
            PangleAppOpenAdapter.this.notifyLoaded();
         }

         public void onError(int code, String message) {
            AdLog.d("third", "[Pangle] [开屏] 加载失败，adId：" + id + " code：" + code + " message：" + message);
            // The SDK's code and message are passed on beside the fixed -1001.
            PangleAppOpenAdapter.this.notifyLoadFailed(-1001, code, message);
         }
      });
   }

   @Override
   public final void loadWithBid(String id, AdListener bidInfo) {
      AdLog.d("third", "[Pangle] [开屏] 开始加载，adId：" + id);
      PAGAppOpenRequest request = new PAGAppOpenRequest();
      // On this path the listener stores the ad without reading a price.
      request.setAdString(bidInfo.adString);
      PAGAppOpenAd.loadAd(id, request, new PangleAppOpenLoadListener(this, id));
   }

   @Override
   public final boolean show(@Nullable Activity activity) {
      AdLog.d("third", "[Pangle] [开屏] 开始调用show，adId：" + this.adId);
      PAGAppOpenAd ad = this.appOpenAd;
      // Both a loaded ad and an activity are needed; otherwise nothing is shown and false is
      // returned.
      if (ad != null && activity != null) {
         ad.setAdInteractionListener(new PAGAppOpenAdInteractionListener() {
            public void onAdClicked() {
               AdLog.d("third", "[Pangle] [开屏] 点击，adId：" + PangleAppOpenAdapter.this.adId);
               PangleAppOpenAdapter.this.notifyClicked();
            }

            public void onAdDismissed() {
               AdLog.d("third", "[Pangle] [开屏] 关闭，adId：" + PangleAppOpenAdapter.this.adId);
               PangleAppOpenAdapter.this.notifyClosed();
            }

            public void onAdShowed() {
               AdLog.d("third", "[Pangle] [开屏] show成功，adId：" + PangleAppOpenAdapter.this.adId);
               // One show callback reports both shown and an impression.
               PangleAppOpenAdapter.this.notifyShown();
               PangleAppOpenAdapter.this.notifyImpression();
            }
         });
         AdLog.d("third", "[Pangle] [开屏] 开始show，adId：" + this.adId);
         this.appOpenAd.show(activity);
         return true;
      } else {
         return false;
      }
   }
}
