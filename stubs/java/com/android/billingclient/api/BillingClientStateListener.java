// Stand-in for Google Play Billing (com.android.billingclient.api), not served. Billing is not
// rebuilt: it always answers unpaid.
// Hears whether the connection is set up or lost.
package com.android.billingclient.api;

import java.util.List;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
