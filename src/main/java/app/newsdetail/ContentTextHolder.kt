/*
 * Binds one plain-text paragraph to a list row, setting the text size before the text.
 */
package app.newsdetail

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.ViewUtils
import databinding.ItemNewsParagraphContentBinding as NewsDetailMoreContentBinding

class ContentTextHolder(
    val activity: FragmentActivity,
    val binding: NewsDetailMoreContentBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bindContent(newsContent: String, textSize: Int) {
        ViewUtils.applyTextSize(binding.moreContent, textSize, 17)
        // A paragraph that is only a newline shows as empty text instead of a blank line.
        binding.moreContent.text =
            if (TextUtils.equals("\n", newsContent)) "" else newsContent
    }
}
