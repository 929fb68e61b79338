package app.adapter

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.model.ImageModel
import com.tencent.mmkv.MMKV
import databinding.ImageItemBinding

/**
 * A picture of the image viewer. loadFullImage hands the picture's address to the screen, which
 * loads it into the big image; the swipe guide, once hidden, is not shown again.
 */
class ImageViewHolder(
    val binding: ImageItemBinding,
    private val onLoadImage: (View, String) -> Unit,
    val onClickListener: (View, Any, AnalyticsEvent) -> Unit,
    private val activity: Activity
) : RecyclerView.ViewHolder(binding.root) {
    var currentPosition = 0
    var imageBean: ImageModel.ImageBean? = null
    var guideView: View? = null

    fun loadFullImage() {
        binding.imgLoading.visibility = View.VISIBLE
        imageBean?.url?.let { onLoadImage(binding.bigImage, it) }
    }

    fun hideGuide() {
        guideView?.let { binding.container.removeView(it) }
        guideView = null
        try {
            MMKV.defaultMMKV().encode("guide_view_next_image", true)
        } catch (e: Exception) {
            e.toString()
        }
    }
}

/** A tap on the picture: the viewer closes (IMAGE_CLICK_TYPE_CLOSE). */
class ImageClickListener(private val holder: ImageViewHolder) : (View) -> Unit {
    override fun invoke(view: View) = holder.onClickListener(view, holder.currentPosition, AnalyticsEvent.IMAGE_CLICK_TYPE_CLOSE)
}
