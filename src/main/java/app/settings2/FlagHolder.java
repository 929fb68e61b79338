/*
 * Holds one mutable boolean, false until a caller sets it.
 */
package app.settings2;

public final class FlagHolder {
    public boolean enabled;
}
