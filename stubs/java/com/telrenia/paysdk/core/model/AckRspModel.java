// Stand-in for the payment SDK's models (com.telrenia.paysdk.core.model), not served:
// the payment server's answer to an acknowledgement (no member is read by the app).
package com.telrenia.paysdk.core.model;

public class AckRspModel {
}
