/*
 * Fans each payment callback out to every listener registered on the shared instance, in list
 * order. Because it is itself a PayListener, a caller reports to it exactly as it would to a
 * single listener.
 */
package billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.telrenia.paysdk.core.model.GoogleAckModel;
import com.telrenia.paysdk.core.model.PayCenterData;

import payment.PayListener;
import payment.PayParam;

import java.util.concurrent.CopyOnWriteArrayList;

/**  观察者, 把支付回调分发给所有监听 **/
public final class PurchaseListenerDispatcher implements PayListener {

    /**
     * The single shared dispatcher. PurchaseManager forwards all three of its PayListener
     * callbacks here.
     */
    public static final PurchaseListenerDispatcher instance = new PurchaseListenerDispatcher();

    /**
     * Callers add and remove listeners on this list directly. A listener added twice is called
     * twice.
     */
    public final CopyOnWriteArrayList<PayListener> listeners = new CopyOnWriteArrayList<>();

    /**  购买完成的回调 **/
    @Override
    public final void onPurchased(PayParam result, Purchase purchase) {
        // Listeners are called synchronously on the caller's thread. A listener that throws stops
        // the remaining ones from being notified for that event.
        for (int i = 0; i < listeners.size(); i += 1) {
            listeners.get(i).onPurchased(result, purchase);
        }
    }

    /**  google play ack的回调 **/
    @Override
    public final void onAcknowledged(PayParam result, boolean ackSuccess, PayCenterData payCenterData, @NonNull GoogleAckModel ackModel) {
        for (int i = 0; i < listeners.size(); i += 1) {
            listeners.get(i).onAcknowledged(result, ackSuccess, payCenterData, ackModel);
        }
    }

    /**  支付流程的错误回调 **/
    @Override
    public final void onPayError(@Nullable PayParam result, int errorCode, int subErrorCode, String errorMessage) {
        for (int i = 0; i < listeners.size(); i += 1) {
            listeners.get(i).onPayError(result, errorCode, subErrorCode, errorMessage);
        }
    }
}
