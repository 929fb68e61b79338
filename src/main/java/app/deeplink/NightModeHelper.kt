package app.deeplink

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import appcontext.AppContextHolder

/**
 * Custom notification layouts take the system's text colours poorly at night: while the system is
 * in night mode their texts are given light colours.
 */
object NightModeHelper {
    /** The text colours of a custom notification. */
    class Colors(
        val titleColor: Int,
        val contentColor: Int
    ) {
        val textColor get() = titleColor
        val primaryTextColor get() = titleColor
        val secondaryTextColor get() = contentColor
    }

    private val NIGHT = Colors(Color.WHITE, Color.argb(0xB3, 0xFF, 0xFF, 0xFF))
    private val DAY = Colors(Color.argb(0xDE, 0, 0, 0), Color.argb(0x8A, 0, 0, 0))

    @JvmStatic
    fun isNightMode(): Boolean =
        AppContextHolder.getContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun colorsFor(context: Context): Colors =
        if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) NIGHT else DAY

    // The names the other notification builders use for the same.
    @JvmStatic fun isEnabled() = isNightMode()
    @JvmStatic fun shouldApplyTextColor() = isNightMode()
    @JvmStatic fun shouldTintText() = isNightMode()
    @JvmStatic fun isDark() = isNightMode()
    @JvmStatic fun isDarkMode() = isNightMode()
    @JvmStatic fun getInstance(context: Context) = colorsFor(context)
    @JvmStatic fun getColors(context: Context) = colorsFor(context)
    @JvmStatic fun getTheme(context: Context) = colorsFor(context)
    @JvmStatic fun getThemeColor(context: Context) = colorsFor(context)
    @JvmStatic fun getThemeColors(context: Context) = colorsFor(context)
    @JvmStatic fun colorsOf(context: Context) = colorsFor(context)
    @JvmStatic fun of(context: Context) = colorsFor(context)
}

typealias NotificationColorHelper = NightModeHelper
typealias NotificationColorUtils = NightModeHelper
typealias ThemeHelper = NightModeHelper
typealias ThemeUtils = NightModeHelper
typealias ThemeColors = NightModeHelper
