/*
 * Writes the viewer's saveBitmap as a PNG and reports the outcome. On Android Q and later it
 * inserts a MediaStore row under Pictures and writes through the stream that row returns. Below Q
 * it writes straight into the public Pictures directory when WRITE_EXTERNAL_STORAGE is granted.
 * Otherwise it requests that permission, or it falls back to the app's own external Download
 * folder once a stored MMKV flag is set. Each branch leaves an integer result code.
 * SaveResultNotifier then turns that code into a toast on the main thread and ends loading.
 */
package app.imageviewer

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.deeplink.ImageUtils
import app.deeplink.showToast
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

internal class SaveGlideBitmapJob(private val viewerActivity: ImageViewerActivity) {

    /**
     * When the bitmap is unusable, this returns before the notifier runs, so the loading state is
     * not changed here.
     */
    suspend fun run() {
        val context = NewsApplication.appHelper.getApplication()
        // The check is true both when saveBitmap is null (null != false) and when it is recycled,
        // so the later !! are only reached with a live bitmap.
        if (viewerActivity.saveBitmap?.isRecycled != false) {
            return
        }
        if (viewerActivity.saveBitmap!!.width <= 0) {
            return
        }
        if (viewerActivity.saveBitmap!!.height <= 0) {
            return
        }
        viewerActivity.saveBitmap?.let {
            val fileName = viewerActivity.fileName()
            var filetmp: File? = null
            var fos: OutputStream? = null
            // Result code: it stays 0 on success, becomes 1 on failure, 2 after a permission
            // request and 4 after a save to the app folder.
            var code = 0
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val resolver = viewerActivity.contentResolver
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, "$fileName.png")
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                        put(
                            MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                        )
                    }
                    // insert can return null; then no stream is opened and code 1 reports the
                    // failure.
                    val uri =
                        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    fos = if (uri != null) {
                        resolver.openOutputStream(uri)
                    } else {
                        null
                    }
                    if (fos == null) code = 1
                } else {
                    if (ContextCompat.checkSelfPermission(
                            viewerActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        val dirStr =
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                .toString()
                        val appDir = File(dirStr)

                        // FileOutputStream truncates any existing file with this name. filetmp is
                        // kept so that the finally block can request a media scan for it.
                        val file = File(appDir, "$fileName.png")
                        filetmp = file
                        fos = FileOutputStream(file)
                    } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            viewerActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        // Any error while reading the flag counts as false, so the permission is
                        // requested again.
                        val specialRequested = try {
                            MMKV.defaultMMKV().decodeBool("req_write_store_special", false)
                        } catch (e: Exception) {
                            e.toString()
                            false
                        }
                        if (!specialRequested) {
                            // Nothing is written on this path, and code 2 has no toast in
                            // SaveResultNotifier.
                            ActivityCompat.requestPermissions(
                                viewerActivity,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                10001
                            )
                            code = 2
                        } else {
                            // Without the permission, save into the app's own external Download folder
                            val context1 = ContextWrapper(viewerActivity)
                            // getExternalFilesDir returns null when that storage is unavailable,
                            // which is reported as code 1.
                            val directory = context1.getExternalFilesDir("Download")
                            if (directory != null) {
                                if (!directory.exists()) {
                                    directory.mkdir()
                                }
                                val downloadedFile = File(directory, "$fileName.png")
                                // Deleting first makes the new PNG replace any earlier file with
                                // the same name.
                                if (downloadedFile.exists()) {
                                    downloadedFile.delete()
                                }
                                fos = FileOutputStream(downloadedFile)
                                // Keep the path starting at "Android" for the result message
                                val absolutePath = directory.absolutePath
                                // For example, /storage/emulated/0/Android/data/app/files/Download
                                // becomes Android/data/app/files/Download. If "Android" is absent,
                                // cachedPath keeps its previous value.
                                val index = directory.toString().indexOf("Android")
                                if (index != -1) {
                                    ImageUtils.cachedPath = absolutePath.substring(index)
                                }
                                // Code 4 is set before compress runs; if compress throws, the
                                // catch below replaces it with 1.
                                code = 4
                            } else {
                                code = 1
                            }
                        }
                    } else {
                        ActivityCompat.requestPermissions(
                            viewerActivity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            10000
                        )
                        code = 2
                    }
                }
                // When fos is null (permission requested, or insert or openOutputStream gave
                // nothing), no bytes are written.
                fos?.let { stream ->
                    it.compress(Bitmap.CompressFormat.PNG, 100, stream)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // Any exception while opening or writing reports a plain failure.
                code = 1
            } finally {
                try {
                    fos?.close()
                    // Only below Q, and only for the public Pictures file, is a media scan
                    // broadcast sent; the app-folder file and MediaStore writes get none.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        if (filetmp != null) {
                            intent.data = Uri.fromFile(filetmp)
                            viewerActivity.sendBroadcast(intent)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Errors while closing or broadcasting are only logged and leave the result
                    // code unchanged.
                    e.printStackTrace()
                }
            }
            val activity = viewerActivity
            val context1 = context
            // The result is reported on the main thread because it shows a toast and changes the
            // activity's loading state.
            withContext(Dispatchers.Main) {
                SaveResultNotifier(context1, activity, code).run()
            }
        }
    }

    class SaveResultNotifier(
        private val context: Application,
        private val viewerActivity: ImageViewerActivity,
        private val code: Int
    ) {
        suspend fun run() {
            // There is no branch for code 2, so after a permission request no toast is shown and
            // loading is left unchanged.
            when (code) {
                0 -> {
                    context.getString(R.string.App_SaveToGallery).showToast()
                    viewerActivity.setLoading(false)
                }
                1 -> {
                    context.getString(R.string.App_Save_Image_Fail).showToast()
                    viewerActivity.setLoading(false)
                }
                4 -> {
                    // The message includes cachedPath, the trimmed folder path set in the fallback
                    // branch.
                    context.getString(
                        R.string.App_SaveTo, ImageUtils.cachedPath
                    ).showToast()
                    viewerActivity.setLoading(false)
                }
            }
        }
    }
}
