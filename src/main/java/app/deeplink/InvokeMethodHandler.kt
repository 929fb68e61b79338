package app.deeplink

import android.os.Handler
import android.os.Message
import java.lang.reflect.Method

/**
 * call method when new Message received.
 * @param target object who's method invoked by reflect.
 * @param exceptionHandler handle exception from reflect calling, return true if error handled.
 */
internal class InvokeMethodHandler(
    private val target: Any,
    private val method: Method,
    private val exceptionHandler: (Throwable) -> Boolean
) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        try {
            method.invoke(target, msg)
        } catch (e: Throwable) {
            // If the handler returns false, the original throwable is rethrown unchanged to
            // whatever is dispatching this message.
            if (!exceptionHandler(e)) {
                throw e
            }
        }
        // Returning true tells Handler the message is consumed, so its own handleMessage never
        // runs.
        return true
    }
}
