package vf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

/** Where denied permissions can still be switched on: the app's page in the system settings. */
public final class t_2 {
    private t_2() {
    }

    public static Intent g(Context context, List<String> permissions) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.getPackageName(), null));
    }
}
