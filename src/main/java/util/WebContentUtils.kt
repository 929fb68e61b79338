package util

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import androidx.core.content.ContextCompat

/** A colour resource as "#RRGGBB", for the html of a detail. */
fun Context.colorHex(colorRes: Int): String =
    String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(this, colorRes))

/** Settings for a detail's html paragraph: scripts on (its js bridge), content sized to the view. */
@SuppressLint("SetJavaScriptEnabled")
fun Context.initWebSettings(webView: WebView) {
    webView.settings.javaScriptEnabled = true
    webView.settings.domStorageEnabled = true
    webView.settings.loadWithOverviewMode = true
    webView.settings.useWideViewPort = false
    webView.isVerticalScrollBarEnabled = false
}
