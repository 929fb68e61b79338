// Stand-in for the payment SDK's models (com.telrenia.paysdk.core.model), not served:
// an acknowledgement request sent to the payment server (no member is read by the app).
package com.telrenia.paysdk.core.model;

public class AckModel {
}
