/*
 * Helpers shared by the TopOn adapters: one maps the SDK's network firm id to an internal id, the
 * other turns an impression's extra info into an AdEventData revenue record when the mapped id is
 * 4. Both adapters call the mapping on load and the revenue builder on impression.
 */
package ads.topon;

import com.anythink.core.api.ATAdInfo;
import com.optimobi.ads.optAdApi.bean.OptAdPlatform;

import java.math.BigDecimal;
import java.util.Map;

import event.AdEventData;

/**
 * Topon - ad revenue utils
 */
public final class ToponRevenueUtils {

    /**
     * Returns null for null info, for any mapped id other than 4, when the extra info map is
     * missing, or when anything inside throws.
     */
    public static AdEventData buildRevenueInfo(ATAdInfo adInfo, int format) {
        if (adInfo == null) {
            return null;
        }

        try {

            int networkFirmId = ToponRevenueUtils.mapNetworkFirmId(adInfo.getNetworkFirmId());
            Map<String, Object> extraInfoMap = adInfo.getExtInfoMap();
            if (networkFirmId == 4 && extraInfoMap != null) {
                // These unboxing casts throw when a key is missing or holds another type; the
                // Throwable catch then yields null.
                int precisionType = (int) extraInfoMap.get("precision_type");
                long microValue = (long) extraInfoMap.get("value_micros");
                int precisionCode;
                // precision_type 1, 2 and 3 become codes 2, 3 and 1; every other value becomes 0.
                switch (precisionType) {
                    case 1:
                        precisionCode = 2;
                        break;
                    case 2:
                        precisionCode = 3;
                        break;
                    case 3:
                        precisionCode = 1;
                        break;
                    default:
                        precisionCode = 0;
                }

                // Divides value_micros by 1000 to six places, rounding half up: 1234567 gives
                // 1234.567000.
                BigDecimal revenue = new BigDecimal(microValue).divide(new BigDecimal(1000), 6, BigDecimal.ROUND_HALF_UP);
                AdEventData revenueInfo = new AdEventData(revenue.doubleValue(), "USD", precisionCode, OptAdPlatform.getPlatFormName(26), 4);
                return revenueInfo;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps a Topon network firm id to the internal network id, or -1 if it has no mapping.
     */
    public static int mapNetworkFirmId(int id) {
        if (id == 2) {
            return 4;
        } else if (id == 28) {
            return 30;
        }

        return -1;
    }

}
