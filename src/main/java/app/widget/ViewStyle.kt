/*
 * Holds mutable style and layout values for a view, with defaults: border, shadow, padding,
 * margins, per-edge enable flags, size, scale, colours and text. The class is open for
 * subclassing.
 */
package app.widget

import app.layout.Margins
import app.style.BorderStyle
import app.style.ShadowStyle

open class ViewStyle {

    var clickable: Boolean = false
    var border: BorderStyle? = null
    var shadow: ShadowStyle? = null
    var padding: Margins? = null
    var mode = 1

    var enabledTop = true
    var enabledBottom = true
    var enabledStart = true
    var enabledEnd = true

    var margins = Margins()

    var visible: Boolean = false
    var rawWidth: Float = 0f
    var rawHeight: Float = 0f
    var scale: Float = 0f

    var startColor: Int = 0
    var endColor: Int = 0

    var text: String = ""
    var lineCount: Int = 0
}
