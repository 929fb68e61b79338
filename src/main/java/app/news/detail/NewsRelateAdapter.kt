/*
 * Shows newsList as related-news rows in a RecyclerView. onCreateViewHolder hands the activity and
 * both callbacks to each ActionHolder, and onBindViewHolder fills the title and image and sets a
 * click handler for that position's News.
 */
package app.news.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemRelateNewsBinding
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import app.newsdetail.ActionHolder
import app.newsdetail.RelatedNewsClickHandler
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News

class NewsRelateAdapter(val context: FragmentActivity,
                        val onFailLoadImage: (View, Any, AnalyticsEvent) -> Unit,
                        val onClickLister: (View, Any, AnalyticsEvent) -> Unit) : RecyclerView.Adapter<ActionHolder>() {
    /**
     * Callers change this list directly and must notify the adapter, since nothing here does;
     * getItemCount reads its size.
     */
    val newsList = ArrayList<News>()

    override fun onBindViewHolder(holder: ActionHolder, position: Int) {
        val news = newsList[position]
        holder.binding.title.text = news.title
        holder.binding.run {
            // run makes image and icType resolve to views of holder.binding.
            ViewUtils.loadNewsImage(image, icType, news, holder.onFailLoadListener)
        }
        // A new handler is made on each bind, so a recycled holder's clicks carry the News it
        // shows now.
        ViewUtils.setClickListener(holder.binding.root, RelatedNewsClickHandler(holder, news))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_relate_news, parent, false)
        // bind throws naming the first missing view, for example the title.
        val viewBinding = ItemRelateNewsBinding.bind(view)
        return ActionHolder(context, viewBinding, onFailLoadListener = onFailLoadImage, onClickListener = onClickLister)
    }

    override fun getItemCount(): Int {
        return newsList.size
    }

}
