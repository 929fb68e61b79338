// Stand-in for Google Play Billing (com.android.billingclient.api), not served. Billing is not
// rebuilt: it always answers unpaid.
// A SKU's details, the older form of ProductDetails (the app names the type and reads nothing
// of it; this stand-in never makes one).
package com.android.billingclient.api;

public class SkuDetails {
    SkuDetails() {
    }
}
