package com.telrenia.android.localnews.ui.news.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.api.ApiServiceHolder
import com.telrenia.android.localnews.network.req.NewsMediaPageReq
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import helper.NewsActionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A media outlet's page: its name and home page first, then the outlet's news from the server.
 * A tap on the home page row opens it in the browser, on a news row the news.
 */
class MediaDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mediaId = intent.getIntExtra(EXTRA_MEDIA_ID, 0)
        val name = intent.getStringExtra(EXTRA_NAME) ?: ""
        title = name
        lifecycleScope.launch {
            // The media's page from the server: the media itself and its news.
            val page = withContext(Dispatchers.IO) {
                ApiServiceHolder.safeRequest { it.getNewsMediaPage(NewsMediaPageReq(mediaId)) }.response?.data
            }
            // The media's row first (its name and home page), then its news.
            val rows: List<Any> = listOfNotNull(page?.media) + page?.list.orEmpty()
            MediaListScreen.show(this@MediaDetailActivity, rows, { row ->
                if (row is News) row.title else (row as NewsMedia).let { "${it.mediaName} · ${it.homeUrl}" }
            }) { row ->
                if (row is News) NewsActionHelper.openNews(this@MediaDetailActivity, row, sourceTag = "Media")
                else openHomePage((row as NewsMedia).homeUrl)
            }
        }
    }

    private fun openHomePage(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val EXTRA_MEDIA_ID = "media_id"
        const val EXTRA_NAME = "media_name"
        const val EXTRA_ICON_URL = "media_icon_url"
        const val EXTRA_HOME_URL = "media_home_url"

        @JvmStatic
        fun start(activity: Activity, mediaId: Int, name: String?, iconUrl: String?, homeUrl: String?) {
            activity.startActivity(
                Intent(activity, MediaDetailActivity::class.java)
                    .putExtra(EXTRA_MEDIA_ID, mediaId)
                    .putExtra(EXTRA_NAME, name)
                    .putExtra(EXTRA_ICON_URL, iconUrl)
                    .putExtra(EXTRA_HOME_URL, homeUrl)
            )
        }
    }
}
