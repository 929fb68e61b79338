// Stand-in for the payment SDK's models (com.telrenia.paysdk.core.model), not served:
// the order data that the payment server returns (no member is read by the app).
package com.telrenia.paysdk.core.model;

public class PayCenterData {
}
