package logconfig

import android.app.Application

/** Logging switches of the event bus: set once by the application. */
object LogConfig {
    interface Logger {
        fun log(msg: String)
    }

    var application: Application? = null
    var logger: Logger? = null
    var enabled = false
}
