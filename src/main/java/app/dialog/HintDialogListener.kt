package app.dialog

/** What HintSwitchLanguageDialog runs once it closes: the guide waiting behind it goes on. */
class HintDialogListener(private val onClosed: () -> Unit) : () -> Unit {
    override fun invoke() = onClosed()
}
