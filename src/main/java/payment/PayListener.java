package payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.telrenia.paysdk.core.model.GoogleAckModel;
import com.telrenia.paysdk.core.model.PayCenterData;

/**
 * 支付回调
 */
public interface PayListener {

    //支付成功
    void onPurchased(PayParam payParam, Purchase purchase);

    //支付失败
    void onPayError(@Nullable PayParam payParam, int payState, int errorCode, String errorMessage);

    //商品确认成功
    void onAcknowledged(PayParam payParam, boolean isRepeat, PayCenterData orderInfo, @NonNull GoogleAckModel googleAckModel);
}
