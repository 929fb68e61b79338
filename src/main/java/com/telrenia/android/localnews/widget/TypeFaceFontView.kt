/*
 * Draws a horizontal step slider for picking a font size among itemCount steps and reports the
 * chosen step to a FontGearChangeListener. setSelectedIndex must run first: it builds the track,
 * icon and step geometry from the measured or default size, and until then onDraw draws nothing
 * and onTouchEvent ignores input. The track, end icons and step dots go into a bitmap cached on
 * the first draw, and each frame adds only the progress bar and thumb, both placed by
 * updateThumbPosition. Touches snap to a step, move the thumb, notify the listener and switch the
 * thumb between pressed and normal colours.
 */
package com.telrenia.android.localnews.widget

import android.annotation.SuppressLint
import androidx.core.graphics.drawable.toBitmap
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.br.R
import localnews.ui.FontGearChangeListener
import app.deeplink.ViewUtils

class TypeFaceFontView(
        context: Context?,
        attrs: AttributeSet?
) : View(context, attrs) {

    /**
     * Paints are created in init from styled attributes; they stay null when the view is built
     * without a context, which makes onDraw return early.
     */
    private var trackPaint: Paint? = null
    private var progressPaint: Paint? = null
    private var thumbPaint: Paint? = null

    private var dotPaint: Paint? = null
    private var centerDotPaint: Paint? = null

    private var trackRect: RectF? = null
    /**
     * Filled bar from the left edge to the selected step; only right and bottom are set, so left
     * and top stay 0.
     */
    private val progressRect = RectF()

    /**
     * Default size used until onMeasure replaces it; onMeasure keeps these values between passes,
     * so they also serve as the fallback for AT_MOST and UNSPECIFIED specs.
     */
    private var viewWidth = ViewUtils.dpToPx(200).toFloat()
    private var viewHeight = ViewUtils.dpToPx(48).toFloat()
    /**
     * Both derive from the height: the track ends are half-circles, and every circle is drawn on
     * this vertical centre.
     */
    private var cornerRadius = viewHeight / 2f
    private var centerY = viewHeight / 2f
    private val bitmapPaint = Paint()
    private val thumbCenter = PointF()
    /**
     * Number of selectable steps; indices run from 0 to itemCount - 1.
     */
    private var itemCount = 9
    private var dotSize = ViewUtils.dpToPx(8).toFloat()
    /**
     * Drawn with half this value as the radius, so it acts as the thumb's diameter.
     */
    private var thumbRadius = ViewUtils.dpToPx(40).toFloat()


    private var thumbPressedColor = 0
    private var dotPressedColor = 0

    private var thumbNormalColor = 0
    private var dotNormalColor = 0

    private var reduceIconSize = ViewUtils.dpToPx(14).toFloat()
    private var enlargeIconSize = ViewUtils.dpToPx(20).toFloat()
    private var reduceBitmap: Bitmap? = null
    private var enlargeBitmap: Bitmap? = null

    private var reduceRect: RectF? = null
    private var enlargeRect: RectF? = null

    /**
     * Horizontal distance between neighbouring steps, computed once in setSelectedIndex.
     */
    private var segmentWidth = 0f
    /**
     * True shows the reduce and enlarge icons at the ends with dots only between them; false draws
     * a dot at every step and no icons.
     */
    private var dotsEnabled = true

    private var listener: FontGearChangeListener? = null

    /**
     * Static layer of track, icons and dots; it is created on the first complete draw and never
     * cleared here, so it keeps the geometry of that draw.
     */
    private var cacheBitmap: Bitmap? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        // EXACTLY takes the parent's size, AT_MOST caps the current value and UNSPECIFIED keeps
        // it; because the value carries over, a width shrunk by one AT_MOST pass does not grow
        // back on a later, larger AT_MOST pass.
        viewWidth = when (widthMode) {
            MeasureSpec.EXACTLY -> {
                widthSize
            }
            MeasureSpec.AT_MOST -> {
                if (viewWidth > widthSize) widthSize else viewWidth
            }
            MeasureSpec.UNSPECIFIED -> viewWidth
            else -> viewWidth
        }

        viewHeight = when (heightMode) {
            MeasureSpec.EXACTLY -> {
                heightSize
            }
            MeasureSpec.AT_MOST -> {
                if (viewHeight > heightSize) heightSize else viewHeight
            }
            MeasureSpec.UNSPECIFIED -> viewHeight
            else -> viewHeight
        }
        setMeasuredDimension(viewWidth.toInt(), viewHeight.toInt())
    }

    init {
        if (context != null) {
            // Attributes are read by index into the styleable array, each with a dp or colour
            // default; recycle in finally releases the TypedArray even if a read throws.
            context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.TypeFaceFontView,
                    0,
                    0
            ).apply {
                try {
                    val thumbDefaultShadowColor = 0x1A000000.toInt()
                    thumbRadius = getDimension(13, ViewUtils.dpToPx(40).toFloat())



                    thumbNormalColor = getColor(8, ContextCompat.getColor(context, R.color.white))

                    dotNormalColor = getColor(11, ContextCompat.getColor(context, R.color.c5))


                    thumbPressedColor = getColor(9, ContextCompat.getColor(context, R.color.c5))

                    dotPressedColor = getColor(10, ContextCompat.getColor(context, R.color.white))


                    val thumbShadowColor =
                            getColor(12, thumbDefaultShadowColor)
                    dotSize = getDimension(2, ViewUtils.dpToPx(8).toFloat())

                    val trackBgColor =
                            getColor(1, ContextCompat.getColor(context, R.color.c2))

                    val trackSelectedColor =
                            getColor(0, ContextCompat.getColor(context, R.color.c2))


                    val trackProgressColor =
                            getColor(4, ContextCompat.getColor(context, R.color.c3))


                    reduceIconSize = getDimension(5, ViewUtils.dpToPx(14).toFloat())
                    enlargeIconSize =
                        getDimension(3, ViewUtils.dpToPx(20).toFloat())

                    itemCount = getInteger(7, 9)
                    // Zero, which is also the default when the attribute is absent, turns the end
                    // icons on.
                    dotsEnabled = getInt(6, 0) == 0


                    trackPaint = Paint().apply {
                        color = trackSelectedColor
                        // Alpha is set after color because setting the color also replaces the
                        // alpha; 5 of 255 leaves the track nearly transparent.
                        alpha = 5
                        isAntiAlias = true
                    }

                    progressPaint = Paint().apply {
                        color = trackProgressColor
                        isAntiAlias = true
                    }

                    dotPaint = Paint().apply {
                        color = trackBgColor
                        alpha = 20
                        isAntiAlias = true
                    }

                    thumbPaint = Paint().apply {
                        color = thumbNormalColor
                        isAntiAlias = true
                        setShadowLayer(ViewUtils.dpToPx(4).toFloat(), 0f, ViewUtils.dpToPx(2).toFloat(), thumbShadowColor)
                    }

                    centerDotPaint = Paint().apply {
                        color = dotNormalColor
                        isAntiAlias = true
                    }

                    bitmapPaint.apply {
                        isFilterBitmap = true
                        isAntiAlias = true
                    }

                } finally {
                    recycle()
                }
            }

        }


    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until setSelectedIndex has built the rectangles and icon bitmaps.
        if (trackPaint == null) return
        if (dotPaint == null) return

        if (trackRect == null) return
        if (reduceBitmap == null) return
        if (reduceRect == null) return
        if (enlargeBitmap == null) return
        if (enlargeRect == null) return

        // The static track, icons and dots are drawn once into a cached bitmap
        if (cacheBitmap == null) {
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            if (cacheBitmap != null) {
                val memoryCanvas = Canvas(cacheBitmap!!)
                memoryCanvas.drawRoundRect(trackRect!!, cornerRadius, cornerRadius, trackPaint!!)

                if (dotsEnabled) {
                    memoryCanvas.drawBitmap(reduceBitmap!!, null, reduceRect!!, bitmapPaint)
                    memoryCanvas.drawBitmap(enlargeBitmap!!, null, enlargeRect!!, bitmapPaint)
                }

                if (dotsEnabled) {
                    // With icons at both ends, only the inner steps 1 to itemCount - 2 get dots,
                    // each at reduceRect.left plus i segments; with 9 steps and a 21 dp segment
                    // that gives 7 dots from 37 dp to 163 dp.
                    for (i in 1..itemCount - 2) {
                        memoryCanvas.drawCircle(
                            reduceRect!!.left + segmentWidth * i,
                            centerY,
                            dotSize / 2,
                            dotPaint!!
                        )
                    }
                } else {
                    // Without icons, the end dots sit at the reduce icon's centre and at its
                    // mirror position from the right edge, while the inner dots keep the segment
                    // spacing.
                    for (i in 0..itemCount - 1) {
                        if (i == 0) {
                            memoryCanvas.drawCircle(
                                reduceRect!!.centerX(),
                                centerY,
                                dotSize / 2,
                                dotPaint!!
                            )
                        } else if (i == itemCount - 1) {
                            memoryCanvas.drawCircle(
                                width - reduceRect!!.centerX(),
                                centerY,
                                dotSize / 2,
                                dotPaint!!
                            )
                        } else {
                            memoryCanvas.drawCircle(
                                reduceRect!!.left + segmentWidth * i,
                                centerY,
                                dotSize / 2,
                                dotPaint!!
                            )
                        }
                    }
                }
                canvas.drawBitmap(cacheBitmap!!, 0f, 0f, null)
            }

        } else {
            canvas.drawBitmap(cacheBitmap!!, 0f, 0f, null)
        }

        // Progress and thumb are drawn over the cached layer on every frame, so moving the thumb
        // needs no rebuild of the cache.
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint!!)

        canvas.drawCircle(thumbCenter.x, centerY, thumbRadius / 2, thumbPaint!!)
        // A small dot of dotSize marks the thumb's centre.
        canvas.drawCircle(thumbCenter.x, centerY, dotSize / 2, centerDotPaint!!)
    }

    /**
     * Index 0 leaves the bar empty and the last index fills the whole track; any other step ends
     * the bar half a height past the step, so the thumb, one corner radius back, lands on that
     * step's dot. At 200 x 48 dp with 9 steps, index 3 gives right = 16 + 3 * 21 + 24 = 103 dp and
     * thumb x = 79 dp, the position of dot 3.
     */
    private fun updateThumbPosition(selectedIndex: Int) {
        progressRect.apply {
            this.right = when (selectedIndex) {
                0 -> 0f
                itemCount - 1 -> trackRect!!.right
                else -> {
                    (reduceRect!!.left) + (selectedIndex) * segmentWidth + cornerRadius
                }
            }
            bottom = viewHeight
        }

        thumbCenter.apply {
            // At index 0 the thumb sits half a height from the left edge, flush with the track's
            // rounded end.
            x = if (selectedIndex == 0) centerY else progressRect.right - (cornerRadius)
            y = centerY
        }
    }

    /**
     * The first call builds all geometry from viewWidth and viewHeight as they are at that moment,
     * so before measuring it uses the 200 x 48 dp defaults; later calls only move the thumb. The
     * listener is replaced and the view redrawn on every call that gets past geometry setup.
     */
    fun setSelectedIndex(index: Int, splashViewModel: FontGearChangeListener?) {
        if (trackRect == null) {
            trackRect = RectF(
                 0f,
                 0f,
                 viewWidth,
                 viewHeight
            )

            AppCompatResources.getDrawable(context, R.drawable.icon_typeface_reduce)?.let {
                reduceBitmap = it.toBitmap()
                // The reduce icon is inset 16 dp from the left and centred vertically; its left
                // edge is the origin of every step position.
                reduceRect = RectF(
                    ViewUtils.dpToPx(16),
                    (viewHeight - reduceIconSize) / 2f,
                    ViewUtils.dpToPx(16) + reduceIconSize,
                    (viewHeight - reduceIconSize) / 2f + reduceIconSize
                )
            } ?: return

            AppCompatResources.getDrawable(context, R.drawable.icon_typeface_enlarge)?.let {
                enlargeBitmap = it.toBitmap()
                // Mirror of the reduce icon, with its right edge 16 dp in from the view's right;
                // at 200 dp wide with a 20 dp icon it spans 164 to 184 dp.
                enlargeRect = RectF(
                    viewWidth - ViewUtils.dpToPx(16) - enlargeIconSize,
                    (viewHeight - enlargeIconSize) / 2f,
                    viewWidth - ViewUtils.dpToPx(16) - enlargeIconSize + enlargeIconSize,
                    (viewHeight - enlargeIconSize) / 2f + enlargeIconSize
                )
            } ?: return

            // The first and last steps lie at reduceRect.left and its mirror on the right; 200 dp
            // wide with 9 steps gives (200 - 32) / 8 = 21 dp.
            segmentWidth =
                (viewWidth - reduceRect!!.left * 2) / (itemCount - 1)
            thumbCenter.apply {
                x = viewHeight / 2f
                y = viewHeight / 2f
            }

            // Recomputed here because measuring may have changed viewHeight since the field
            // initialisers ran.
            cornerRadius = viewHeight / 2f
            centerY = viewHeight / 2f
            updateThumbPosition(index)

        } else {
            updateThumbPosition(index)
        }
        listener = splashViewModel
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Touches are ignored until setSelectedIndex has laid out the steps.
        if (event == null) return false
        if (reduceRect == null) return false

        val x = event.x
        // Step boundaries start half a height to the right of the reduce icon's left edge, at 40
        // dp for a 48 dp height, and repeat every segmentWidth.
        val startX = reduceRect!!.left + centerY
        // Touches left of the first step select index 0; past the last segment select the last index
        val nearestIndex = if (x < startX) {
            0
        } else {
            // A touch in (startX + i segments, startX + (i + 1) segments] selects index i + 1;
            // with 21 dp segments, x = 70 dp falls in (61, 82] and selects 2. No match means x
            // lies past the last boundary, so the last index is chosen.
            var index = 0
            for (i in 0..itemCount) {
                val nextI = i + 1
                if (nextI >= itemCount) break
                val leftEdge = startX + (i) * segmentWidth
                val rightEdge = startX + nextI * segmentWidth

                if (x > leftEdge && x <= rightEdge) {
                    index = nextI
                    break
                }
            }

            if (index == 0) {
                index = itemCount - 1
            }
            index
        }


        // Every event, including move and up, updates the thumb and calls the listener, so the
        // listener can receive the same index many times.
        updateThumbPosition(nearestIndex)
        listener?.onFontGearChanged(nearestIndex)

        // Pressed colours apply while the finger is down or moving; any other action, such as up
        // or cancel, restores the normal colours.
        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                thumbPaint?.color = thumbPressedColor
                centerDotPaint?.color = dotPressedColor
            }
            else -> {
                thumbPaint?.color = thumbNormalColor
                centerDotPaint?.color = dotNormalColor
            }
        }

        postInvalidate()
        // Returning true claims the whole gesture, so move and up events keep arriving.
        return true
    }
}
