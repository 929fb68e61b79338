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

/**
 * Shows newsList as related-news rows; both callbacks are handed to every ActionHolder it creates.
 */
class NewsRelateAdapter(val context: FragmentActivity,
                        val onFailLoadImage: (View, Any?, AnalyticsEvent) -> Unit,
                        val onClickLister: (View, Any?, AnalyticsEvent) -> Unit) : RecyclerView.Adapter<ActionHolder>() {
    /**
     * Callers fill this list; item count and binding read it directly, with no copy.
     */
    val newsList = ArrayList<News>()

    override fun onBindViewHolder(holder: ActionHolder, position: Int) {
        val news = newsList[position]
        holder.binding.title.text = news.title
        holder.binding.run {
            ViewUtils.loadNewsImage(image, icType, news, holder.onFailLoadListener)
        }
        // A new click handler is built on each bind so it carries the news at this position.
        ViewUtils.setClickListener(holder.binding.root, RelatedNewsClickHandler(holder, news))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_relate_news, parent, false)
        // id always holds the last view looked up, so the exception names the first one missing.
        var id = R.id.ic_type
        val imageView = u2.b_2.a(view, id) as AppCompatImageView?
        if (imageView != null) {
            id = R.id.image
            val shapeableImageView = u2.b_2.a(view, id) as ShapeableImageView?
            if (shapeableImageView != null) {
                id = R.id.title
                val textView = u2.b_2.a(view, id) as TextView?
                if (textView != null) {
                    val viewBinding = ItemRelateNewsBinding(view as androidx.constraintlayout.widget.ConstraintLayout, imageView, shapeableImageView, textView)
                    return ActionHolder(context, viewBinding, onFailLoadImage = onFailLoadImage, onClickListener = onClickLister)
                }
            }
        }
        // For example, a missing title view gives "Missing required view with ID: " followed by
        // that view's resource name.
        return throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun getItemCount(): Int {
        return newsList.size
    }

}
