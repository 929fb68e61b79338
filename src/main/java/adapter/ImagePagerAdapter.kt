/*
 * Runs a paged image viewer in which each ImageModel is either a photo page or an ad slot. Photos
 * are view type 1 and every other model is type 2, and onCreateViewHolder builds either a photo
 * holder or an ad container from that type. A full bind on a photo page shows a cached bitmap or
 * asks the holder to load the image. It may also overlay a swipe guide animation unless the stored
 * flag guide_view_next_image is true. Ad slots stay empty until a payload bind with "update_ad"
 * loads a native ad, and other payload strings hide the spinner or the guide without a full
 * rebind.
 */
package adapter

import ads.AdHelper
import android.app.Activity
import android.graphics.Bitmap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.widget.SafePhotoView
import com.tencent.mmkv.MMKV
import databinding.AdContainerBinding
import databinding.ImageItemBinding
import app.event.AnalyticsEvent
import app.deeplink.ViewUtils
import app.adapter.AdContainerViewHolder
import app.adapter.ImageClickListener
import app.adapter.ImageViewHolder

/**
 * Every callback indexes imageModels by adapter position, so the list order must match the pages
 * shown. guideIndex is the one position whose page may carry the guide animation.
 */
class ImagePagerAdapter(
    var imageModels: ArrayList<ImageModel>,
    private val onLoadImage: (View, String) -> Unit,
    private val onClickListener: (View, Any, AnalyticsEvent) -> Unit,
    private val guideIndex: Int,
    private val activity: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the destroyAction of each ad container holder as it is created; this adapter only adds
     * to it.
     */
    var adViews = ArrayList<Any>()


    /**
     * onCreateViewHolder treats every value other than 2 as a photo page, so the two methods must
     * keep these numbers in step.
     */
    override fun getItemViewType(position: Int): Int {
        val imageModel: ImageModel = imageModels[position]
        return if (imageModel is ImageModel.ImageBean) 1 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ad containers get no content on a full bind; their ad is loaded only through the
        // "update_ad" payload.
        when (holder) {
            is AdContainerViewHolder -> {}
            is ImageViewHolder -> {
                val imageModel = imageModels[position]
                // the swipe guide only appears when there is more than one image
                val isGuideImage = imageModels.size != 1 && position == guideIndex
                when (imageModel) {
                    is ImageModel.ImageBean -> {
                        holder.currentPosition = position
                        holder.imageBean = imageModel
                        if (isGuideImage) {
                            // If reading the stored flag throws, the error is dropped and the flag
                            // stays false, so the guide is shown.
                            var hasGuideImage = false
                            try {
                                hasGuideImage = MMKV.defaultMMKV()
                                    .decodeBool("guide_view_next_image", false)
                            } catch (e: Exception) {
                                e.toString()
                            }
                            if (!hasGuideImage) {
                                // The guide is a Lottie animation that loops forever, stretched to
                                // full width and centred vertically in the page container; the
                                // holder keeps it in guideView.
                                val lottieAnimationView = LottieAnimationView(holder.binding.root.context)
                                val frameLayout = FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                frameLayout.gravity = Gravity.CENTER_VERTICAL
                                lottieAnimationView.layoutParams = frameLayout
                                lottieAnimationView.setAnimation(R.raw.guide_next_image)
                                lottieAnimationView.repeatCount = LottieDrawable.INFINITE
                                lottieAnimationView.playAnimation()
                                holder.guideView = lottieAnimationView
                                holder.binding.container.addView(lottieAnimationView)
                            } else {
                                // When the flag is already true, the guide is hidden through the
                                // holder instead of being added.
                                holder.hideGuide()
                            }
                        }
                        holder.binding.bigImage.setMaximumScale(5f)
                        // Covers and other images follow the same rule. A cached bitmap from
                        // ImageViewerActivity that is present and not recycled is shown at once,
                        // reported as IMAGE_LOADED for the current position, and the spinner is
                        // hidden; otherwise the holder's loadFullImage is called.
                        if (imageModel.isCover) {
                            val imageModelKey: Bitmap? =
                                ImageViewerActivity.getCachedBitmap(imageModel.cacheKey)
                            // A recycled bitmap cannot be drawn, so it counts as a cache miss just
                            // like null.
                            if (imageModelKey == null || imageModelKey.isRecycled) {
                                holder.loadFullImage()
                            } else {
                                holder.binding.bigImage.setImageBitmap(imageModelKey)
                                holder.onClickListener(
                                    holder.binding.bigImage,
                                    holder.currentPosition,
                                    AnalyticsEvent.IMAGE_LOADED
                                )
                                holder.binding.imgLoading.visibility = View.GONE
                            }
                        } else {
                            val imageModelKey2 =
                                ImageViewerActivity.getCachedBitmap(imageModel.cacheKey)
                            if (imageModelKey2 != null && !imageModelKey2.isRecycled) {
                                holder.binding.bigImage.setImageBitmap(imageModelKey2)
                                holder.onClickListener(
                                    holder.binding.bigImage,
                                    holder.currentPosition,
                                    AnalyticsEvent.IMAGE_LOADED
                                )
                                holder.binding.imgLoading.visibility = View.GONE
                            } else {
                                holder.loadFullImage()
                            }
                        }
                        // The listener is handed the holder, whose currentPosition and imageBean
                        // were set earlier in this bind.
                        ViewUtils.setClickListener(holder.binding.bigImage, ImageClickListener(holder))
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // id tracks which required child was looked up last, so the exception names the missing
        // one. For example, if big_image exists but img_loading does not, id has already moved to
        // img_loading.
        if (viewType != 2) {
            val root: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_big_image_view, parent, false)
            var id = R.id.big_image
            val bigImage = ViewBindings.findChildViewById<SafePhotoView>(root, R.id.big_image)
            if (bigImage != null) {
                id = R.id.img_loading
                val imgLoading = ViewBindings.findChildViewById<CircularProgressIndicator>(root, R.id.img_loading)
                if (imgLoading != null) {
                    return ImageViewHolder(
                        ImageItemBinding(root as FrameLayout, bigImage, imgLoading, root),
                        onLoadImage,
                        onClickListener,
                        activity
                    )
                }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
                id
            )
            )
        }
        val root: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_ad_style_image_viewer, parent, false)
        // Type 2 inflates the ad layout and requires layout_ad; if that view is absent, a
        // NullPointerException names it.
        val id = R.id.layout_ad
        val layoutAd = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layout_ad)
        if (layoutAd != null) {
            val holder =
                AdContainerViewHolder(AdContainerBinding(root as LinearLayout, layoutAd))
            // The holder is registered in adViews when it is created, not when it is bound.
            adViews.add(holder.destroyAction)
            return holder
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(
            id
        )
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is examined. An empty list falls through to super, which leads to
        // the full bind above.
        if (payloads.isNotEmpty()) {
            if (holder is AdContainerViewHolder) {
                // "update_ad" acts only if the model at this position is an ImageAd, and the
                // previous native ad is destroyed before nativeAd is replaced.
                if (payloads[0] is String && payloads[0] == "update_ad") {
                    val imageModel = imageModels[position]
                    if (imageModel is ImageModel.ImageAd) {
                        // The ad slot id comes from the model's index; for example, index 3 gives
                        // Picture_List_3.
                        val positionId = "Picture_List_${imageModel.index}"
                        holder.nativeAd?.destroy()
                        val layoutAd = holder.binding.layoutAd
                        // When ads are disabled, nativeAd becomes null and the slot stays empty.
                        holder.nativeAd = if (AdHelper.isAdDisabled()) {
                            null
                        } else {
                            AdHelper.loadNativeAd(
                                layoutAd,
                                positionId,
                                R.layout.layout_ad_native_image,
                                1,
                                null
                            )
                        }
                    }
                }
            } else if (holder is ImageViewHolder && payloads[0] is String) {
                // Unknown strings do nothing and do not fall back to a full bind.
                when (payloads[0]) {
                    "load_cover_done" -> holder.binding.imgLoading.visibility = View.GONE
                    "hide_guide" -> holder.hideGuide()
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount() = imageModels.size
}
