/*
 * Stateless key listener shared through INSTANCE. It returns true only for the back-key release,
 * so that event stops here; the press and every other key return false and pass on to the dialog.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    public static final DialogBackKeyListener INSTANCE = new DialogBackKeyListener();

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        int dialogCode = NoticePermissionDialog.REQUEST_CODE;
        // consumes the release of the back key
        return keyCode == 4 && keyEvent.getAction() == 1;
    }
}
