// Stand-in for Google Play Billing (com.android.billingclient.api), not served. Billing is not
// rebuilt: it always answers unpaid.
// The result code and message of a call.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    private BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    static BillingResult of(int code, String message) {
        return new BillingResult(code, message);
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private int responseCode;
        private String debugMessage = "";

        public Builder setResponseCode(int code) { responseCode = code; return this; }
        public Builder setDebugMessage(String message) { debugMessage = message; return this; }
        public BillingResult build() { return new BillingResult(responseCode, debugMessage); }
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}
