/*
 * Shared insets listener that passes each inset dispatch to
 * CustomReportDialogFragment.applyImePadding for the view and returns the same insets object it
 * received.
 */
package app.dialog;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public static final WindowInsetsListener INSTANCE = new WindowInsetsListener();

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        CustomReportDialogFragment.applyImePadding(view, windowInsets);
        return windowInsets;
    }
}
