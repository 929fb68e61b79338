/*
 * Shows a list of News items and picks a regular post layout or an election post layout from each
 * item's objType. Clicks and image load failures go out through the two callbacks passed to the
 * constructor.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.model.News
import databinding.ElectionPostBinding
import databinding.ItemNorPostDefaultBinding as NewsDetailBinding3
import app.election.candidate.ElectionPostViewHolder
import app.event.AnalyticsEvent
import app.adapter.NewsDetailViewHolder

class NewsListAdapter(
    private val context: Context,
    private val onClickListener: (View, Any, AnalyticsEvent) -> Unit,
    private val onFailLoadImage: (View, Any, AnalyticsEvent) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list directly; the adapter sends no change notifications itself, so
     * whoever edits the list must notify.
     */
    val newsList = ArrayList<News>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is ElectionPostViewHolder -> {
                holder.bindNews(newsList[position])
            }
            is NewsDetailViewHolder -> {
                val news = newsList[position]
                holder.bind(position, news, false)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // objType 1 gives the regular post holder. Any other value gets the election holder, not
        // only an election type.
        return if(viewType == 1) {
            NewsDetailViewHolder(
                context,
                NewsDetailBinding3.inflate(LayoutInflater.from(parent.context), parent, false),
                onClickListener,
                onFailLoadImage,
                false
            )
        } else {
            // This binding is inflated from the constructor's context rather than the parent's.
            // The wrapping lambda drops clicks whose data is null before they reach
            // onClickListener.
            ElectionPostViewHolder(
                ElectionPostBinding.inflate(LayoutInflater.from(context), parent, false),
                { v, data, event -> if (data != null) onClickListener(v, data, event) },
                false
            )
        }
    }

    override fun getItemCount() = newsList.size

    override fun getItemViewType(position: Int): Int {
        return newsList[position].objType
    }
}
