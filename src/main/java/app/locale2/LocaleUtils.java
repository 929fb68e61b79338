/*
 * Reads the preferred locale from the system-wide resources configuration, not from the app's own
 * resources.
 */
package app.locale2;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleUtils {
    public static String emptyString = "";

    public static Locale getSystemLocale() {
        Configuration config = Resources.getSystem().getConfiguration();
        Locale locale = config.getLocales().get(0);
        LocaleList locales = config.getLocales();
        // Both branches read index 0 of the same LocaleList, so the size check only chooses
        // between equal lookups.
        return locales.size() > 0 ? locales.get(0) : locale;
    }
}
