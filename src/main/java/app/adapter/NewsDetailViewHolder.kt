/*
 * Renders one user post in a feed. bind fills in the publish text, area, image row, subject tags
 * and content from the post content, then sets click and touch listeners. The subject tags come
 * from an inner adapter on a flexbox RecyclerView, set up once in init, and each tag click goes to
 * the same onClickLister as the row. bindReadState can also be called alone to refresh the header,
 * text color and action bar when the read state changes.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.SubjectResp
import androidx.core.content.ContextCompat
import databinding.ItemNorPostDefaultBinding as NewsDetailBinding3
import databinding.SubjectItemBinding
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.PostContent
import localnews.ui.PlaceholderDrawable

class NewsDetailViewHolder(
    val context: Context,
    val binding: NewsDetailBinding3,
    val onClickLister: (View, Any, AnalyticsEvent) -> Unit,
    val onFailLoadImage: (View, Any, AnalyticsEvent) -> Unit,
    val isTopicStyle: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set on every bind, even when the post has no content.
     */
    var currentNews: News? = null
    /**
     * Created on first use, which is the init block below.
     */
    private val subjectAdapter by lazy { SubjectAdapter() }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    init {
        // The flexbox layout wraps tag chips onto a new line when the width fills.
        val layoutManager = FlexboxLayoutManager(context)
        binding.rvSubject.layoutManager = layoutManager
        binding.rvSubject.adapter = subjectAdapter
    }

    @SuppressLint("SetTextI18n")
    fun bind(index: Int, news: News, animate: Boolean) {
        currentNews = news
        // The show event is logged only when animate is true. animate is also handed to the row's
        // click listener.
        if (animate) {
            UpEventUtils.logEvent2("Sum_PostSuccess_Show")
        }
        val realPostContent = news.realPostContent
        // With no realPostContent, the views keep whatever an earlier bind left in them. Only the
        // click and touch listeners below are always replaced.
        if (realPostContent != null) {
            binding.tvPublish.text = realPostContent.getPublish(context)
            val displayArea = realPostContent.displayArea
            // An empty or null area hides the city name, location icon and dot together.
            if (TextUtils.isEmpty(displayArea)) {
                binding.cityName.visibility = View.GONE
                binding.icLocation.visibility = View.GONE
                binding.dot.visibility = View.GONE
            } else {
                binding.cityName.visibility = View.VISIBLE
                binding.icLocation.visibility = View.VISIBLE
                binding.dot.visibility = View.VISIBLE
                binding.cityName.text = displayArea
            }
            val imgCount = realPostContent.imgList.size
            if (imgCount == 0) {
                binding.cardListImgContent.visibility = View.GONE
            } else {
                binding.cardListImgContent.visibility = View.VISIBLE
                // Example: 7 images show "+3", since only the first four are drawn. With 4 or
                // fewer images the counter is hidden.
                if (imgCount > 4) {
                    binding.tvMoreImg.text = "+" + (imgCount - 4)
                    binding.tvMoreImg.visibility = View.VISIBLE
                } else {
                    binding.tvMoreImg.visibility = View.GONE
                }
                // Posted so that imgContainer has been laid out and its width is known when
                // showImg sizes the squares.
                binding.imgContainer.post { showImg(realPostContent) }
            }
            // Replaces the whole tag list and redraws it on every bind with content.
            subjectAdapter.setSubjects(realPostContent.subjectIdList)
            binding.tvContent.text = realPostContent.content
            binding.tvContent.tag = realPostContent.newsId
            // Only reached when content exists, so a post without content gets no read-state
            // refresh here.
            bindReadState(news)
        }
        // New listeners are made on each bind, so they capture this position and this news.
        binding.root.setOnClickListener(PostNewsClickListener(animate, news, this, index))
        binding.root.setOnTouchListener(BackgroundResetTouchListener(this))
    }

    fun bindReadState(news: News) {
        // The header gets the inverse of isTopicStyle.
        binding.headerView.showNews(news, !isTopicStyle)
        // Only isRead == 1 greys the text (t3). Any other value uses t1.
        if (news.isRead == 1) {
            binding.tvContent.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.tvContent.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
        binding.actionBar.bindNewsInfo(news, isTopicStyle, CommentClickInvoker(this, news))
    }

    /** Lays the post's first four pictures side by side in imgContainer, each an equal square. */
    private fun showImg(content: PostContent) {
        // Clears the pictures first, because a recycled holder may still hold the last post's
        // images.
        binding.imgContainer.removeAllViews()
        val shown = content.imgList.take(4)
        // Example: 3 pictures in a 900 px container give 300 px squares. A container not yet
        // measured (width 0) gives size 0.
        val size = if (shown.isEmpty()) 0 else binding.imgContainer.width / shown.size
        shown.forEach { img ->
            val view = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = LinearLayout.LayoutParams(size, size)
            }
            binding.imgContainer.addView(view)
            // A placeholder shows until the thumbnail loads.
            Glide.with(context).load(img.thumbUrl).placeholder(PlaceholderDrawable(context)).into(view)
        }
    }

    /**
     * Inner, so that it can build the inner SubjectViewHolder, which reaches the outer
     * onClickLister.
     */
    private inner class SubjectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val subjects: MutableList<SubjectResp> = ArrayList()
        fun setSubjects(list: List<SubjectResp>) {
            subjects.clear()
            subjects.addAll(list)
            // A full refresh with no per-item diffing.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = SubjectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SubjectViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever makes SubjectViewHolder.
            val subjectViewHolder = holder as SubjectViewHolder
            val subject: SubjectResp = subjects[position]
            subjectViewHolder.subject = subject
            subjectViewHolder.binding.tvTag.text = subject.subjectName
        }

        override fun getItemCount(): Int {
            return subjects.size
        }
    }

    private inner class SubjectViewHolder(val binding: SubjectItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Set in onBindViewHolder. The click handler reads it at click time, so a recycled holder
         * reports its current subject.
         */
        var subject: SubjectResp? = null

        init {
            // The close icon is always hidden in this list.
            binding.ivClose.visibility = View.GONE
            ViewUtils.setClickListener(binding.root) { v: View ->
                if (subject != null) {
                    onClickLister.invoke(v, subject as SubjectResp, AnalyticsEvent.CLICK_USER_CONTENT_SUBJECT)
                }
            }
        }

    }
}
