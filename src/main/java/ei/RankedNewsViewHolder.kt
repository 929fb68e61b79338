/*
 * Binds a news item into a ranked list row. bindRanked sets a badge from the position and fills
 * the title, source and publish text. It loads the source icon through Glide and the cover through
 * ViewUtils, and attaches the card and source-icon click listeners. updatePublishAndRead can be
 * called alone to refresh the time label and title color without rebinding the rest.
 */
package ei

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News

import databinding.NewsStyleBinding

import app.event.AnalyticsEvent

import com.bumptech.glide.Glide
import app.startup.ImageRequests

import app.adapter.CardClickListener
import app.adapter.LocationOrSourceClickListener

import app.deeplink.ViewUtils

class RankedNewsViewHolder(val context: Context, val binding: NewsStyleBinding,
                           val onClickLister: (View?, Any, AnalyticsEvent) -> Unit,
                           val onFailLoadImage: (View?, Any, AnalyticsEvent) -> Unit)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * Glide is given the application instance rather than the row's context.
     */
    val requestManager: ImageRequests = Glide.with(NewsApplication.INSTANCE)

    fun bindRanked(new: News, rank: Int) {
        // Only the first three positions get a hot badge
        when (rank) {
            ZERO -> {
                binding.topNum.visibility = View.VISIBLE
                binding.topNum.setImageResource(R.drawable.icon_hot1)
            }
            1 -> {
                binding.topNum.visibility = View.VISIBLE
                binding.topNum.setImageResource(R.drawable.icon_hot2)
            }
            2 -> {
                binding.topNum.visibility = View.VISIBLE
                binding.topNum.setImageResource(R.drawable.icon_hot3)
            }
            else -> {
                binding.topNum.visibility = View.GONE
            }
        }
        binding.title.text = new.title
        binding.source.text = new.mediaName
        binding.publish.text = new.getPublish(context)

        updatePublishAndRead(new)
        requestManager.load(new.mediaIconUrl).into(binding.sourceIcon)
        // onFailLoadImage is passed through so a failed cover load is reported to the owner of
        // this holder.
        ViewUtils.loadCover(binding.newsImage, null, new, onFailLoadImage)
        binding.root.setOnClickListener(CardClickListener(new, this, 1))
        binding.sourceIcon.setOnClickListener(LocationOrSourceClickListener(this, new, 1))
    }

    fun updatePublishAndRead(new: News) {
        binding.publish.text = new.getPublish(context)

        if (new.isRead == 1) {
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
    }

    companion object {
        const val ZERO = 0
    }
}
