/*
 * Sends a purchase acknowledgement over the network synchronously and retries it, after a
 * one-second wait when the server answers with code 20001 or immediately when the call throws.
 */
package payment;

import androidx.annotation.Nullable;

import account.UserInfo;
import network.PayNetwork;
import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.AckRspModel;
import com.telrenia.paysdk.core.model.RspModel;

public final class AckHelper {

    @Nullable
    public static RspModel<AckRspModel> ackWithRetry(AckModel ackReq, int retry) {
        if(ackReq == null) return null;
        RspModel<AckRspModel> ackNetworkResult = null;
        try {
            ackNetworkResult = (RspModel<AckRspModel>)
                    PayNetwork.getInstance().ack(UserInfo.INSTANCE.ackUrl, ackReq).execute().body();
            if (ackNetworkResult != null && ackNetworkResult.code == 20001 && retry > 0){
                Thread.sleep(1000L);
                return AckHelper.ackWithRetry(ackReq, retry - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(retry > 0){
                return AckHelper.ackWithRetry(ackReq, retry - 1);
            } else {
                e.getMessage();
                ackNetworkResult = new RspModel<>();
                ackNetworkResult.code = -123;
            }
        }
        return ackNetworkResult;
    }

}
