/*
 * Adapts a Boolean callback to an untyped one by casting each argument.
 */
package app.dialog

class BooleanCallbackWrapper(private val callback: (Boolean) -> Unit) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        callback (p1 as Boolean)
    }

}
