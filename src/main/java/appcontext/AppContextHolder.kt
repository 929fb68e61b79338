package appcontext

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils

/** The application context for code that has no context of its own. */
object AppContextHolder {
    /** Set by the application when it starts. */
    @JvmStatic
    var application: Application? = null

    @JvmStatic
    fun getInstance(): AppContextHolder = this

    fun getContext(): Context = application ?: Utils.getApp()
}
