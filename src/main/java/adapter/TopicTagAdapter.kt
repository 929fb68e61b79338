/*
 * Shows a fixed list of topic tags as chips that all use TopicViewHolder. The tag list is copied
 * once at construction and has no setter. Each bind picks the text shown from the tag's kind and
 * attaches a ClickActionInvoker holding that tag, which uses the holder's click callback.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickActionInvoker
import app.adapter.TopicViewHolder
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import databinding.TagBinding

class TopicTagAdapter(
    list: List<FeedTag>,
    onClickLister: (v: View, data: Any?, event: AnalyticsEvent) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val onClickListener = onClickLister
    private val tags = ArrayList<FeedTag>()

    init {
        tags.clear()
        tags.addAll(list)
    }

    /**
     * The returned values are 1 for area, 2 for category, 3 for media and 0 for other tags.
     * onCreateViewHolder ignores them and inflates the same layout, so they only keep recycled
     * holders apart by kind.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            tags[position] is FeedTag.AreaTag -> 1
            tags[position] is FeedTag.CategoryTag -> 2
            tags[position] is FeedTag.MediaTag -> 3
            else -> 0
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TopicViewHolder(
            TagBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), onClickListener
        )
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TopicViewHolder) {
            val tag = tags[position]
            // These three steps pick the text from the tag's kind. NormalTag shows its tag,
            // AreaTag shows its keyword's display name and CategoryTag shows its tag. Every other
            // kind, MediaTag included, shows an empty string.
            var text = if (tag is FeedTag.NormalTag) {
                tag.tag
            } else {
                ""
            }

            text = if (tag is FeedTag.AreaTag) {
                tag.keyWord.getShowName()
            } else {
                text
            }

            text = if (tag is FeedTag.CategoryTag) {
                tag.tag
            } else {
                text
            }

            holder.binding.tagName.text = text
            // The click binding is replaced on each bind, so a recycled chip invokes the action
            // for its current tag.
            ViewUtils.bindClick(holder.binding.root, ClickActionInvoker(holder, tag))
        }
    }

    override fun getItemCount(): Int = tags.size

}
