package com.telrenia.android.localnews.ui.news.detail.image

import adapter.ImagePagerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.deeplink.UpEventUtils
import app.event.ToolbarBindingActivity
import app.imageviewer.ImageLoadTarget
import app.imageviewer.SaveGlideBitmapJob
import app.startup.ImageLoader
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.model.News
import databinding.ImageViewerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Full-screen pictures of a news item, one page each; a tap closes it, the download action
 * saves the current picture. Pictures already drawn on the detail are handed over as bitmaps
 * cached under "<detail context>_<index>", so the first page shows without a new download.
 */
class ImageViewerActivity : ToolbarBindingActivity<ImageViewerBinding>() {
    var saveBitmap: Bitmap? = null
    var mPagePosition = -1
    var pagerAdapter: ImagePagerAdapter? = null

    override fun hasToolbar() = false

    override fun createBinding(parent: ViewGroup?) = ImageViewerBinding.inflate(layoutInflater, parent, false)

    override fun init() {
        val urls = intent.getStringArrayListExtra(EXTRA_URLS) ?: arrayListOf()
        val keys = intent.getStringArrayListExtra(EXTRA_KEYS) ?: arrayListOf()
        val withCover = intent.getBooleanExtra(EXTRA_COVER, false)
        val models = ArrayList<ImageModel>()
        urls.forEachIndexed { i, url -> models.add(ImageModel.ImageBean(url, withCover && i == 0, keys.getOrNull(i))) }
        pagerAdapter = ImagePagerAdapter(
            models,
            { view, url -> lifecycleScope.launch(Dispatchers.IO) { loadImageCoroutine(url, this@ImageViewerActivity, view) } },
            { _, _, _ -> finish() },
            -1,
            this
        )
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.setCurrentItem(intent.getIntExtra(EXTRA_INDEX, 0), false)
    }

    override fun setupViews() {
        binding.actionDownload.visibility = View.GONE
        binding.actionDownload.setOnClickListener {
            setLoading(true)
            lifecycleScope.launch(Dispatchers.IO) { SaveGlideBitmapJob(this@ImageViewerActivity).run() }
        }
        val pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mPagePosition = position
                saveBitmap = null
                val model = pagerAdapter?.imageModels?.getOrNull(position) as? ImageModel.ImageBean ?: return
                ImageLoader.with(this@ImageViewerActivity).load(model.url).into(ImageLoadTarget(this@ImageViewerActivity))
            }
        }
        binding.viewPager.registerOnPageChangeCallback(pageCallback)
        pageCallback.onPageSelected(binding.viewPager.currentItem)
    }

    /** A loaded picture can be saved. */
    fun refresh() {
        binding.actionDownload.visibility = View.VISIBLE
        setLoading(false)
    }

    /** While saving (or once saved) the download action takes no taps. */
    fun setLoading(loading: Boolean) {
        binding.actionDownload.isEnabled = !loading
        binding.actionDownload.alpha = if (loading) 0.4f else 1f
    }

    fun fileName() = "news_image_${System.currentTimeMillis()}"

    companion object {
        private const val EXTRA_URLS = "image_urls"
        private const val EXTRA_KEYS = "image_keys"
        private const val EXTRA_INDEX = "image_index"
        private const val EXTRA_COVER = "image_cover"

        private val bitmaps = HashMap<String, Bitmap>()

        /** Keeps a bitmap already drawn on a detail page for the viewer. */
        fun show(key: String, bitmap: Bitmap?) {
            if (bitmap != null) bitmaps[key] = bitmap
        }

        fun showImage(key: String, bitmap: Bitmap?) = show(key, bitmap)

        fun getCachedBitmap(key: String?): Bitmap? = key?.let { bitmaps[it] }

        /** Drops the bitmaps kept for a detail page (keys starting with its context). */
        fun release(contextKey: String) {
            bitmaps.keys.removeAll { it.startsWith(contextKey) }
        }

        /** Reports that the picture at index of a news item was drawn, with the time it took. */
        fun reportImageLoaded(newsId: Long, index: Int, startTime: Long) {
            UpEventUtils.logEvent(
                "NewsDetail_Image_Loaded", "news_id", newsId.toString(), "index", index.toString(),
                "cost", (System.currentTimeMillis() - startTime).toString()
            )
        }

        /**
         * Opens the viewer on the pictures of news at index: its cover first when withCover,
         * then the pictures of its content. With withCover the content's pictures count from 1
         * (the cover's place is 0), also when the news has no cover to show.
         */
        fun start(context: Context, index: Int, news: News, withCover: Boolean) {
            val urls = ArrayList<String>()
            if (withCover && news.cover.isNotBlank()) urls.add(news.cover)
            val shift = if (withCover && urls.isEmpty()) 1 else 0
            news.imageContents?.let { urls.addAll(it) }
            if (urls.isEmpty()) return
            val keys = ArrayList(urls.indices.map { "${context}_${it + shift}" })
            val intent = Intent(context, ImageViewerActivity::class.java)
                .putStringArrayListExtra(EXTRA_URLS, urls)
                .putStringArrayListExtra(EXTRA_KEYS, keys)
                .putExtra(EXTRA_INDEX, (index - shift).coerceIn(0, urls.size - 1))
                .putExtra(EXTRA_COVER, withCover && shift == 0)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun jumpToImageViewerPage(context: Context, index: Int, news: News, withCover: Boolean) =
            start(context, index, news, withCover)
    }
}
