/*
 * Supplies the Pangle adapter for each ad format and fills the auction macros in win, loss and
 * billing URLs. Each format method builds a new adapter around the given context or config. All
 * three URL methods use the same substitution: ${AUCTION_PRICE} and ${MIN_BID_TO_WIN} both become
 * the price. ${AUCTION_LOSS} gets 0 for win and billing and a code that depends on the reason for
 * loss. A null URL is returned as null.
 */
package ads.pangle;

import android.app.Application;

import adunit.ActivityAdAdapter;
import adunit.AdAdapterConfig;
import adunit.AdAdapterContext;
import adunit.BaseAdapter;

import bid.LossReason;

import platform.AdPlatform;
import platform.AdPlatformProvider;

public final class PangleAdProvider extends AdPlatformProvider {
   @Override
   public final ActivityAdAdapter createAppOpenAdapter(AdAdapterContext context) {
      return new PangleAppOpenAdapter(context);
   }

   @Override
   public final BaseAdapter createBannerAdapter(AdAdapterContext context) {
      return new PangleBannerAdapter(context);
   }

   @Override
   public final BaseAdapter createInterstitialAdapter(AdAdapterContext context) {
      return new PangleInterstitialAdapter(context);
   }

   @Override
   public final ActivityAdAdapter createRewardedAdapter(AdAdapterConfig config) {
      return new PangleRewardedAdapter(config);
   }

   @Override
   public final BaseAdapter createNativeAdapter(AdAdapterContext context) {
      return new PangleNativeAdapter(context);
   }

   @Override
   public final BaseAdapter createNativeBannerAdapter(AdAdapterContext context) {
      // No native banner adapter is built for this platform, so callers get null.
      return null;
   }

   @Override
   public final String formatWinUrl(String url, double price) {
      if (url == null) {
         url = null;
      } else {
         // Example: "p=${AUCTION_PRICE}&l=${AUCTION_LOSS}" with price 1.5 becomes "p=1.5&l=0".
         // Double.toString gives "2.0" for 2 and uses exponent form, such as "1.0E-4", for very
         // small prices.
         url = url.replace("${AUCTION_PRICE}", Double.toString(price)).replace("${MIN_BID_TO_WIN}", Double.toString(price)).replace("${AUCTION_LOSS}", Integer.toString(0));
      }

      return url;
   }

   @Override
   public final Class<? extends AdPlatform> getPlatformClass() {
      return PangleAdapter.class;
   }

   @Override
   public final String formatLossUrl(String url, double price, LossReason reason) {
      if (url == null) {
         url = null;
      } else {
         // loss code reported through the ${AUCTION_LOSS} macro
         byte lossCode;
         // Only the two named reasons get their own codes, and any other reason, including null,
         // falls to 2. For example, LOST_TO_HIGHER_BIDDER at price 3.0 puts "102" into
         // ${AUCTION_LOSS} and "3.0" into both price macros.
         if (reason == LossReason.LOST_TO_HIGHER_BIDDER) {
            lossCode = 102;
         } else if (reason == LossReason.AD_LOAD_FAIL) {
            lossCode = 9;
         } else {
            lossCode = 2;
         }

         url = url.replace("${AUCTION_PRICE}", Double.toString(price)).replace("${MIN_BID_TO_WIN}", Double.toString(price)).replace("${AUCTION_LOSS}", Integer.toString(lossCode));
      }

      return url;
   }

   @Override
   public final void initPlatform(Application application) {
      // The Application argument is not used, and setup is left to the platform object.
      this.getPlatform().init();
   }

   @Override
   public final String formatBillingUrl(String url, double price) {
      if (url == null) {
         url = null;
      } else {
         url = url.replace("${AUCTION_PRICE}", Double.toString(price)).replace("${MIN_BID_TO_WIN}", Double.toString(price)).replace("${AUCTION_LOSS}", Integer.toString(0));
      }

      return url;
   }
}
