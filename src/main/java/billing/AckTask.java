package billing;

import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.AckRspModel;
import com.telrenia.paysdk.core.model.RspModel;

import payment.AckHelper;

import java.util.concurrent.Callable;

/** Sends a purchase's acknowledgement to the payment server, retrying up to 3 times. */
public final class AckTask implements Callable<RspModel<AckRspModel>> {
    public final AckModel ackModel;

    public AckTask(AckModel ackModel) {
        this.ackModel = ackModel;
    }

    @Override
    public final RspModel<AckRspModel> call() {
        return AckHelper.ackWithRetry(ackModel, 3);
    }
}
