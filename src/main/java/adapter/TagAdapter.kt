/*
 * Lists feed tags, each with a follow state and a click action chosen by its kind. Area, category
 * and media tags share a toggle holder, subject tags get an event holder, and the rest get a
 * holder with a separate follow button whose state comes from NewsTagRepository. getItemViewType
 * and onCreateViewHolder must agree on the type numbers. onBindViewHolder then checks the concrete
 * FeedTag kind again before binding anything.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.TagItemBinding
import app.event.AnalyticsEvent
import kotlin.jvm.internal.Ref.BooleanRef
import app.dalrovio.NewsTagRepository
import app.deeplink.ViewUtils
import app.adapter.AreaKeyWordClickListener
import app.adapter.EventTagHolder
import app.adapter.FavoriteViewHolder
import app.adapter.ImageToggleViewHolder
import app.adapter.MediaFollowClickListener
import app.adapter.NewsTagClickAction
import app.adapter.TagClickListener
import app.adapter.NormalTagClickListener
import app.adapter.TopicFollowClickListener

class TagAdapter(
    tags: List<FeedTag>,
    private val onClickLister: (View, Any, AnalyticsEvent) -> Unit,
    private val event: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The constructor list is copied here, so later changes to the caller's list do not reach the
     * adapter. tags exposes this same internal list as read-only.
     */
    private val tagsData = ArrayList<FeedTag>()
    val tags: List<FeedTag> get() = tagsData

    init {
        tagsData.clear()
        tagsData.addAll(tags)
    }

    /**
     * Area is 1, category 2, media 3 and subject 4; any other kind, NormalTag included, is 0.
     */
    override fun getItemViewType(position: Int): Int {
        val tag = tagsData[position]
        return when (tag) {
            is FeedTag.AreaTag -> 1
            is FeedTag.CategoryTag -> 2
            is FeedTag.MediaTag -> 3
            is FeedTag.SubjectTag -> 4
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageToggleViewHolder -> {
                // Types 1 to 3 all land in this holder, so the three checks below choose the
                // binding by the tag's actual kind. A tag that matches none of them binds nothing.
                val tag = tagsData[position]
                if (tag is FeedTag.AreaTag) {
                    val keyword = tag.keyWord
                    // Area tags take both the follow state and the display name from the keyword,
                    // and the listener gets the keyword itself.
                    holder.updateFavorite(keyword.follow)
                    holder.binding.tagName.text = keyword.getShowName()
                    ViewUtils.setClickListener(holder.binding.root, AreaKeyWordClickListener(holder, keyword))
                }
                if (tag is FeedTag.CategoryTag) {
                    val tagName = tag.tag
                    val categoryId = tag.categoryId
                    // Only a follow value of 1 counts as followed. The listener gets that state
                    // twice: once as a plain value and once in a mutable BooleanRef seeded with
                    // the same value.
                    val followed = tag.follow == 1
                    holder.updateFavorite(followed)
                    holder.binding.tagName.text = tagName
                    ViewUtils.setClickListener(
                        holder.binding.root,
                        TopicFollowClickListener(
                            holder,
                            followed,
                            BooleanRef().apply { element = followed },
                            tagName,
                            categoryId
                        )
                    )
                }
                if (tag is FeedTag.MediaTag) {
                    val tagName = tag.tag
                    val news = tag.news
                    // Media tags take their follow state from the attached news, again with 1
                    // meaning followed.
                    val followed = news.followed == 1
                    holder.updateFavorite(followed)
                    holder.binding.tagName.text = tagName
                    ViewUtils.setClickListener(
                        holder.binding.root,
                        MediaFollowClickListener(
                            holder,
                            news,
                            tagName,
                            followed
                        )
                    )
                }
            }
            is FavoriteViewHolder -> {
                val tag = tagsData[position]
                // Only NormalTag is bound; any other kind that maps to type 0 leaves the holder
                // unbound.
                if (tag is FeedTag.NormalTag) {
                    // Plain tags have two click targets: the name text gets NormalTagClickListener
                    // and the actionFollow button gets NewsTagClickAction.
                    val tname = tag.tag
                    holder.binding.tagName.text = tname
                    ViewUtils.setClickListener(
                        holder.binding.tagName,
                        NormalTagClickListener(
                            holder,
                            tname
                        )
                    )
                    // The follow state is read from NewsTagRepository on every bind rather than
                    // stored on the tag.
                    holder.updateFavoriteState(NewsTagRepository.isFollowing(tname))
                    ViewUtils.setClickListener(
                        holder.binding.actionFollow,
                        NewsTagClickAction(
                            holder,
                            tname
                        )
                    )
                }
            }
            is EventTagHolder -> {
                val tag = tagsData[position]
                // Subject tags show the subject's name and pass the whole tag to the click
                // listener.
                if (tag is FeedTag.SubjectTag) {
                    val tagName = tag.subject.subjectName
                    holder.binding.tagName.text = tagName
                    ViewUtils.setClickListener(
                        holder.binding.root,
                        TagClickListener(
                            holder,
                            tag
                        )
                    )
                }
            }
        }
    }

    // 0: plain tag with its own follow button, 4: subject tag, all other types: toggleable tag
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // All three holders inflate the same item layout and receive the same click callback and
        // event string.
        when (viewType) {
            0 -> return FavoriteViewHolder(
                TagItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ), onClickLister, event
            )
            4 -> return EventTagHolder(
                TagItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ), onClickLister, event
            )
            else -> return ImageToggleViewHolder(
                TagItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ), onClickLister, event
            )
        }
    }

    override fun getItemCount() = tagsData.size
}
