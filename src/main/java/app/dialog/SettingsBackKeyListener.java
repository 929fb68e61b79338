package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Stateless key listener shared through INSTANCE. It returns true only for the release of the back
 * key, so that event is consumed here; the press and other keys return false and reach the dialog.
 */
public final class SettingsBackKeyListener implements DialogInterface.OnKeyListener {
    public static final SettingsBackKeyListener INSTANCE = new SettingsBackKeyListener();

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        int dialogCode = CustomReportDialogFragment.DEFAULT_VALUE;
        // consumes the release of the back key
        return keyCode == 4 && keyEvent.getAction() == 1;
    }
}
