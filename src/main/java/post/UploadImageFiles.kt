package post

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.api.ApiServiceHolder
import com.telrenia.android.localnews.network.req.GcsFileSuccessReq
import com.telrenia.android.localnews.network.req.GcsFileTokenReq
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Uploads each file: asks the server for an upload place, PUTs the file there and confirms it.
 * Returns the url of each uploaded file by its absolute path; a file that fails is left out.
 */
suspend fun uploadImageFiles(files: List<File>, context: Context, owner: LifecycleOwner): Map<String, String> {
    val urls = LinkedHashMap<String, String>()
    for (file in files) {
        val type = if (file.extension.equals("png", true)) "image/png" else "image/jpeg"
        val place = ApiServiceHolder.call { uploadGcsToken(GcsFileTokenReq(file.name, type)) }.value
            ?.takeIf { it.isCodeOk() }?.data ?: continue
        val put = ApiServiceHolder.call {
            uploadToUrl(place.uploadUrl, "Bearer ${place.token}", file.asRequestBody(type.toMediaTypeOrNull()))
        }
        if (put.error != null) continue
        val done = ApiServiceHolder.call { uploadGcsSuccess(GcsFileSuccessReq(place.fileUrl)) }.value
        if (done?.isCodeOk() == true) urls[file.absolutePath] = place.fileUrl
    }
    return urls
}
