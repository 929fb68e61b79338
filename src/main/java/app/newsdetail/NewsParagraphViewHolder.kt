/*
 * Binds the first paragraph of a news detail page: its text, an underlined photo credit for AI
 * news, a header, and a media area that shows either a cover image or an embedded video web view.
 * bindParagraph fills in the text. handleStatus reacts to status strings and records isInDetail,
 * which bindMedia reads when it chooses between a cover, a hidden media area and a video. Cover
 * images load through Glide into a custom target that swaps the placeholder and result drawables.
 * Failed original image URLs are stored in ViewUtils.failedOrgImageIds so later loads use the
 * fallback URL.
 */
package app.newsdetail

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import databinding.ItemNewsFirstParagraphContentBinding as NewsDetailBinding4

class NewsParagraphViewHolder(
    val context: FragmentActivity,
    val binding: NewsDetailBinding4,
    val onClickLister: (View, Any, AnalyticsEvent) -> Unit,
    val onFailLoadImage: (View, Any, AnalyticsEvent) -> Unit,
    val itemContainer: View?,
    var webView: NewsWebView?
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set once the shared web view has been added to the media container. After that, bindMedia
     * skips all cover and attach work and only re-runs autoPlayVideo. Nothing in this class resets
     * the flag.
     */
    var webViewAttached = false
    /**
     * Written by handleStatus and read by bindMedia, so handleStatus must run first for the
     * browser-mode check to see the current value.
     */
    var isInDetail = false
    var voiceView: View? = null
    /**
     * By default the retry releases the header's ad; because this is a var, the action can be
     * replaced.
     */
    var retryAction: () -> Unit = { binding.header.releaseAd() }

    /**
     * Holds the link of the last news item bound; it stays empty until bindParagraph runs.
     */
    var linkUrl: String = ""


    fun bindParagraph(paragraph: ParagraphModel.FirstParagraph) {
        val newsModel = paragraph.news

        linkUrl = newsModel.linkUrl

        // A null or empty paragraph hides the content view rather than showing an empty block.
        if (TextUtils.isEmpty(paragraph.paragraph)) {
            binding.newsContent.visibility = View.GONE
        } else {
            binding.newsContent.visibility = View.VISIBLE
            binding.newsContent.text = paragraph.paragraph
            ViewUtils.applyNewsTextStyle(binding.newsContent, newsModel)
        }

        // The photo credit is shown only for AI news with a non-empty source title; in every other
        // case it is hidden.
        if (newsModel.isAiNews && !TextUtils.isEmpty(newsModel.newsSourceTitle)) {
            binding.imageSource.visibility = View.VISIBLE
            val sourceName = newsModel.newsSourceTitle
            val description: String =
                context.getString(R.string.App_photoby, sourceName)
            val ss: SpannableString = SpannableString(description)
            // Finds the source name inside the formatted string so that only the name is
            // underlined. For example, a name found at index 9 with length 6 is underlined from 9
            // to 15, with the end exclusive.
            val startIndex = description.indexOf(sourceName)
            // When the name is not found, no span is applied and this method does not set the
            // credit text.
            if (startIndex != -1) {
                val colorSpan = UnderlineSpan()
                val endIndex: Int = startIndex + sourceName.length
                val flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ss.setSpan(colorSpan, startIndex, endIndex, flag)
                binding.imageSource.text = ss
            }
        } else {
            binding.imageSource.visibility = View.GONE
        }
    }


    /**
     * Only the five listed statuses have any effect. Any other status leaves the views unchanged,
     * though isInDetail is still recorded.
     */
    fun handleStatus(paragraph: ParagraphModel.FirstParagraph, isInDetail: Boolean) {
        this.isInDetail = isInDetail
        when (paragraph.status) {
            "loading_full", "status_compliance", "read_source", "full_is_loaded", "change_follow" -> {
                when (paragraph.status) {
                    "loading_full" -> {
                        // While the full content loads, the action row shows the loading text and
                        // the animation, and the expand icon is hidden.
                        binding.actionMore.visibility = View.VISIBLE
                        binding.tvContentExpand.text =
                            context.getString(R.string.App_Full_Content_Loading)
                        binding.lottieView.visibility = View.VISIBLE
                        binding.expandIcon.visibility = View.GONE
                    }

                    "status_compliance" -> {
                        binding.actionMore.visibility = View.GONE
                        // Drops the last three characters and appends "...". For example,
                        // "Breaking news" (13 characters) becomes "Breaking n...". Text of three
                        // characters or fewer is shown unchanged.
                        binding.newsContent.text = if (paragraph.paragraph.length > 3) {
                            paragraph.paragraph.subSequence(
                                0,
                                paragraph.paragraph.length - 3
                            ).toString() + "..."
                        } else {
                            paragraph.paragraph
                        }
                    }

                    "read_source" -> {
                        binding.actionMore.visibility = View.GONE
                    }
                    "full_is_loaded" -> {
                        // Rebinds the paragraph, removes the line limit so the whole text shows,
                        // and then refreshes the header's source.
                        binding.actionMore.visibility = View.GONE
                        bindParagraph(paragraph)
                        binding.newsContent.maxLines = Int.MAX_VALUE
                        binding.header.bindSource(paragraph.news)
                    }
                    "change_follow" -> {
                        // Only the follow button is refreshed; the text and the action row keep
                        // their current state.
                        binding.header.updateFollowButton(paragraph.news)
                    }
                }
            }
        }

    }

    /**
     * Builds a placeholder the height of the displayed cover: a rounded background in the c1_1
     * color with an 80dp icon centered on it. Returns null when there is no context, when either
     * dimension is zero, or when the icon is missing. As a side effect, it sets the media
     * container's height.
     */
    private fun createLoadingDrawable(context: Context?, width: Int, height: Int): LayerDrawable? {
        context ?: return null

        // bindMedia passes zero sizes for video covers. Those calls return null here, so
        // loadCoverImage falls back to big_news_loading.
        if (height == 0 || width == 0) {
            return null
        }

        val loadingColor = ContextCompat.getColor(context, R.color.c1_1)
        val loadingIcon =
            ContextCompat.getDrawable(context, R.drawable.icon_picture_loading)

        val displayWidth = context.resources.displayMetrics.widthPixels
        val imageWidth = displayWidth - ViewUtils.dpToPx(16) * 2f
        // Keeps the cover's aspect ratio at the screen width minus 16dp on each side. For example,
        // a 1600x900 cover on a 1080px screen where 16dp is 48px gives a width of 984 and a height
        // of 553.
        val imageHeight = (height.toFloat() / width * imageWidth).toInt()
        // The container is resized before the bitmap arrives, so the row already has this height
        // while the placeholder is shown.
        binding.flyMediaContainer.layoutParams.height = imageHeight

        val loadingBackground = GradientDrawable()
        loadingBackground.setColor(loadingColor)
        loadingBackground.setCornerRadius(ViewUtils.dpToPx(4).toFloat())

        if (loadingIcon != null) {
            val drawable = loadingIcon

            val iconWidth = ViewUtils.dpToPx(80)
            val iconHeight = ViewUtils.dpToPx(80)
            // The insets center the icon. Using the example above, with 80dp as 240px, the
            // vertical inset is (553-240)/2 = 156 after truncation and the horizontal inset is
            // (984-240)/2 = 372.
            val verticalInsets = (imageHeight - iconHeight) / 2f
            val horizontalInsets = (imageWidth - iconWidth) / 2f

            // Layer 0 is the background and layer 1 is the icon, which is why the inset is applied
            // to index 1.
            val layerDrawable = LayerDrawable(arrayOf(loadingBackground, drawable))

            layerDrawable.setLayerInset(
                1,
                horizontalInsets.toInt(),
                verticalInsets.toInt(),
                horizontalInsets.toInt(),
                verticalInsets.toInt()
            )

            return layerDrawable
        }
        return null
    }

    // Scales the bitmap to the screen width minus the side margins, keeping its aspect ratio.
    private fun createScaledDrawable(imageView: ImageView, bitmap: Bitmap): BitmapDrawable? {
        // For example, a 1200x800 bitmap on a 1080px screen where 16dp is 48px gives a ratio of
        // 0.667, a width of 984 and a height of 656.
        val ratio = bitmap.height.toFloat() / bitmap.width
        val context = imageView.context
        val scaledWidth = context.resources.displayMetrics.widthPixels - ViewUtils.dpToPx(16) * 2f
        val scaledHeight = (ratio * scaledWidth).toInt()
        return if (scaledWidth == 0f && scaledHeight == 0) {
            null
        } else {
            val scaledBitmap = Bitmap.createScaledBitmap(
                bitmap,
                scaledWidth.toInt(),
                scaledHeight,
                false
            )
            BitmapDrawable(NewsApplication.INSTANCE.resources, scaledBitmap)
        }
    }

    fun bindMedia(news: News) {

        if (!webViewAttached) {

            // For non-YouTube video, the cover layout is raised above the media container with a
            // spinner. The cover loads with zero sizes, so a sized placeholder is never built for
            // it.
            if (news.isVideoNews && !news.videoId.contains("youtube", true)) {
                binding.layoutImage.visibility = View.VISIBLE
                binding.layoutImage.bringToFront()
                binding.loading.visibility = View.VISIBLE
                loadCoverImage(
                    binding.coverImage,
                    0,
                    0,
                    news,
                    onLoadImageFailed = onFailLoadImage
                )
            } else {

                // When the news has no cover, the whole media container is hidden.
                if (!news.hasCover()) {
                    binding.flyMediaContainer.visibility = View.GONE
                } else {

                    // Reads the stored browser mode from the default MMKV instance. If the read
                    // throws, the value stays 0.
                    var browserMode = 0
                    try {
                        browserMode = MMKV.defaultMMKV().decodeInt("browser_mode_key", 0)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // When the stored mode is 2 and the holder is not inside the detail page, the
                    // cover is hidden; in every other case it is shown.
                    if (browserMode == 2 && !isInDetail) {
                        binding.flyMediaContainer.visibility = View.GONE
                    } else {
                        binding.flyMediaContainer.visibility = View.VISIBLE
                        // A missing cover size becomes 0x0. loadCoverImage still picks the default
                        // placeholder, because it checks coverImageSize itself.
                        val imageSize = news.coverImageSize ?: Point(0, 0)
                        loadCoverImage(
                            binding.coverImage,
                            imageSize.x,
                            imageSize.y,
                            news,
                            onLoadImageFailed = onFailLoadImage
                        )
                    }
                }
                // For YouTube video and for non-video news, the spinner is hidden after the cover
                // step.
                binding.loading.visibility = View.GONE
            }

            // This second step handles playback. Non-YouTube videos load in the shared web view,
            // while YouTube videos only show the play button.
            if (news.isVideoNews) {

                if (!news.videoId.contains("youtube", true)) {

                    binding.playYoutubeVideo.visibility = View.GONE
                    val videoUrl = news.videoId

                    if (!webViewAttached) {
                        // The progress listener receives this holder and the video URL before
                        // loading starts.
                        webView?.setProgressListener(LayoutImageCallback(this, videoUrl))

                        webView.toString()
                        try {
                            // A view can have only one parent, so the shared web view is detached
                            // from any earlier container before it is added here.
                            webView?.let { web ->
                                if (web.parent != null) {
                                    (web.parent as ViewGroup).removeView(web)
                                }
                            }

                            binding.flyMediaContainer.addView(
                                webView,
                                FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT
                                )
                            )

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The flag is set after the try block, so it becomes true whether or not
                        // addView succeeded.
                        webViewAttached = true
                        webView?.loadUrl(videoUrl)

                        // addView places the web view last, which draws it on top. Raising
                        // layoutImage again keeps the cover and spinner above the web view.
                        binding.layoutImage.bringToFront()
                    }
                    // Autoplay is requested on this first bind, and again on every later bind
                    // through the else branch.
                    autoPlayVideo(videoUrl)
                } else {
                    binding.playYoutubeVideo.visibility = View.VISIBLE
                }
            }
        } else {
            autoPlayVideo(news.videoId)
        }
    }

    /**
     * Picks an image URL, builds a Glide bitmap request with a placeholder, and loads it into a
     * custom target that sets drawables on imageView. Does nothing for a null view or model, and
     * hides the view when both URLs are empty. Any throwable during setup is caught and ignored.
     */
    private fun loadCoverImage(
        imageView: ShapeableImageView?,
        imageWidth: Int,
        imageHeight: Int,
        newsModel: News?,
        onLoadImageFailed: ((View, Any, AnalyticsEvent) -> Unit)? = null
    ) {
        imageView ?: return
        newsModel ?: return

        try {
            if (newsModel.orgImgUrl.isNullOrEmpty() && newsModel.imgUrl.isNullOrEmpty()) {
                imageView.visibility = View.GONE
            } else {

                imageView.visibility = View.VISIBLE
                val imgUrl: String
                val isOrg: Boolean
                // The original image is preferred unless this news id has already failed once; in
                // that case the fallback imgUrl is used. isOrg records which URL was chosen so
                // onLoadFailed can use it.
                if (newsModel.orgImgUrl.isNotEmpty()) {
                    if (!ViewUtils.failedOrgImageIds.contains(newsModel.newsId)) {
                        imgUrl = newsModel.orgImgUrl
                        isOrg = true
                    } else {
                        imgUrl = newsModel.imgUrl
                        isOrg = false
                    }
                } else {
                    imgUrl = newsModel.imgUrl
                    isOrg = false
                }
                // The start time is passed to ViewUtils.logImageLoad on both success and failure.
                val startTime = System.currentTimeMillis()
                val context = NewsApplication.INSTANCE
                // Glide is given the application context, so the request follows the app's
                // lifecycle rather than the activity's.
                val builder = Glide.with(context).asBitmap().load(imgUrl)
                val coverSize = newsModel.coverImageSize
                // With no cover size, the default loading drawable from ViewUtils is used. With a
                // known size, the sized drawable from createLoadingDrawable is used. In either
                // case, big_news_loading is the fallback when the drawable is null.
                if (coverSize == null) {
                    val errorDrawable = ViewUtils.createDefaultLoadingDrawable(imageView.context)
                    if (errorDrawable == null) {
                        builder.placeholder(R.drawable.big_news_loading)
                    } else {
                        builder.placeholder(errorDrawable)
                    }
                } else {
                    val errorDrawable =
                        createLoadingDrawable(imageView.context, imageWidth, imageHeight)
                    if (errorDrawable == null) {
                        builder.placeholder(R.drawable.big_news_loading)
                    } else {
                        builder.placeholder(errorDrawable)
                    }
                }
                // DiskCacheStrategy.ALL stores both the source data and the decoded result in
                // Glide's disk cache.
                builder.diskCacheStrategy(DiskCacheStrategy.ALL).into(

                    object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            val bitmap = resource
                            ViewUtils.logImageLoad(
                                startTime,
                                false,
                                0L,
                                "detail",
                                true
                            )
                            try {
                                bitmap.toString()
                                val drawable: Drawable? =
                                    if (coverSize != null) {
                                        createScaledDrawable(imageView, bitmap)
                                    } else {
                                        ViewUtils.createFitDrawable(imageView, bitmap)
                                    }
                                if (newsModel.isVideoNews) {
                                    // Video covers are shown without a ripple.
                                    imageView.setImageDrawable(drawable)
                                } else {
                                    // If no drawable could be made for non-video news, the
                                    // placeholder stays in place.
                                    drawable?.let {
                                        // The ripple uses the translucent20 color over the image,
                                        // with no mask layer.
                                        val rippleDrawable = RippleDrawable(
                                            ColorStateList.valueOf(
                                                ContextCompat.getColor(imageView.context, R.color.translucent20)
                                            ),
                                            it, null
                                        )
                                        imageView.setImageDrawable(rippleDrawable)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // For non-video news, the placeholder gets the same ripple wrapping as the
                        // final image, so touch feedback is present while loading.
                        override fun onLoadStarted(placeholder: Drawable?) {
                            try {
                                if (newsModel.isVideoNews) {
                                    // Video covers are shown without a ripple.
                                    imageView.setImageDrawable(placeholder)
                                } else {
                                    val rippleDrawable = RippleDrawable(
                                        ColorStateList.valueOf(
                                            ContextCompat.getColor(imageView.context, R.color.translucent20)
                                        ),
                                        placeholder, null
                                    )
                                    imageView.setImageDrawable(rippleDrawable)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // When Glide clears the target, the placeholder is set directly, without a
                        // ripple.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            try {
                                imageView.setImageDrawable(placeholder)

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            // Recording the failed original id makes the next load of this news
                            // use imgUrl.
                            if (isOrg) {
                                ViewUtils.failedOrgImageIds.add(newsModel.newsId)
                            }
                            ViewUtils.logImageLoad(startTime, true, newsModel.id, "detail", true)
                            // The failure is reported through the callback with LOAD_CACHE_IMAGE.
                            // This target does not set the error drawable.
                            onLoadImageFailed?.invoke(
                                imageView,
                                newsModel,
                                AnalyticsEvent.LOAD_CACHE_IMAGE
                            )
                        }
                    }
                )
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Injects a script into the web view. For YouTube URLs, the script clicks the first large play
     * button; for other pages, it sets the autoplay attribute on the first video element. Nothing
     * happens while webView is null.
     */
    fun autoPlayVideo(videoId: String) {
        // This match is case-sensitive, unlike the ignoreCase checks in bindMedia.
        if (videoId.contains("youtube", false)) {
            try {
                webView?.loadUrl(
                    "javascript:(function() { " +
                            "document.getElementsByClassName('ytp-large-play-button ytp-button')[0].click() " +
                            "})()"
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                webView?.loadUrl(
                    "javascript:(function() { " +
                            "var videoList = document.getElementsByTagName('video');" +
                            "videoList[0].setAttribute('autoplay', true) " +
                            "})()"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
