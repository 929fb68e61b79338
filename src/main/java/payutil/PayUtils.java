package payutil;

import android.util.Log;

import account.UserInfo;

public final class PayUtils {

    public static void onLaunch(String payType, String productId, int resumePurchase) {
        Log.d("PaySDK", "launch " + payType + " " + productId + " resume=" + resumePurchase);
    }

    public static String ackKey(String payType, String productId) {
        return "ack_" + payType + "_" + productId;
    }

    /** True when a purchase's account id is the one PayCall built for the current app user. */
    public static boolean isCurrentAccount(String accountId) {
        return ("app,v1," + UserInfo.appUid).equals(accountId);
    }
}
