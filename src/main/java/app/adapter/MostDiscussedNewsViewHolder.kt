/*
 * Fills one row of the "most discussed" news list: title, cover image, comment count, the hot
 * comment, up to five commentator avatars, a type icon, read-state colours and two click
 * listeners. bind is the entry point. It stores the news item, logs a show event and writes the
 * text fields. It then hides avatar slots beyond the shown count and loads each commentator's
 * photo with Glide, falling back to the name's first letter when a load fails. It ends by calling
 * bindTypeIcon. RecyclerView reuses the holder, so each bind overwrites what the previously bound
 * row left on the shared views.
 */
package app.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import databinding.ItemHotCommentNewsBinding as MostDiscussedNewsBinding
import app.event.AnalyticsEvent
import format.DateFormatter
import com.bumptech.glide.Glide
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils

/**
 * onFailLoadImage is handed to ViewUtils.bindNewsImage for the cover image; each callback receives
 * a view, the bound data and an analytics event.
 */
class MostDiscussedNewsViewHolder(
    val context: Context,
    val parentBinding: MostDiscussedNewsBinding,
    val onClickListener: (v: View, data: Any, event: AnalyticsEvent) -> Unit,
    val onFailLoadImage: (v: View, data: Any, event: AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(parentBinding.root) {

    /**
     * binding and parentBinding wrap the same root view, so listeners set through either one act
     * on the same row.
     */
    var binding: MostDiscussedNewsBinding = MostDiscussedNewsBinding.bind(parentBinding.root)
    /**
     * Holds the item from the latest bind call and stays null until bind first runs.
     */
    var news: News? = null

    init {
        // Runs once when the holder is created, not on each bind.
        ViewUtils.setMaxLength(26)
    }

    /**
     * Steps run in a fixed order: text, slot hiding, avatar loading, the root click listener, then
     * bindTypeIcon. The avatar loop relies on running after the hiding step.
     */
    fun bind(
        news: News
    ) {
        this.news = news
        // Runs on every bind, so a row that scrolls out and back into view logs the event again.
        UpEventUtils.logEvent2("Sum_News_mostdiscussed_Show")
        binding.tvTitle.text = news.title
        // The tag keeps the id on the title view so it can be read back from the view later.
        binding.tvTitle.tag = news.id
        ViewUtils.bindNewsImage(binding.ivNewsImage, null, null, news, onFailLoadImage)
        binding.tvCommentCount.text = DateFormatter.formatCount(
            news.commentCount
        )

        val hotCommentString = news.hotCommentJson
        val commentatorString = news.commentatorListJson
        // A hot comment by "Ana" with content "great" shows as "Ana: great". A null hot comment
        // sets empty text, which clears the previous row's comment.
        binding.tvHotComment.text =
            news.hotCommentFromJson?.let { "${it.userName}: ${it.content}" } ?: ""
        // Hide the avatar slots beyond the number of comments
        val commentators = news.commentatorListFromJson
        // With commentCount 7 and three commentators this gives 3. A null list gives 0, so the
        // step below hides all five slots.
        val shownCount = minOf(news.commentCount, commentators?.size ?: 0)
        if (shownCount < 5) {
            // Slots are hidden by the smaller of commentCount and the commentator list size, and
            // only when that count is below 5. With a count of 2 the range is 3..5, so slots 3, 4 and 5 are
            // hidden. With 0 the range is 1..5, and slot 1 is hidden through the else branch. A
            // count of 5 or more hides nothing here.
            if (1 + shownCount < 6) {
                for (i in (1 + shownCount)..5) {
                    if (i <= shownCount)
                        continue
                    when (i) {
                        2 -> {
                            binding.tvHeader2.text = ""
                            binding.ivHeader2.visibility = View.GONE
                        }
                        3 -> {
                            binding.tvHeader3.text = ""
                            binding.ivHeader3.visibility = View.GONE
                        }
                        4 -> {
                            binding.tvHeader4.text = ""
                            binding.ivHeader4.visibility = View.GONE
                        }
                        5 -> {
                            binding.tvHeader5.text = ""
                            binding.ivHeader5.visibility = View.GONE
                        }
                        else -> {
                            binding.tvHeader1.text = ""
                            binding.ivHeader1.visibility = View.GONE
                        }
                    }
                }
            }
        }
        // The loop runs after the hiding step, so its VISIBLE settings take effect. Only indices 0
        // to 4 map to slots, and entries past the fifth are ignored. A list longer than
        // commentCount still shows up to five avatars, because this loop sets their visibility
        // again.
        commentators?.forEachIndexed { index, comment ->
            if (0 == index) {
                // The initial is the first character after trimming, so " Ana" gives "A". A blank
                // or empty name makes first() throw, which runCatching turns into null, and the
                // slot falls back to "U".
                val name = runCatching { comment.name.trim().first().toString() }
                    .getOrNull() ?: "U"
                // Made visible again because a previous bind of this recycled holder may have
                // hidden it.
                binding.ivHeader1.visibility = View.VISIBLE
                // An empty photo URL skips the loader and shows ic_logo. The slot text is cleared
                // on this path.
                if (comment.photo.isNotEmpty()) {
                    // Building the request from the application instance ties it to the
                    // application rather than to an activity's lifecycle.
                    Glide.with(
                        NewsApplication.appHelper.instance
                    )
                        .load(comment.photo)
                        .placeholder(R.drawable.menu_icon_bg)
                        .error(R.drawable.bg_header_1)
                        .listener(object : RequestListener<Drawable> {
                            // Clearing the text keeps an initial from an earlier failure or an
                            // earlier row from covering the photo. Returning false lets Glide
                            // place the drawable itself.
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                binding.tvHeader1.text = ""
                                return false
                            }

                            // Shows the commentator's initial over the error background. Returning
                            // false leaves the error drawable to Glide.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                binding.tvHeader1.text = name
                                return false
                            }
                        })
                        .into(binding.ivHeader1)
                } else {
                    // Clearing cancels any request still pending from an earlier bind, so a late
                    // photo cannot replace ic_logo.
                    Glide.with(NewsApplication.appHelper.instance).clear(binding.ivHeader1)
                    binding.tvHeader1.text = ""
                    binding.ivHeader1.setImageResource(R.drawable.ic_logo)
                }
            } else if (1 == index) {
                // Index 1 drives slot 2 with the same steps, using bg_header_2 as its error
                // background.
                val name = runCatching { comment.name.trim().first().toString() }
                    .getOrNull() ?: "U"
                binding.ivHeader2.visibility = View.VISIBLE
                if (comment.photo.isNotEmpty()) {
                    Glide.with(
                        NewsApplication.appHelper.instance
                    )
                        .load(comment.photo)
                        .placeholder(R.drawable.menu_icon_bg)
                        .error(R.drawable.bg_header_2)
                        .listener(object : RequestListener<Drawable> {
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                binding.tvHeader2.text = ""
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                binding.tvHeader2.text = name
                                return false
                            }
                        })
                        .into(binding.ivHeader2)
                } else {
                    Glide.with(NewsApplication.appHelper.instance).clear(binding.ivHeader2)
                    binding.tvHeader2.text = ""
                    binding.ivHeader2.setImageResource(R.drawable.ic_logo)
                }
            } else if (2 == index) {
                val name = runCatching { comment.name.trim().first().toString() }
                    .getOrNull() ?: "U"
                binding.ivHeader3.visibility = View.VISIBLE
                // Slot 3 clears its text before choosing a path, which covers its empty-photo
                // branch below, where no clear follows.
                binding.tvHeader3.text = ""
                if (comment.photo.isNotEmpty()) {
                    Glide.with(
                        NewsApplication.appHelper.instance
                    )
                        .load(comment.photo)
                        .placeholder(R.drawable.menu_icon_bg)
                        .error(R.drawable.bg_header_3)
                        .listener(object : RequestListener<Drawable> {
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                binding.tvHeader3.text = ""
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                binding.tvHeader3.text = name
                                return false
                            }
                        })
                        .into(binding.ivHeader3)
                } else {
                    Glide.with(NewsApplication.appHelper.instance).clear(binding.ivHeader3)
                    binding.ivHeader3.setImageResource(R.drawable.ic_logo)
                }
            } else if (3 == index) {
                // Index 3 drives slot 4 with the same steps and bg_header_4.
                val name = runCatching { comment.name.trim().first().toString() }
                    .getOrNull() ?: "U"
                binding.ivHeader4.visibility = View.VISIBLE
                if (comment.photo.isNotEmpty()) {
                    Glide.with(
                        NewsApplication.appHelper.instance
                    )
                        .load(comment.photo)
                        .placeholder(R.drawable.menu_icon_bg)
                        .error(R.drawable.bg_header_4)
                        .listener(object : RequestListener<Drawable> {
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                binding.tvHeader4.text = ""
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                binding.tvHeader4.text = name
                                return false
                            }
                        })
                        .into(binding.ivHeader4)
                } else {
                    Glide.with(NewsApplication.appHelper.instance).clear(binding.ivHeader4)
                    binding.tvHeader4.text = ""
                    binding.ivHeader4.setImageResource(R.drawable.ic_logo)
                }
            } else if (4 == index) {
                // Index 4 drives slot 5, the last slot, with bg_header_5.
                val name = runCatching { comment.name.trim().first().toString() }
                    .getOrNull() ?: "U"
                binding.ivHeader5.visibility = View.VISIBLE
                if (comment.photo.isNotEmpty()) {
                    Glide.with(
                        NewsApplication.appHelper.instance
                    )
                        .load(comment.photo)
                        .placeholder(R.drawable.menu_icon_bg)
                        .error(R.drawable.bg_header_5)
                        .listener(object : RequestListener<Drawable> {
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                binding.tvHeader5.text = ""
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                binding.tvHeader5.text = name
                                return false
                            }
                        })
                        .into(binding.ivHeader5)
                } else {
                    Glide.with(NewsApplication.appHelper.instance).clear(binding.ivHeader5)
                    binding.tvHeader5.text = ""
                    binding.ivHeader5.setImageResource(R.drawable.ic_logo)
                }
            }
        }

        // Each bind replaces the root listener, so a click always refers to the news item just
        // bound.
        binding.root.setOnClickListener(MostDiscussedClickListener(news, this))

        // Called last, after the avatars are set.
        bindTypeIcon(news)
    }

    /**
     * Can be called on its own to refresh the icon, the colours and the comment listener for an
     * item. Video takes precedence, so an item flagged as both video and voice shows the video
     * icon.
     */
    fun bindTypeIcon(news: News) {

        if (news.isVideoNews) {
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(R.drawable.icon_video)
        } else if (news.isVoiceNews) {
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(R.drawable.ic_audio_frequency_list)
        } else {
            binding.ivType.visibility = View.GONE
        }

        // Only isRead equal to 1 counts as read, and any other value uses t1. Both branches set
        // both colours, so a recycled row never keeps the previous item's colours.
        if (news.isRead == 1) {
            binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.t3
                )
            )
            binding.tvHotComment.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.t3
                )
            )
        } else {
            binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.t1
                )
            )
            binding.tvHotComment.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.t1
                )
            )
        }

        // The listener is set through parentBinding but lands on the same row, and calling this
        // method again refreshes it with the given news.
        parentBinding.commentLayout.setOnClickListener(NewsCommentClickListener(this, news))

    }

}
