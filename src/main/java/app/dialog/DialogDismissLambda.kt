package app.dialog

/**
 * Function object that dismisses the given fragment's dialog when invoked.
 */
class DialogDismissLambda(private val fragment: HostFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.dismissDialog()
    }
}
