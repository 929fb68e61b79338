/*
 * Bundles a product query's parameters and listener with the PurchaseManager read from PaySdk when
 * the call is built. Only a null param is rejected, so the listener may stay null. The manager is
 * read once, so a later change in PaySdk does not reach an existing call.
 */
package payment;

import billing.PurchaseManager;
import sdk.PaySdk;

public final class QueryCall {
    public final QueryParam param;
    public final QueryListener listener;

    public final PurchaseManager host;

    public QueryCall(QueryCallBuilder builder){
        this.param = builder.param;
        this.listener = builder.listener;

        this.host = PaySdk.INSTANCE.purchaseManager;
    }

    public static final class QueryCallBuilder{
        public QueryParam param;
        public QueryListener listener;

        public final QueryCallBuilder setQueyParam(QueryParam param) {
            this.param = param;
            return this;
        }

        public final QueryCallBuilder setQueryListener(QueryListener listener) {
            this.listener = listener;
            return this;
        }

        public final QueryCall build(){
            if (param == null) {
                throw new RuntimeException("PaySDK QueryCall fail, param is null");
            }
            QueryCall queryCall = new QueryCall(this);
            return queryCall;
        }
    }
}
