package appinit

import android.app.Application
import com.blankj.utilcode.util.Utils

/** The app's background set-up: the utility library's application, for the helpers that run off the main thread. */
object AppInitHelper {
    @JvmStatic
    fun init(application: Application) {
        Utils.init(application)
    }
}
