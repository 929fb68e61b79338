/*
 * Shows up to nine image URLs as a grid of rounded image tiles, with a click callback and optional
 * low-resolution thumbnails. setImages runs first. It clears the old tiles, sizes the view from
 * the image count and then builds each column. addLeftColumn, addColumn and addRightColumn each
 * add one column to this layout, round only the corners on the outer edge and hand every tile to
 * loadImage for Glide loading. The column builders read gap, coverHeight and imageClickListener,
 * which setImages sets first. Each click reports the tile's position in the full image list.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import app.event.AnalyticsEvent
import localnews.ui.PlaceholderDrawable
import app.deeplink.ViewUtils
import app.deeplink.setOnClick

/**
 * Only the two-argument constructor is used, with defStyleAttr fixed at 0. Tiles are sized from
 * the view's current width and height, so the view must already be measured before setImages is
 * called.
 */
class CoverImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * 1——1 张图片
     * 2——2 张图片
     * 3——3 张图片
     * 4——4 张图片
     * 6——6 张图片，上面 3 列，下面 3 列
     * 8——8 张图片，上面 3 列，下面 5 列
     * 9——9 张图片，上面 3 列，下面 6 列
     *
     */
    private val gap = ViewUtils.dpToPx(4)
    /**
     * Height this view last gave itself in setImages. Every column builder uses it as the full
     * column height.
     */
    private var coverHeight = 0
    /**
     * Height from the parent layout, before any growth for more than six images. It is kept across
     * calls so the extra height is not added again on each call.
     */
    private var baseHeight = 0
    /**
     * Click callback for the current images, read by every column builder. It receives the tile,
     * the image's index in the full list and a fixed analytics event.
     */
    private var imageClickListener: ((View, Any?, AnalyticsEvent) -> Unit)? = null

    /**
     * Call order matters: the listener is stored before the early return, so even a hidden view
     * holds the latest callback. Counts that reach no branch below, such as a maxImageCount of 0
     * or less, or above 9, leave the view visible but empty after removeAllViews.
     */
    fun setImages(
        images: List<String>,
        thumbUrlList: List<String>,
        maxImageCount: Int,
        clickListener: ((View, Any?, AnalyticsEvent) -> Unit)?
    ) {
        this.imageClickListener = clickListener
        // A zero width or height means the view has not been laid out yet. Tile sizes would all
        // come out as zero, so the view is hidden instead.
        if (images.isEmpty() || height == 0 || width == 0) {
            visibility = GONE
            return
        }
        visibility = View.VISIBLE

        // 先清空
        removeAllViews()

        // Extra images beyond maxImageCount are ignored. The result is the smaller of the two
        // values.
        val imageCount = if (images.size > maxImageCount) maxImageCount else images.size

        // Total horizontal gap: one gap between two columns (counts 2 to 4) and two gaps between
        // three columns (counts 5 to 9). For example, with gap = 8 px and five images, hGapTotal =
        // 16.
        var hGapTotal = if (imageCount > 1) gap.toFloat() else 0f
        hGapTotal += if (imageCount > 4) gap.toFloat() else 0f
        // Total vertical gap: one gap for two rows (counts 3 to 6) and two gaps for three rows
        // (counts 7 to 9). Counts 1 and 2 form a single row, so the value is 0.
        var vGapTotal = if (imageCount > 2) gap.toFloat() else 0f
        vGapTotal += if (imageCount > 6) gap.toFloat() else 0f

        // If the measured height differs from what this view last set, the parent resized the
        // view, so the new height becomes the base. Otherwise the base from before any growth is
        // reused.
        if (height != coverHeight) {
            baseHeight = height
        }
        // Seven or more images need a third row, which adds half a row. For example, with base 600
        // and vGapTotal 16, maxHeight = (600 − 16) / 2 = 292, so the height becomes 892.
        if (imageCount > 6) {
            val maxHeight = ((baseHeight - vGapTotal) / 2).toInt()
            layoutParams.height = baseHeight + maxHeight
        } else {
            layoutParams.height = baseHeight
        }
        // Stored before the column builders run, because they read coverHeight for their heights.
        coverHeight = layoutParams.height

        // The column layout is picked by count. Each column receives a LinkedHashMap from URL to
        // index, in row-major order. Duplicate URLs in one map collapse into one entry: the later
        // index wins and the first position is kept. That can turn a column into a single tile, or
        // drop a middle column entirely.
        when (imageCount) {
            1 -> {
                val cover: ShapeableImageView = ShapeableImageView(context)
                cover.layoutParams = LayoutParams(width, coverHeight)

                // A single image is the whole grid, so all four corners are rounded.
                cover
                    .shapeAppearanceModel
                    .toBuilder()
                    .setAllCornerSizes(ViewUtils.dpToPx(4))
                    .build()
                    .also { cover.shapeAppearanceModel = it }
                this.imageClickListener?.let { listener ->
                    cover.setOnClick {
                        listener.invoke(
                            cover,
                            0,
                            AnalyticsEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST
                        )
                    }
                }

                val placeholderDrawable = PlaceholderDrawable(cover.context)
                addView(cover)
                // Thumbnails are used only if the thumbnail list is not empty. Its first entry is
                // paired with the first image.
                if (thumbUrlList.isNotEmpty()) {
                    Glide.with(NewsApplication.appHelper.getInstance())
                        .load(images[0])
                        .thumbnail(
                            Glide.with(NewsApplication.appHelper.getInstance())
                                .load(thumbUrlList[0])
                                .centerCrop()
                        )
                        .placeholder(placeholderDrawable)
                        .error(placeholderDrawable)
                        .centerCrop()
                        .into(cover)
                } else {
                    Glide.with(NewsApplication.appHelper.getInstance())
                        .load(images[0])
                        .placeholder(placeholderDrawable)
                        .error(placeholderDrawable)
                        .centerCrop()
                        .into(cover)
                }
            }
            2 -> {
                // Two columns split the width minus one gap. For example, (1000 − 8) / 2 = 496 px
                // each.
                val childWidth = ((width - hGapTotal) / 2).toInt()
                addLeftColumn(
                    vGapTotal,
                    childWidth,
                    linkedMapOf(images[0] to 0),
                    if (thumbUrlList.isNotEmpty()) listOf(thumbUrlList[0]) else emptyList(),
                    false
                )
                // The right column gets divisor = 1, so its single tile fills the full cover
                // height.
                addRightColumnAuto(
                    vGapTotal,
                    childWidth,
                    linkedMapOf(images[1] to 1),
                    if (thumbUrlList.size > 1) listOf(thumbUrlList[1]) else emptyList()
                )
            }
            3 -> {
                val childWidth = ((width - hGapTotal) / 2).toInt()
                addLeftColumn(
                    vGapTotal,
                    childWidth,
                    linkedMapOf(images[0] to 0),
                    if (thumbUrlList.isNotEmpty()) listOf(thumbUrlList[0]) else emptyList(),
                    false
                )
                // The right column stacks images 1 and 2 at half height each, next to the
                // full-height image 0. The thumbnails are passed only if entries for both indices
                // exist.
                addRightColumnAuto(
                    vGapTotal,
                    childWidth,
                    linkedMapOf(images[1] to 1, images[2] to 2),
                    if (thumbUrlList.size > 2) listOf(
                        thumbUrlList[1],
                        thumbUrlList[2]
                    ) else emptyList()
                )
            }
            4 -> {
                val childWidth = ((width - hGapTotal) / 2).toInt()
                // A 2×2 grid filled row-major: the left column holds indices 0 and 2, and the
                // right holds 1 and 3.
                addLeftColumn(
                    vGapTotal,
                    childWidth,
                    linkedMapOf(images[0] to 0, images[2] to 2),
                    if (thumbUrlList.size > 2) listOf(
                        thumbUrlList[0],
                        thumbUrlList[2]
                    ) else emptyList(),
                    false
                )
                addRightColumnAuto(
                    vGapTotal,
                    childWidth,
                    linkedMapOf(images[1] to 1, images[3] to 3),
                    if (thumbUrlList.size > 3) listOf(
                        thumbUrlList[1],
                        thumbUrlList[3]
                    ) else emptyList()
                )
            }
            // Three columns share the width minus two gaps. For example, (1000 − 16) / 3 = 328 px.
            5 -> {
                val childWidth = ((width - hGapTotal) / 3).toInt()
                addLeftColumn(
                    vGapTotal,
                    childWidth,
                    linkedMapOf(images[0] to 0, images[3] to 3),
                    if (thumbUrlList.size > 3) listOf(
                        thumbUrlList[0],
                        thumbUrlList[3]
                    ) else emptyList(),
                    false
                )
                // The bottom tile of the middle column ends the bottom row, so roundRight gives it
                // the bottom-right corner.
                addColumn( // 2
                    this,
                    vGapTotal,
                    childWidth,
                    linkedMapOf(images[1] to 1, images[4] to 4),
                    if (thumbUrlList.size > 4) listOf(
                        thumbUrlList[1],
                        thumbUrlList[4]
                    ) else emptyList(),
                    roundRight = true
                )
                // divisor = 2 sizes the lone image 2 as one of two rows, e.g. (600 − 8) / 2 = 296
                // px. It stays at the top and the space below is left empty.
                addRightColumn(// 3
                    vGapTotal,
                    childWidth,
                    linkedMapOf(images[2] to 2),
                    if (thumbUrlList.size > 2) listOf(thumbUrlList[2]) else emptyList(),
                    divisor = 2
                )
            }
            6 -> {
                val childWidth = ((width - hGapTotal) / 3).toInt()
                addLeftColumn(
                    vGapTotal,
                    childWidth,
                    linkedMapOf(images[0] to 0, images[3] to 3),
                    if (thumbUrlList.size > 3) listOf(
                        thumbUrlList[0],
                        thumbUrlList[3]
                    ) else emptyList(),
                    false
                )
                addColumn( // 2
                    this,
                    vGapTotal,
                    childWidth,
                    linkedMapOf(images[1] to 1, images[4] to 4),
                    if (thumbUrlList.size > 4) listOf(
                        thumbUrlList[1],
                        thumbUrlList[4]
                    ) else emptyList()
                )
                // Both rows are full for six images, so the right column's tiles fill its height
                // and take its rounded corners.
                addRightColumnAuto(
                    vGapTotal,
                    childWidth,
                    linkedMapOf(images[2] to 2, images[5] to 5),
                    if (thumbUrlList.size > 5) listOf(
                        thumbUrlList[2],
                        thumbUrlList[5]
                    ) else emptyList()
                )
            }
            7 -> {
                val childWidth = ((width - hGapTotal) / 3).toInt()
                // Image 6 sits alone in the third row, so roundLeft = true also rounds its
                // bottom-right corner.
                addLeftColumn(
                    vGapTotal,
                    childWidth,
                    linkedMapOf(images[0] to 0, images[3] to 3, images[6] to 6),
                    if (thumbUrlList.size > 6) listOf(
                        thumbUrlList[0],
                        thumbUrlList[3],
                        thumbUrlList[6]
                    ) else emptyList(),
                    true
                )
                // divisor = 3 keeps these two tiles at row height instead of half the column. For
                // example, (892 − 16) / 3 = 292 px, and the third row stays empty.
                addColumn(
                    this,
                    vGapTotal,
                    childWidth,
                    linkedMapOf(images[1] to 1, images[4] to 4),
                    if (thumbUrlList.size > 4) listOf(
                        thumbUrlList[1],
                        thumbUrlList[4]
                    ) else emptyList(),
                    divisor = 3
                )
                // Same third-of-height tiles as the middle column. The bottom-right rounding falls
                // on image 5, which ends the second row.
                addRightColumn(
                    vGapTotal,
                    childWidth,
                    linkedMapOf(images[2] to 2, images[5] to 5),
                    if (thumbUrlList.size > 5) listOf(
                        thumbUrlList[2],
                        thumbUrlList[5]
                    ) else emptyList(),
                    divisor = 3
                )
            }
            8 -> {
                val childWidth = ((width - hGapTotal) / 3).toInt()
                addLeftColumn(
                    vGapTotal,
                    childWidth,
                    linkedMapOf(images[0] to 0, images[3] to 3, images[6] to 6),
                    if (thumbUrlList.size > 6) listOf(
                        thumbUrlList[0],
                        thumbUrlList[3],
                        thumbUrlList[6]
                    ) else emptyList(),
                    false
                )
                // Image 7 ends the third row, so the middle column takes the bottom-right
                // rounding.
                addColumn(
                    this,
                    vGapTotal,
                    childWidth,
                    linkedMapOf(images[1] to 1, images[4] to 4, images[7] to 7),
                    if (thumbUrlList.size > 7) listOf(
                        thumbUrlList[1],
                        thumbUrlList[4],
                        thumbUrlList[7]
                    ) else emptyList(),
                    roundRight = true
                )
                // Only two tiles at a third of the height each, leaving the bottom-right cell
                // empty.
                addRightColumn(
                    vGapTotal,
                    childWidth,
                    linkedMapOf(images[2] to 2, images[5] to 5),
                    if (thumbUrlList.size > 5) listOf(
                        thumbUrlList[2],
                        thumbUrlList[5]
                    ) else emptyList(),
                    divisor = 3
                )
            }
            9 -> {
                val childWidth = ((width - hGapTotal) / 3).toInt()
                addLeftColumn(
                    vGapTotal,
                    childWidth,
                    linkedMapOf(images[0] to 0, images[3] to 3, images[6] to 6),
                    if (thumbUrlList.size > 6) listOf(
                        thumbUrlList[0],
                        thumbUrlList[3],
                        thumbUrlList[6]
                    ) else emptyList(),
                    false
                )
                addColumn(
                    this,
                    vGapTotal,
                    childWidth,
                    linkedMapOf(images[1] to 1, images[4] to 4, images[7] to 7),
                    if (thumbUrlList.size > 7) listOf(
                        thumbUrlList[1],
                        thumbUrlList[4],
                        thumbUrlList[7]
                    ) else emptyList()
                )
                // The full 3×3 grid: the right column's three tiles split the whole height.
                addRightColumnAuto(
                    vGapTotal,
                    childWidth,
                    linkedMapOf(images[2] to 2, images[5] to 5, images[8] to 8),
                    if (thumbUrlList.size > 8) listOf(
                        thumbUrlList[2],
                        thumbUrlList[5],
                        thumbUrlList[8]
                    ) else emptyList()
                )
            }
        }
    }

    /**
     * orientation = vertical
     * {1、2、3}
     * {3}
     * {1}
     *
     * @param list url to its index in the image list
     */
    private fun addLeftColumn(
        vGapTotal: Float, childWidth: Int,
        list: LinkedHashMap<String, Int>,
        thumbImages: List<String>, roundLeft: Boolean
    ) {
        // A map with one entry gives one full-height tile. Otherwise a vertical stack is built.
        // Sizes above 3 are treated like 2: only urls[0] and urls[1] are shown.
        if (list.isEmpty()) return
        val imageSize = list.size
        val urls = list.keys.toList()

        // Currently maximum 3 columns.
        val listener = imageClickListener
        // The single tile reports index 0 directly rather than looking up the map. Every caller
        // puts images[0] first in this column.
        if (imageSize == 1) {
            val cover1: ShapeableImageView = ShapeableImageView(context)
            // A right margin of half a gap. The next column's half-gap left margin completes one
            // full gap.
            cover1.layoutParams = LayoutParams(childWidth, coverHeight).apply {
                (this as? MarginLayoutParams)?.setMargins(0, 0, (gap / 2).toInt(), 0)
            }
            cover1
                .shapeAppearanceModel
                .toBuilder()
                .setTopLeftCornerSize(ViewUtils.dpToPx(4))
                .setBottomLeftCornerSize(ViewUtils.dpToPx(4))
                .build()
                .also {
                    cover1.shapeAppearanceModel = it
                }

            listener?.let {
                cover1.setOnClick {
                    listener(cover1, 0, AnalyticsEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST)
                }
            }
            val placeholderDrawable = PlaceholderDrawable(cover1.context)
            addView(cover1)
            loadImage(urls, thumbImages, 0, placeholderDrawable, cover1)
        } else {
            // The stack is full cover height with the same half-gap right margin as a single tile.
            val orientation = LinearLayout(context).apply {
                this.orientation = VERTICAL
                this.layoutParams = LayoutParams(childWidth, coverHeight).apply {
                    (this as? MarginLayoutParams)?.setMargins(0, 0, (gap / 2).toInt(), 0)
                }
            }
            // Tiles split the height left after the vertical gaps. For example, 3 tiles in 892 px
            // with vGapTotal 16 give 292 px each.
            val vChildHeight = ((coverHeight - vGapTotal) / imageSize).toInt()
            val cover1: ShapeableImageView = ShapeableImageView(context)
            // The top tile's half-gap bottom margin and the next tile's half-gap top margin make
            // one gap. Across three tiles this adds up to vGapTotal.
            cover1.layoutParams = LayoutParams(childWidth, vChildHeight).apply {
                (this as? MarginLayoutParams)?.setMargins(0, 0, 0, (gap / 2).toInt())
            }
            cover1
                .shapeAppearanceModel
                .toBuilder()
                .setTopLeftCornerSize(ViewUtils.dpToPx(4))
                .build()
                .also {
                    cover1.shapeAppearanceModel = it
                }
            listener?.let {
                cover1.setOnClick {
                    // The URL is mapped back to its index in the full list, so the click reports
                    // that position.
                    val index = list[urls[0]]
                    if (index != null) {
                        listener.invoke(cover1, index, AnalyticsEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST)
                    }
                }
            }
            orientation.addView(cover1)

            var imageView2: ShapeableImageView? = null
            // The middle tile exists only for three entries. It takes half a gap above and below.
            if (imageSize == 3) {
                imageView2 = ShapeableImageView(context)
                imageView2.layoutParams = LayoutParams(childWidth, vChildHeight).apply {
                    (this as? MarginLayoutParams)?.setMargins(0, (gap / 2).toInt(), 0, (gap / 2).toInt())
                }
                listener?.let {
                    imageView2.setOnClick {
                        val index = list[urls[1]]
                        if (index != null) {
                            listener.invoke(imageView2, index, AnalyticsEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST)
                        }
                    }
                }
                orientation.addView(imageView2)
            }

            // The bottom tile takes urls[2] with three entries and urls[1] otherwise. Its click
            // lookup and its loadImage call follow the same rule.
            val imageView1: ShapeableImageView = ShapeableImageView(context)
            imageView1.layoutParams = LayoutParams(childWidth, vChildHeight).apply {
                (this as? MarginLayoutParams)?.setMargins(0, (gap / 2).toInt(), 0, 0)
            }
            imageView1
                .shapeAppearanceModel
                .toBuilder()
                .setBottomLeftCornerSize(ViewUtils.dpToPx(4))
                .run {
                    // Set when this tile is the only one in its row, so it is also the
                    // bottom-right corner of the grid.
                    if (roundLeft) {
                        setBottomRightCornerSize(ViewUtils.dpToPx(4))
                    } else {
                        this
                    }
                }
                .build()
                .also {
                    imageView1.shapeAppearanceModel = it
                }
            if (listener != null) {
                if (imageSize == 3) {
                    imageView1.setOnClick {
                        val index = list[urls[2]]
                        if (index != null) {
                            listener(imageView1, index, AnalyticsEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST)
                        }
                    }
                } else {
                    imageView1.setOnClick {
                        val index = list[urls[1]]
                        if (index != null) {
                            listener(imageView1, index, AnalyticsEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST)
                        }
                    }
                }
            }
            orientation.addView(imageView1)
            addView(orientation)

            // The tiles are loaded only after the stack is attached. One placeholder drawable is
            // shared by every tile in the column.
            val placeholderDrawable = PlaceholderDrawable(cover1.context)
            if (imageSize == 3) {
                loadImage(urls, thumbImages, 0, placeholderDrawable, cover1)
                imageView2?.let {
                    loadImage(urls, thumbImages, 1, placeholderDrawable, it)
                }
                loadImage(urls, thumbImages, 2, placeholderDrawable, imageView1)
            } else {
                loadImage(urls, thumbImages, 0, placeholderDrawable, cover1)
                loadImage(urls, thumbImages, 1, placeholderDrawable, imageView1)
            }
        }

    }

    /**
     * orientation = vertical
     * {1、2、3}
     * {3}
     * {1}
     *
     * @param list url to its index in the image list
     * @param thumbImages to load
     */
    private fun addRightColumn(
        vGapTotal: Float, childWidth: Int,
        list: LinkedHashMap<String, Int>, thumbImages: List<String>,
        divisor: Int
    ) {
        // Mirrors addLeftColumn on the right edge: margins are on the left and the right-hand
        // corners are rounded. Tile height comes from divisor, not from the number of images.
        if (list.isEmpty()) return
        val imageSize = list.size
        // divisor is the number of row slots. With fewer images than slots, the unused space stays
        // empty under the last tile.
        val childHeight = ((coverHeight - vGapTotal) / divisor).toInt()
        val urls = list.keys.toList()

        // Currently maximum 3 columns.
        val listener = imageClickListener
        // Unlike the left column, a lone tile here uses childHeight. It only fills the full height
        // when divisor = 1.
        if (imageSize == 1) {
            val cover1: ShapeableImageView = ShapeableImageView(context)
            // A half-gap left margin pairs with the neighbouring column's half-gap right margin.
            cover1.layoutParams = LayoutParams(childWidth, childHeight).apply {
                (this as? MarginLayoutParams)?.setMargins((gap / 2).toInt(), 0, 0, 0)
            }
            cover1
                .shapeAppearanceModel
                .toBuilder()
                .setTopRightCornerSize(ViewUtils.dpToPx(4))
                .setBottomRightCornerSize(ViewUtils.dpToPx(4))
                .build()
                .also {
                    cover1.shapeAppearanceModel = it
                }
            listener?.let {
                cover1.setOnClick {
                    val index = list[urls[0]]
                    if (index != null) {
                        listener.invoke(
                            cover1,
                            index,
                            AnalyticsEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST
                        )
                    }
                }
            }
            val placeholderDrawable = PlaceholderDrawable(cover1.context)
            addView(cover1)
            loadImage(urls, thumbImages, 0, placeholderDrawable, cover1)
        } else {
            // The container keeps full cover height even when its tiles are shorter, so the
            // columns stay aligned.
            val orientation = LinearLayout(context).apply {
                this.orientation = VERTICAL
                this.layoutParams = LayoutParams(childWidth, coverHeight).apply {
                    (this as? MarginLayoutParams)?.setMargins((gap / 2).toInt(), 0, 0, 0)
                }
            }
            val cover1: ShapeableImageView = ShapeableImageView(context)
            cover1.layoutParams = LayoutParams(childWidth, childHeight).apply {
                (this as? MarginLayoutParams)?.setMargins(0, 0, 0, (gap / 2).toInt())
            }
            cover1
                .shapeAppearanceModel
                .toBuilder()
                .setTopRightCornerSize(ViewUtils.dpToPx(4))
                .build()
                .also {
                    cover1.shapeAppearanceModel = it
                }
            listener?.let {
                cover1.setOnClick {
                    val index = list[urls[0]]
                    if (index != null) {
                        listener.invoke(cover1, index, AnalyticsEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST)
                    }
                }
            }
            orientation.addView(cover1)

            var imageView2: ShapeableImageView? = null
            if (imageSize == 3) {
                imageView2 = ShapeableImageView(context)
                imageView2.layoutParams = LayoutParams(childWidth, childHeight).apply {
                    (this as? MarginLayoutParams)?.setMargins(0, (gap / 2).toInt(), 0, (gap / 2).toInt())
                }
                listener?.let {
                    imageView2.setOnClick {
                        val index = list[urls[1]]
                        if (index != null) {
                            listener.invoke(imageView2, index, AnalyticsEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST)
                        }
                    }
                }
                orientation.addView(imageView2)
            }

            val imageView1: ShapeableImageView = ShapeableImageView(context)
            imageView1.layoutParams = LayoutParams(childWidth, childHeight).apply {
                (this as? MarginLayoutParams)?.setMargins(0, (gap / 2).toInt(), 0, 0)
            }
            // The last tile here gets the bottom-right corner even when divisor leaves space below
            // it, as in the 7-image layout.
            imageView1
                .shapeAppearanceModel
                .toBuilder()
                .setBottomRightCornerSize(ViewUtils.dpToPx(4))
                .build()
                .also {
                    imageView1.shapeAppearanceModel = it
                }
            if (listener != null) {
                if (imageSize == 3) {
                    imageView1.setOnClick {
                        val index = list[urls[2]]
                        if (index != null) {
                            listener(imageView1, index, AnalyticsEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST)
                        }
                    }
                } else {
                    imageView1.setOnClick {
                        val index = list[urls[1]]
                        if (index != null) {
                            listener(imageView1, index, AnalyticsEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST)
                        }
                    }
                }
            }
            orientation.addView(imageView1)
            addView(orientation)

            val placeholderDrawable = PlaceholderDrawable(cover1.context)
            if (imageSize == 3) {
                loadImage(urls, thumbImages, 0, placeholderDrawable, cover1)
                imageView2?.let {
                    loadImage(urls, thumbImages, 1, placeholderDrawable, it)
                }
                loadImage(urls, thumbImages, 2, placeholderDrawable, imageView1)
            } else {
                loadImage(urls, thumbImages, 0, placeholderDrawable, cover1)
                loadImage(urls, thumbImages, 1, placeholderDrawable, imageView1)
            }
        }

    }

    /**
     * Passes the entry count as the divisor, so the tiles fill the whole column height.
     */
    private fun addRightColumnAuto(
        vGapTotal: Float, childWidth: Int,
        children: LinkedHashMap<String, Int>, thumbImages: List<String>
    ) {
        addRightColumn(vGapTotal, childWidth, children, thumbImages, children.size)
    }

    /**
     * orientation = vertical
     * orientation = horizontal <br>
     * => {1、2、3}
     *
     * orientation = vertical
     * orientation = horizontal <br>
     * => {3} 2 3 2 3
     *
     * orientation = vertical
     * orientation = horizontal <br>
     * => {1} 2 3 2 3
     *
     * @param list url to its index in the image list
     * @param thumbImages to load
     * @param roundRight whether the last image gets a rounded bottom right corner.
     */
    companion object {
        /**
         * Builds the middle column of three. It is a companion member, so it reaches the view's
         * private fields through the view argument. It rounds no corners except the optional
         * bottom-right one.
         */
        private fun addColumn(
            view: CoverImageView, vGapTotal: Float, childWidth: Int,
            list: LinkedHashMap<String, Int>, thumbImages: List<String> = emptyList(),
            divisor: Int = list.size, roundRight: Boolean = false
        ) {
            // A middle column needs at least two entries. A map reduced to one entry by duplicate
            // URLs adds no column, and the grid shifts left.
            if (list.size < 2) return
            val imageSize = list.size
            val urls = list.keys.toList()
            // divisor defaults to the entry count. The 7-image layout passes 3 so its two tiles
            // keep row height.
            val childHeight = ((view.coverHeight - vGapTotal) / divisor).toInt()

            val listener = view.imageClickListener
            val orientation = LinearLayout(view.context).apply {
                this.orientation = VERTICAL
                // Half-gap margins on both sides. Together with the neighbours' half gaps, this
                // gives the two full gaps counted in hGapTotal.
                this.layoutParams = LayoutParams(childWidth, view.coverHeight).apply {
                    (this as? MarginLayoutParams)?.setMargins((view.gap / 2).toInt(), 0, (view.gap / 2).toInt(), 0)
                }
            }
            val cover1: ShapeableImageView = ShapeableImageView(view.context)
            cover1.layoutParams = LayoutParams(childWidth, childHeight).apply {
                (this as? MarginLayoutParams)?.setMargins(0, 0, 0, (view.gap / 2).toInt())
            }
            listener?.let {
                cover1.setOnClick {
                    val index = list[urls[0]]
                    if (index != null) {
                        listener.invoke(cover1, index, AnalyticsEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST)
                    }
                }
            }
            orientation.addView(cover1)

            var imageView2: ShapeableImageView? = null
            if (imageSize == 3) {
                imageView2 = ShapeableImageView(view.context)
                imageView2.layoutParams = LayoutParams(childWidth, childHeight).apply {
                    (this as? MarginLayoutParams)?.setMargins(0, (view.gap / 2).toInt(), 0, (view.gap / 2).toInt())
                }
                listener?.let {
                    imageView2.setOnClick {
                        val index = list[urls[1]]
                        if (index != null) {
                            listener.invoke(imageView2, index, AnalyticsEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST)
                        }
                    }
                }
                orientation.addView(imageView2)
            }

            val imageView1: ShapeableImageView = ShapeableImageView(view.context)
            imageView1.layoutParams = LayoutParams(childWidth, childHeight).apply {
                (this as? MarginLayoutParams)?.setMargins(0, (view.gap / 2).toInt(), 0, 0)
            }
            // Set when this column's last tile ends the bottom row, as in the 5- and 8-image
            // layouts.
            if (roundRight) {
                imageView1
                    .shapeAppearanceModel
                    .toBuilder()
                    .setBottomRightCornerSize(ViewUtils.dpToPx(4))
                    .also {
                        imageView1.shapeAppearanceModel = it.build()
                    }
            }
            if (listener != null) {
                if (imageSize == 3) {
                    imageView1.setOnClick {
                        val index = list[urls[2]]
                        if (index != null) {
                            listener(imageView1, index, AnalyticsEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST)
                        }
                    }
                } else {
                    imageView1.setOnClick {
                        val index = list[urls[1]]
                        if (index != null) {
                            listener(imageView1, index, AnalyticsEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST)
                        }
                    }
                }
            }
            orientation.addView(imageView1)
            view.addView(orientation)

            val placeholderDrawable = PlaceholderDrawable(cover1.context)
            if (imageSize == 3) {
                view.loadImage(urls, thumbImages, 0, placeholderDrawable, cover1)
                imageView2?.let {
                    view.loadImage(urls, thumbImages, 1, placeholderDrawable, it)
                }
                view.loadImage(urls, thumbImages, 2, placeholderDrawable, imageView1)
            } else {
                view.loadImage(urls, thumbImages, 0, placeholderDrawable, cover1)
                view.loadImage(urls, thumbImages, 1, placeholderDrawable, imageView1)
            }
        }

        /**
         * A shortcut with no click listener, so the tiles get no click handlers. It allows up to
         * nine images with no thumbnails by default.
         */
        fun setImagesWithDefaults(
            view: CoverImageView,
            imageList: List<String>,
            thumbList: List<String> = emptyList(),
            maxImageCount: Int = 9
        ) {
            view.setImages(imageList, thumbList, maxImageCount, null)
        }
    }

    fun loadImage(
        urls: List<String>, thumbImages: List<String>,
        idx: Int, placeholderDrawable: Drawable, imageView: ImageView
    ) {
        // idx must be a valid index into urls. Every caller passes only 0, 1 or 2 within the map's
        // size.
        val url = urls[idx]
        // Thumbnails line up with urls by position. A missing entry falls back to an empty string,
        // which means a load without a thumbnail.
        val thumb = if (thumbImages.size > idx) {
            thumbImages[idx]
        } else {
            ""
        }
        // The request is tied to NewsApplication.appHelper.getInstance() rather than this view's
        // context. The placeholder covers both loading and failure.
        if (thumb.isEmpty()) {
            Glide.with(NewsApplication.appHelper.getInstance())
                .load(url)
                .placeholder(placeholderDrawable)
                .error(placeholderDrawable)
                .centerCrop()
                .into(imageView)
        } else {
            // The thumbnail request loads in parallel and is shown until the full image arrives.
            // Both requests are center-cropped to fill the tile.
            Glide.with(NewsApplication.appHelper.getInstance())
                .load(url)
                .thumbnail(
                    Glide.with(NewsApplication.appHelper.getInstance())
                        .load(thumb)
                        .centerCrop())
                .placeholder(placeholderDrawable)
                .error(placeholderDrawable)
                .centerCrop()
                .into(imageView)
        }
    }
}
