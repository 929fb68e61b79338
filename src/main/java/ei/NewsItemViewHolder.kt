/*
 * Holds one row of the search top-news list and recolors its title from a news item's read flag.
 * The click and image-failure callbacks are only stored for callers.
 */
package ei

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News

import databinding.ItemTopNewsForSearchBinding

import app.event.AnalyticsEvent

class NewsItemViewHolder(val context: Context, val binding: ItemTopNewsForSearchBinding,
                         val onClickLister: (View?, Any, AnalyticsEvent) -> Unit,
                         val onFailLoadImage: (View?, Any, AnalyticsEvent) -> Unit)
    : RecyclerView.ViewHolder(binding.root) {

    fun updateReadState(new: News) {
        // Only isRead equal to 1 picks t3 and every other value gets t1, so calling this again
        // after a read updates the color in place.
        if (new.isRead == 1) {
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
    }
}
