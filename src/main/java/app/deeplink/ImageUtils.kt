/*
 * Loads bitmaps through Glide and prepares images for upload. The three load methods block on
 * Glide's FutureTarget and turn any failure, including a null context, into a null result, so they
 * must run off the main thread. compressImageFile reads a content Uri three times: for EXIF
 * orientation, for bounds, then for pixels. It then rotates the image, stamps a watermark in the
 * bottom-right corner, and rewrites the file as JPEG at falling quality until it fits maxSize.
 */
package app.deeplink

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telrenia.android.localnews.br.R
import files.FileUtils
import java.io.File
import java.io.FileOutputStream
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

object ImageUtils {
    var cachedPath = ""

    /**
     * Glide scales the result to fit within targetWidth by targetHeight; get() waits for both the
     * download and the decode.
     */
    fun loadBitmapFromUrl(context: Context?, url: String, targetWidth: Int, targetHeight: Int): Bitmap? {
        return try {
            val target = Glide.with(context!!)
                .asBitmap()
                .load(url)
                .submit(targetWidth, targetHeight)
            target.get()
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
    }

    fun loadHotPushIcon(context: Context?): Bitmap? {
        return try {
            // Int.MIN_VALUE is Glide's original-size marker, so the drawable is decoded at its own
            // dimensions.
            val target = Glide.with(context!!)
                .asBitmap()
                .load(R.drawable.ic_hot_push)
                .submit(Int.MIN_VALUE, Int.MIN_VALUE)
            target.get()
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
    }

    fun loadRoundedBitmapFromPath(
        context: Context?,
        path: String,
        targetWidth: Int,
        targetHeight: Int
    ): Bitmap? {
        return try {
            // The radius comes from 45dp converted to pixels, and all four corner flags are set
            // before the transformation is applied.
            val transformation = RoundedCornersTransformation(context!!, DensityUtils.dpToPx(45.0f))
            transformation.roundTopLeft = true
            transformation.roundTopRight = true
            transformation.roundBottomLeft = true
            transformation.roundBottomRight = true

            val requestOptions = RequestOptions()
            requestOptions.transform(transformation)
            val target = Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(requestOptions)
                .submit(targetWidth, targetHeight)
            target.get()
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
    }

    fun compressImageFile(
        context: Context,
        uri: Uri,
        maxWidth: Int,
        maxHeight: Int,
        maxSize: Int,
        outputFile: File
    ): File {
        var fileOutputStream: FileOutputStream? = null
        try {
            var rotation = 0

            // Each read opens a fresh stream because decoding consumes it. Orientations other than
            // the three rotations, including flips, leave rotation at 0.
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                val exif = ExifInterface(inputStream)
                when (exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> {
                        rotation = 90
                    }
                    ExifInterface.ORIENTATION_ROTATE_180 -> {
                        rotation = 180
                    }
                    ExifInterface.ORIENTATION_ROTATE_270 -> {
                        rotation = 270
                    }
                }
            }
            val bitmapOption = BitmapFactory.Options()
            bitmapOption.inJustDecodeBounds = true

            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream, null, bitmapOption)

                // The sample size is the larger of the two overflow ratios, rounded up to a power
                // of two. For 4000x3000 into 1080x1920, factorW is 4 and factorH is 2, giving 4; a
                // factor of 3 also becomes 4. Images within the limits get 1.
                val factorH = ceil(bitmapOption.outHeight.toDouble() / maxHeight).toInt()
                val factorW = ceil(bitmapOption.outWidth.toDouble() / maxWidth).toInt()
                var factor = 1
                factor = max(factor, factorH)
                factor = max(factor, factorW)
                val powerOfTwo = Integer.highestOneBit(factor)
                bitmapOption.inSampleSize = if (powerOfTwo < factor) powerOfTwo shl 1 else powerOfTwo
                bitmapOption.inJustDecodeBounds = false
            }

            // RGB_565 drops alpha and halves memory per pixel compared with ARGB_8888. If the
            // bounds stream failed to open, inJustDecodeBounds is still true and this decode
            // yields no bitmap.
            bitmapOption.inPreferredConfig = Bitmap.Config.RGB_565
            var bitmap: Bitmap? = context.contentResolver.openInputStream(uri)?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream, null, bitmapOption)
            }

            if (rotation != 0 && bitmap != null) {
                val matrix = Matrix()
                matrix.postRotate(rotation.toFloat())
                val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                bitmap.recycle()
                bitmap = rotatedBitmap
            }

            // With no bitmap, outputFile is returned without being written.
            if (bitmap == null) {
                return outputFile
            }
            // Canvas needs a mutable bitmap, hence the mutable copy.
            val resultBitmapSource = bitmap.copy(Bitmap.Config.RGB_565, true)
            bitmap.recycle()

            val canvas = Canvas(resultBitmapSource)
            canvas.drawBitmap(resultBitmapSource, 0f, 0f, null)
            val drawable = ContextCompat.getDrawable(context, R.drawable.icon_picture_watermark)!!
            // The watermark is a tenth of the shorter side, inset 8dp from the right and bottom
            // edges; 1000x750 gives a 75-pixel icon. A shorter side under 10 pixels makes iconSize
            // 0, and createBitmap then throws into the catch below.
            val iconSize = min(resultBitmapSource.width, resultBitmapSource.height) / 10
            val iconBitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
            val x = resultBitmapSource.width - iconSize - DensityUtils.dpToPx(8).toInt()
            val y = resultBitmapSource.height - iconSize - DensityUtils.dpToPx(8).toInt()
            canvas.drawBitmap(iconBitmap, x.toFloat(), y.toFloat(), null)
            val iconCanvas = Canvas(iconBitmap)
            drawable.setBounds(0, 0, iconCanvas.width, iconCanvas.height)
            drawable.draw(iconCanvas)
            canvas.drawBitmap(iconBitmap, x.toFloat(), y.toFloat(), null)

            if (!outputFile.exists()) {
                FileUtils.createFile(outputFile)
            }
            var quality = 100
            fileOutputStream = FileOutputStream(outputFile)
            resultBitmapSource.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream)
            // Each pass reopens the stream, which truncates the file, and recompresses 10 quality
            // steps lower; the length is checked after each write. Going below quality 0 makes
            // compress throw, which ends in the catch.
            while (outputFile.length() > maxSize) {
                fileOutputStream?.flush()
                fileOutputStream?.close()
                quality -= 10
                fileOutputStream = FileOutputStream(outputFile)
                resultBitmapSource.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream)
            }

            fileOutputStream.flush()
            fileOutputStream.close()

            return outputFile
        } catch (e: Throwable) {
            // On any failure the partial file is deleted, yet the same File is still returned, so
            // callers must check that it exists.
            e.printStackTrace()
            FileUtils.deleteFile(outputFile)
        } finally {
            fileOutputStream?.close()
        }
        return outputFile
    }
}
