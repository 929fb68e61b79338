package payenv;

import android.content.Context;

/** The pay module's environment: the app context, and the env provider that nothing sets yet. */
public final class PayEnv {
    public static final PayEnv instance = new PayEnv();

    public Context context;
    public Object envProvider;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
