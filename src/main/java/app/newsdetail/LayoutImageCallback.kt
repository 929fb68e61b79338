package app.newsdetail

import webview.ProgressCallback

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
    override fun onProgressChanged(newProgress: Int) {

    }

    override fun isReady() {
        // Hides the image layout before playback starts for this tag.
        holder.binding.layoutImage.visibility = android.view.View.GONE
        holder.autoPlayVideo(tag)
    }
}
