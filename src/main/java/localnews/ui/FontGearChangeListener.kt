package localnews.ui

/** Hears the font size gear chosen on the font size control. */
interface FontGearChangeListener {
    fun onFontGearChanged(newFontGear: Int)
}
