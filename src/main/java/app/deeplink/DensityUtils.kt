package app.deeplink

/** Sizes in density-independent pixels, and image addresses as the news content gives them. */
object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Number): Float = ViewUtils.dpToPx(dp)

    /** The address of an image embedded in news content, without surrounding blanks. */
    @JvmStatic
    fun handleImageUrl(url: String): String = url.trim()
}
