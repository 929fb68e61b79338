/*
 * Stateless key listener shared through INSTANCE. It returns true only for the back-key release,
 * so only that event is held back from the dialog; the press and all other keys pass on.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class FragmentBackKeyListener implements DialogInterface.OnKeyListener {
    public static final FragmentBackKeyListener INSTANCE = new FragmentBackKeyListener();

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        int dialogCode = LocationPermissionDialog.REQUEST_CODE;
        // consumes the release of the back key
        return keyCode == 4 && keyEvent.getAction() == 1;
    }
}
