/*
 * Adds two byte counts and formats the total as a readable size string using the application
 * context.
 */
package app.home

import android.text.format.Formatter
import com.telrenia.android.localnews.NewsApplication

class NewsCacheSizeFormatter(private val first: Long, private val second: Long) {
    fun invokeSuspend() = Formatter.formatFileSize(
        NewsApplication.context,
        first + second
    )
}
