/*
 * Runs one of two deferred actions chosen by kind. Kind 0 hands the payload Drawable, which may be
 * null, to the owner callback. Any other kind passes the Purchase to
 * PurchaseManager.processPurchase with type "inapp" and the flags true and false.
 */
package app.share;

import android.graphics.drawable.Drawable;

import com.android.billingclient.api.Purchase;

import billing.PurchaseManager;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class PurchaseRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public PurchaseRunnable(Object owner, Object payload, int kind) { this.kind = kind; this.owner = owner; this.payload = payload; }
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Function1 callback = (Function1) owner;
                Drawable drawable = (Drawable) payload;
                Intrinsics.checkNotNullParameter(callback, "$onLoadFinish");
                callback.invoke(drawable);
                break;
            }
            default: {
                ((PurchaseManager) owner).processPurchase((Purchase) payload, "inapp", true, false);
                break;
            }
        }
    }
}
