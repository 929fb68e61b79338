package app.newsdetail

import ul.ProgressCallback

/**
 * Hides the image layout once ready and hands the tag to the holder.
 */
class LayoutImageCallback(
    private val holder: NewsParagraphViewHolder,
    private val tag: String
) : ProgressCallback {

    /**
     * Progress is not shown.
     */
    override fun onProgress(progress: Int) {

    }

    override fun isReady() {
        // Hides the image layout before playback starts for this tag.
        holder.binding.layoutImage.gone()
        holder.autoPlayVideo(tag)
    }
}
