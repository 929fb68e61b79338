package startup

import android.app.Application
import com.blankj.utilcode.util.Utils

/** Start-up of the utility library (its context, screen and app state helpers). */
object AppStartup {
    @JvmStatic
    fun init(application: Application, listener: Utils.OnAppStatusChangedListener?) {
        Utils.init(application)
        if (listener != null) com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(listener)
    }
}
