package app.meltevan

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.google.gson.internal.h_2

class WeatherBarRenderer(
    private val barLeft: Float,
    private val barWidth: Float
) {

    fun render(): Bitmap {
        // h_2.a converts dp to px
        val radius = h_2.a(7f).toFloat()
        val bitmap = Bitmap.createBitmap(h_2.a(80f), h_2.a(4f), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {

            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor("#F4C315")
            }

            // The rect height uses the same h_2.a(4f) as the bitmap, so the bar fills its full
            // height; any part beyond the bitmap width is clipped.
            val weatherRect = RectF(barLeft, 0f, barLeft + barWidth, h_2.a(4f).toFloat())
            drawRoundRect(weatherRect, radius, radius, paint)
        }
        return bitmap
    }
}
