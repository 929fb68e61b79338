package applog

import android.util.Log
import logconfig.LogConfig

/** The log that LogConfig writes to once the application has set it. */
class AppLogger : LogConfig.Logger {
    override fun log(msg: String) {
        if (LogConfig.enabled) Log.d("LocalNews", msg)
    }
}
