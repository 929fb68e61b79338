package app.style

/** The shadow of a widget view style (app/widget/ViewStyle.kt). */
class ShadowStyle
