// Stand-in for Google Play Billing (com.android.billingclient.api), not served. Billing is not
// rebuilt: it always answers unpaid.
// The account id given to a purchase flow.
package com.android.billingclient.api;

public final class AccountIdentifiers {
    private final String obfuscatedAccountId;

    AccountIdentifiers(String obfuscatedAccountId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    public String getObfuscatedAccountId() { return obfuscatedAccountId; }
}
