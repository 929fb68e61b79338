/*
 * Reads the news_template.html asset into templateHtml and caches it there. A later call returns
 * at once while the cached string is non-empty, and a failed read leaves it empty, so the next
 * call retries.
 */
package app.template

import android.text.TextUtils
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.nio.charset.StandardCharsets

object TemplateUtils {

    var templateHtml: String? = null

    suspend fun loadHtmlTemplate() {
        try {
            if (TextUtils.isEmpty(templateHtml)) {
                // The asset is opened on the caller's dispatcher; an IOException from opening it
                // is caught by the outer try.
                val inputStream = NewsApplication.appHelper.getContext().assets.open(
                    "news_template.html"
                )
                withContext(Dispatchers.Default) {
                    try {
                        // The buffer is sized from available() and filled by one read, then
                        // decoded as UTF-8.
                        val buffer = ByteArray(inputStream.available())
                        inputStream.read(buffer)
                        templateHtml = String(buffer, charset = StandardCharsets.UTF_8)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // Closes the stream whether the read succeeds or throws.
                        inputStream.close()
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

}
