package appinit

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.Utils

/** The app's background set-up: the utility library's application, for the helpers that run off the main thread. */
object AppInitHelper {
    @JvmStatic
    fun init(application: Application) {
        // The library builds an Activity (and its Handler) when it starts: that needs the main thread.
        Handler(Looper.getMainLooper()).post { Utils.init(application) }
    }
}
