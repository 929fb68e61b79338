/*
 * Named int constants for three layouts, inlined into callers as compile-time constants.
 */
package app.base;

public final class LayoutRes {
    public static final int activity_main = 2131558456;
    public static final int dialog_loading = 2131558769;
    public static final int layout_base_toolbar = 2131558960;

    public LayoutRes() {
    }
}
