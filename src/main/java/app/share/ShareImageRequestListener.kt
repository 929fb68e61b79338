/*
 * Saves a bitmap from an image load as a JPEG in the shared Pictures collection and clears the
 * activity's cacheFile once the load fails or the save attempt ends. The save runs in the
 * activity's lifecycleScope and switches to Dispatchers.IO for the MediaStore work. It then resets
 * cacheFile on the scope's own dispatcher.
 */
package app.share

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

class ShareImageRequestListener(private val activity: ShareAppActivity) :
    RequestListener<Bitmap> {
    /**
     * Returning true marks the failure as handled, so the request's target gets no failure
     * callback of its own.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ) = true.also {
        // Clearing cacheFile on failure keeps LoadShareImageAction from loading the same file
        // again.
        activity.cacheFile = null
        Log.e("ShareImage", "ShareImage OtherShareUtil.saveBitmap fail")
    }

    /**
     * Returning true likewise keeps the bitmap from being delivered to the target, so this
     * listener is the only consumer.
     */
    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ) = true.also {
        // Tied to the activity lifecycle, so it is cancelled if the activity is destroyed before
        // the save and the reset run.
        activity.lifecycleScope.launch {
            if (resource != null) {
                val result = withContext(Dispatchers.IO) {
                    val context = activity
                    val name = context.getString(R.string.App_Name_Real)
                    // The random UUID suffix keeps each saved name distinct, e.g. an App_Name_Real
                    // of " My App " gives "My App_<uuid>".
                    val saveFileName = name.trim() + "_" + UUID.randomUUID()
                    try {
                        // RELATIVE_PATH exists only from Android Q, so on older releases this
                        // block is skipped and nothing is written.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // add media store
                            val resolver = context.contentResolver
                            val contentValues = ContentValues().apply {
                                put(MediaStore.MediaColumns.DISPLAY_NAME, "$saveFileName.jpg")
                                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                                put(
                                    MediaStore.MediaColumns.RELATIVE_PATH,
                                    Environment.DIRECTORY_PICTURES
                                )
                            }
                            // insert returns the new row's content Uri; a null Uri or a null
                            // stream skips the write without logging.
                            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                                ?.let {
                                    resolver.openOutputStream(it)?.let {
                                        resource.compress(Bitmap.CompressFormat.JPEG, 100, it)
                                        it.close()
                                        Log.e("ShareImage", "ShareImage OtherShareUtil.saveBitmap suc")
                                    }
                                }

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("ShareImage", "ShareImage OtherShareUtil.saveBitmap fail", e)
                    }
                }
            }
            // Runs after the IO block returns, whether the save succeeded, threw or was skipped.
            activity.cacheFile = null
        }
    }
}
