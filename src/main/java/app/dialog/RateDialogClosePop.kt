/*
 * Closes a RateDialog from a coroutine. It passes the dialog's RateDialogBinding to handleClose
 * when present, then dismisses, printing any error thrown.
 */
package app.dialog

import databinding.RateDialogBinding
import kotlinx.coroutines.CoroutineScope

class RateDialogClosePop(private val dialog: RateDialog) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            (dialog.binding as RateDialogBinding?)?.let {
                dialog.handleClose(it)
            }
            dialog.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
