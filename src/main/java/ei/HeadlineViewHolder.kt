/*
 * Binds a news item into a headline row held by a RecyclerView holder. bindNews writes the publish
 * text into the source label and colors the title by read state. showNoImageLayout hides both
 * image views and shows the no-image layout instead. The click and image-failure callbacks and the
 * Glide request manager are only stored; bindNews itself loads no image.
 */
package ei

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News

import databinding.HeadlineItemBinding

import app.event.AnalyticsEvent

import com.bumptech.glide.Glide
import app.startup.ImageRequests

class HeadlineViewHolder(val context: Context, val binding: HeadlineItemBinding,
                         val onClickLister: (View?, Any, AnalyticsEvent) -> Unit,
                         val onFailLoadImage: (View?, Any, AnalyticsEvent) -> Unit)
    : RecyclerView.ViewHolder(binding.root) {

    val requestManager: ImageRequests = Glide.with(NewsApplication.INSTANCE)

    fun bindNews(new: News) {
        binding.headlineSource.text = new.getPublish(context)

        // An isRead of exactly 1 selects color t3, and any other value, including 0, falls back to
        // t1, so rebinding after marking read recolors the title.
        if (new.isRead == 1) {
            binding.headLineTitle.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.headLineTitle.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
    }

    fun showNoImageLayout() {
        binding.newsImageView.visibility = View.GONE
        binding.imageTop1.visibility = View.GONE
        binding.withoutImageTop1.visibility = View.VISIBLE
    }

    companion object {
        const val ZERO = 0
    }
}
