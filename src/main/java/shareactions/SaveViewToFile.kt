package shareactions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

/**
 * Draws view into a PNG at file. A size of (w, h) with both above 0 scales the drawing to that
 * aspect ratio (w:h) at the view's width; (-1, -1) keeps the view's own size. False on failure.
 */
fun saveViewToFile(view: View, size: Pair<Int, Int>, file: File): Boolean = try {
    val width = view.width
    val height = if (size.first > 0 && size.second > 0) width * size.second / size.first else view.height
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.scale(1f, height.toFloat() / view.height.coerceAtLeast(1))
    view.draw(canvas)
    file.parentFile?.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
} catch (e: Exception) {
    e.printStackTrace()
    false
}
