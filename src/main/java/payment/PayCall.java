/*
 * Holds one purchase request: the parameters, the listener and the account ids copied from a
 * builder, plus the activity behind a weak reference and the PurchaseManager read from PaySdk at
 * construction. A successful build validates the builder fields and also stores the parsed app uid
 * in UserInfo.
 */
package payment;

import android.app.Activity;

import account.UserInfo;
import billing.PurchaseManager;
import sdk.PaySdk;

import java.lang.ref.WeakReference;

public final class PayCall {
    public final PayParam payParam;
    public final PayListener listener;
    /**
     * Weak so a pending PayCall does not keep a finished activity alive; getActivity may return
     * null once the activity is collected.
     */
    public final WeakReference<Activity> activityRef;
    public final String accountId;
    public final String uidBusiness;
    public final PurchaseManager host;

    public PayCall(PayCallBuilder builder){
        this.payParam = builder.payParam;
        this.listener = builder.listener;
        this.activityRef = new WeakReference<>(builder.activity);
        this.accountId = builder.accountId;
        this.uidBusiness = builder.uidBusiness;

        this.host = PaySdk.INSTANCE.purchaseManager;
    }

    public final Activity getActivity(){
        return this.activityRef.get();
    }

    public static final class PayCallBuilder{
        public PayParam payParam;
        public PayListener listener;
        public String uid;
        public String uidBusiness;
        public Activity activity;
        public String accountId;

        public final PayCall build(){
            if(payParam == null) {
                throw new RuntimeException("PaySDK [PayCall] payParam not be null");
            }
            if(this.activity == null) {
                throw new RuntimeException("PaySDK[PayCall] activity not be null");
            }
            if (uidBusiness == null) {
                throw new RuntimeException("PaySDK [PayCall] uidBusiness not be null");
            }

            // 如果都能解析出appUid不为空，不为0，使用
            boolean appV1More = accountId.startsWith("app,v1,");
            String[] accountIds = accountId.split(",");
            if (!appV1More || accountIds.length != 3){
                throw new RuntimeException("PaySDK PayCall, accoundId illegal");
            }
            String temp = accountIds[2];
            if ("null".equals(temp) || "0".equals(temp)) {
                throw new RuntimeException("PaySDK appUid not be null or 0");
            }
            long currentId = Long.parseLong(temp);
            UserInfo.INSTANCE.appUid = currentId;
            return new PayCall(this);
        }

    }
}
