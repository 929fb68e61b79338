// Stand-in for the payment SDK's models (com.telrenia.paysdk.core.model), not served:
// an acknowledgement request sent to the payment server, built by ack.AckModels.
package com.telrenia.paysdk.core.model;

public class AckModel {
    public String purchaseToken;
    public String productId;
    public String payType;
    public String accountId;
    public int ackState;
}
