package token

import java.util.concurrent.CopyOnWriteArrayList

/** Tells its listeners that an upload of the FCM token has ended, whatever its outcome. */
object TokenStateNotifier {
    val listeners = CopyOnWriteArrayList<() -> Unit>()

    fun notifyChanged() {
        listeners.forEach { it() }
    }
}
