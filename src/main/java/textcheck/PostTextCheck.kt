package textcheck

/** Checks on the text of a user post. */
object PostTextCheck {
    /** A post must say something: at least one letter or digit, not only spaces, marks or emoji. */
    fun isValidText(text: String): Boolean = text.any { it.isLetterOrDigit() }
}
