package payenv;

import android.content.Context;

/** The pay module's environment: the app context, and the env provider (the pay account state, UserInfo) that the VIP screen sets before it starts billing. */
public final class PayEnv {
    public static final PayEnv instance = new PayEnv();

    public Context context;
    public Object envProvider;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
