package app.style

/** The border of a widget view style (app/widget/ViewStyle.kt). */
class BorderStyle
