/*
 * Two small static helpers. concatParts joins five values into one string. serviceIterator returns
 * an iterator over exactly one aq.DefaultServiceFactory and rewraps any failure as
 * ServiceConfigurationError with the same message and cause.
 */
package app.task2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class ServiceLoaderUtil {
    /**
     * The parts are joined in argument order with no separators, so ("a", 1, "-", 2, "z") gives
     * "a1-2z".
     */
    public static String concatParts(String prefix, int first, String middle, int second, String suffix) {
        return prefix + first + middle + second + suffix;
    }

    public static Iterator serviceIterator() {
        try {
            return Arrays.asList(new eq.ServiceFactory[]{new aq.DefaultServiceFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
