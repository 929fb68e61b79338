package utils

import android.app.Application
import android.os.Build
import android.webkit.WebView

/** Gives each process other than the main one its own WebView data directory (Android 9+ needs it). */
object WebViewUtils {
    @JvmStatic
    fun fixWebViewDataDirectory(application: Application) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        val process = Application.getProcessName()
        if (process != null && process != application.packageName) {
            WebView.setDataDirectorySuffix(process)
        }
    }
}
