package webjs

/** The content height (px) that the last height script of a web detail reported. */
object JsHeightHolder {
    @JvmField
    var contentHeight = 0
}
