/*
 * Wraps a dialog fragment as a no-argument function that dismisses it.
 */
package app.dialog

import app.base.BaseDialogFragment

class DialogDismissLambda(private val fragment: BaseDialogFragment<*>) : () -> Unit {
    override operator fun invoke() {
        fragment.dismissDialog()
    }
}
