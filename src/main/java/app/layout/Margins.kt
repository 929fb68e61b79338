package app.layout

/** The margins of a widget view style (app/widget/ViewStyle.kt). */
class Margins
