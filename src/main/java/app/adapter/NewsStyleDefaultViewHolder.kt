/*
 * Binds one news entry into a list row: the related-news link, publish time, location, title, type
 * badge, like/share view and comment view. bind picks the cover layout from the parsed cover list.
 * That is either one image through ViewUtils.loadNewsCover, or a row of two or three columns that
 * bindCovers builds and fills with Glide. The cover row is created once per holder and then
 * reused, and the two placeholder drawables live in the companion, so every holder shares them.
 * Because holders are recycled, bind resets the single image and the cover row before choosing a
 * layout.
 */
package app.adapter

import android.app.Application
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.relate.RelateNewsActivity
import databinding.NewsItemBinding
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent

open class NewsStyleDefaultViewHolder(
    val context: Context,
    val holder: NewsItemBinding,
    val onClickLister: (View, Any, AnalyticsEvent) -> Unit,
    val onFailLoadImage: (View, Any, AnalyticsEvent) -> Unit
) :
    RecyclerView.ViewHolder(holder.root) {
    companion object {
        const val DEFAULT_FLAGS = 0

        /** Cached cover placeholders for the three- and the two-column layouts. */
        @JvmField
        var threeColumnPlaceholder: LayerDrawable? = null

        @JvmField
        var twoColumnPlaceholder: LayerDrawable? = null
    }

    var news: News? = null
    /**
     * This is a second binding over holder's root, so binding and holder reach the same views;
     * bindActions uses both.
     */
    var binding: NewsItemBinding = NewsItemBinding.bind(holder.root)

    /** The row that holds the two or three cover columns, put in above iv_type when first needed. */
    private var coverRow: LinearLayout? = null

    /**
     * Both addresses default to empty. When displayAddress is null or empty, no area is shown
     * whatever displayAddress2 holds, and the city name, location icon and dot are hidden
     * together.
     */
    open fun bind(news: News, displayAddress: String? = "", displayAddress2: String? = "") {
        this.news = news
        // bind related news
        if (news.hasSimilarityNews()) {
            binding.tvRelate.visibility = View.VISIBLE
            binding.tvRelate.text = binding.tvRelate.context.getString(R.string.App_Related_news) +
                    binding.tvRelate.context.getString(R.string.App_More_Symbolic)
            ViewUtils.click(binding.tvRelate) {
                UpEventUtils.logEvent2("NewsList_RelatedNews_Click")
                RelateNewsActivity.start(binding.tvRelate.context, news.newsId)
            }
        } else {
            binding.tvRelate.visibility = View.GONE
        }

        // bind publish
        binding.tvPublish.text = news.getPublish(context)

        // bind from
        val displayArea = if (!TextUtils.isEmpty(displayAddress)) {
            news.getDisplayArea(displayAddress ?: "", displayAddress2 ?: "")
        } else {
            ""
        }
        if (TextUtils.isEmpty(displayArea)){
            binding.cityName.visibility = View.GONE
            binding.icLocation.visibility = View.GONE
            binding.dot.visibility = View.GONE
        } else {
            binding.cityName.visibility = View.VISIBLE
            binding.icLocation.visibility = View.VISIBLE
            binding.dot.visibility = View.VISIBLE
            binding.cityName.text = displayArea
        }

        var singleCover:ShapeableImageView? = binding.newsImage
        val threeColumnCoverB:ShapeableImageView = binding.newsImageTop
        val threeColumnCoverC:TextView = binding.newsTitle

        // The parsed list is written back to news.coverList, and an empty list is used when
        // parsing gives null, so the size checks below never see null.
        var coverList = news.coverListFromJson
        news.coverList = coverList ?: arrayListOf()
        // This resets a recycled row: the single image shows again, and a cover row left from an
        // earlier entry stays hidden unless the multi-cover branch turns it back on.
        binding.newsImage.visibility = View.VISIBLE
        coverRow?.visibility = View.GONE

        // Two covers give two columns and three or more give three columns. Zero or one cover, or
        // any media news, keeps the single image. Clearing singleCover skips loadNewsCover.
        if (news.coverList.size > 1 && !news.isMediaNews){
            binding.newsImage.visibility = View.GONE
            var single = news.coverList.size == 2
            if (single){
                bindCovers(false, news)
            } else {
                bindCovers(true, news)
            }
            singleCover = null
        }

        // bind cover
        singleCover?.let {
            ViewUtils.loadNewsCover(it, threeColumnCoverB, null, news, onFailLoadImage)
        }

        // bind title
        threeColumnCoverC.text = news.title
        threeColumnCoverC.tag = news.id

        // bind actions
        bindActions(news)

        // Returning false leaves the touch unconsumed, so the click listener below still fires.
        binding.root.setOnTouchListener { _, _ ->
            return@setOnTouchListener false
        }
        binding.root.setOnClickListener {
            onClickLister(it, news, AnalyticsEvent.CLICK_NEW)
        }
    }

    /**
     * Cancels Glide loads on newsImage and newsImageTop only, not on the cover-row columns. Any
     * exception is printed and swallowed.
     */
    fun clearImages() {
        try {
            Glide.with(NewsApplication.getInstance()).clear(binding.newsImage)
            Glide.with(NewsApplication.getInstance()).clear(binding.newsImageTop)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun bindActions(news: News) {
        //bind image tag
        if (news.isVideoNews) {
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(R.drawable.icon_video)
        } else if (news.isVoiceNews) {
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(R.drawable.ic_audio_frequency_list)
        } else {
            binding.ivType.visibility = View.GONE
        }

        // bind like & share
        binding.likeShareView.bindNews(news)
        // When isRead is 1 the title is dimmed to t3; any other value uses t1.
        if (news.isRead == 1) {
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }

        // bind comment
        holder.commentView.bindNews(news) {
            onClickLister(it, news, AnalyticsEvent.CLICK_NEW_LIST_COMMENT)
        }
    }

    // three: Is it three column
    fun bindCovers(three:Boolean, news: News) {
        // The content width is the screen width less 16 dp on each side. For example, if dp2px(16)
        // were 48 on a 1080 px screen, contentWidth is 984 and the height is 984 / 1.7826 ≈ 552.
        // Both layouts use that height.
        val width = context.resources.displayMetrics.widthPixels
        val contentWidth = width - ViewUtils.dp2px(16) * 2

        val fixedColumnMargin = 2
        val fixedPadding = 16

        val height = contentWidth / 1.7826F
        var column_width = 0
        var column_height = 0
        // The columns share the width left after the gaps, 4 dp for three columns and 2 dp for
        // two. With the numbers above and dp2px(4) = 12, each of three columns is 324 px wide;
        // with dp2px(2) = 6, each of two columns is 489 px.
        if (three) {
            column_width = ((contentWidth - ViewUtils.dp2px(4)) / 3F).toInt()
            column_height = height.toInt()
        } else {
            column_width = ((contentWidth - ViewUtils.dp2px(2)) / 2F).toInt()
            column_height = height.toInt()
        }

        // placeholders are cached separately for the two- and three-column layouts
        var placeholder:LayerDrawable? = null
        if (three){
            placeholder = threeColumnPlaceholder
        } else if (!three) {
            placeholder = twoColumnPlaceholder
        }
        // A placeholder is built only when this layout's cache is empty. It is a c1_1 fill with
        // the loading icon inset to a centred 50 dp box; a 324 x 552 column with dp2px(50) = 150
        // gives insets of 87 and 201. It is cached only when the icon resolves, and later holders
        // reuse the insets of that first build.
        if (placeholder == null) {
            val drawable = GradientDrawable().apply {
                setColor(ContextCompat.getColor(context, R.color.c1_1))
            }
            val vectorDrawable =
                ContextCompat.getDrawable(context, R.drawable.icon_picture_loading_small)
            val vertical = ((column_height - ViewUtils.dp2px(50)) / 2).toInt()
            val horizontal = ((column_width - ViewUtils.dp2px(50)) / 2).toInt()
            if (vectorDrawable != null) {
                placeholder =
                    LayerDrawable(arrayOf(drawable, vectorDrawable)).apply {
                        setLayerInset(1, horizontal, vertical, horizontal, vertical)
                    }
                if (three) {
                    threeColumnPlaceholder = placeholder
                } else if(!three){
                    twoColumnPlaceholder = placeholder
                }
            }
        }

        // This is the index of the cover in the last column: 1 for two columns, raised to 2 once
        // the middle column is added.
        var layer = 1

        // A reused holder drops the columns of its earlier news first.
        val row = coverRow ?: LinearLayout(context).also {
            // The row is inserted at iv_type's index, so it sits just before iv_type among the
            // root's children.
            coverRow = it
            (binding.root as ViewGroup).addView(it, (binding.root as ViewGroup).indexOfChild(binding.ivType))
        }
        row.removeAllViews()
        row.visibility = View.VISIBLE

        // align image
        val iv_1 = ShapeableImageView(context).apply {
            // The first column has a 1 dp right margin and rounds only its left corners, by 4 dp.
            // Together with the last column's 1 dp left margin, this makes the 2 dp gap taken from
            // the width above.
            layoutParams = LinearLayout.LayoutParams(column_width, column_height)
            if (layoutParams is LinearLayout.LayoutParams){
                (layoutParams as LinearLayout.LayoutParams).setMargins(0, 0, ViewUtils.dp2px(fixedColumnMargin / 2).toInt(), 0)
            }

            val builder = shapeAppearanceModel.toBuilder()
            builder.setBottomLeftCornerSize(ViewUtils.dp2px(fixedPadding / 4))
            builder.setTopLeftCornerSize(ViewUtils.dp2px(fixedPadding / 4))
            shapeAppearanceModel = builder.build()

            val thisImage = this
            val application: Application = NewsApplication.getInstance()
            // Covers load through the application context, so Glide ties these requests to the
            // application rather than to the screen.
            Glide.with(application)
                .load(news.getCoverByIndex(0))
                .placeholder(placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .into(thisImage)
        }
        row.addView(iv_1)

        // The middle column has 1 dp on each side and square corners; its two gaps make up the 4
        // dp taken from the three-column width.
        if (three) {
            var iv_2 = ShapeableImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(column_width, column_height)
                if (layoutParams is LinearLayout.LayoutParams){
                    (layoutParams as LinearLayout.LayoutParams).setMargins(ViewUtils.dp2px(fixedColumnMargin / 2).toInt(), 0, ViewUtils.dp2px(fixedColumnMargin / 2).toInt(), 0)
                }
                val thisImage = this

                val application: Application = NewsApplication.getInstance()
                Glide.with(application)
                    .load(news.getCoverByIndex(1))
                    .placeholder(placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .into(thisImage)
            }
            row.addView(iv_2)
            layer++
        }

        // The last column rounds its right corners and loads the cover at index layer.
        var iv_ = ShapeableImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(column_width, column_height)
            if (layoutParams is LinearLayout.LayoutParams){
                (layoutParams as LinearLayout.LayoutParams).setMargins(ViewUtils.dp2px(fixedColumnMargin / 2).toInt(), 0, 0, 0)
            }

            val builder = shapeAppearanceModel.toBuilder()
            builder.setBottomRightCornerSize(ViewUtils.dp2px(fixedPadding / 4))
            builder.setTopRightCornerSize(ViewUtils.dp2px(fixedPadding / 4))
            shapeAppearanceModel = builder.build()

            val thisImage = this
            val application: Application = NewsApplication.getInstance()
            Glide.with(application)
                .load(news.getCoverByIndex(layer))
                .placeholder(placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .into(thisImage)
        }
        row.addView(iv_)
    }

}
