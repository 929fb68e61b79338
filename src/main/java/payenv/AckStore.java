package payenv;

import android.content.Context;
import android.content.SharedPreferences;

/** The acknowledgement state of each purchase, kept under PayUtils.ackKey in the app's preferences. */
public final class AckStore {
    public static final AckStore instance = new AckStore();

    public SharedPreferences preferences;

    public synchronized void ensureLoaded() {
        if (preferences == null) {
            preferences = PayEnv.instance.context.getSharedPreferences("pay_ack", Context.MODE_PRIVATE);
        }
    }
}
