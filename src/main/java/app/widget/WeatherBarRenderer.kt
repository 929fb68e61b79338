package app.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.blankj.utilcode.util.SizeUtils

class WeatherBarRenderer(
    private val barLeft: Float,
    private val barWidth: Float
) {

    fun render(): Bitmap {
        // SizeUtils.dp2px converts dp to px
        val radius = SizeUtils.dp2px(7f).toFloat()
        val bitmap = Bitmap.createBitmap(SizeUtils.dp2px(80f), SizeUtils.dp2px(4f), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {

            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor("#F4C315")
            }

            // The rect height uses the same SizeUtils.dp2px(4f) as the bitmap, so the bar fills its full
            // height; any part beyond the bitmap width is clipped.
            val weatherRect = RectF(barLeft, 0f, barLeft + barWidth, SizeUtils.dp2px(4f).toFloat())
            drawRoundRect(weatherRect, radius, radius, paint)
        }
        return bitmap
    }
}
