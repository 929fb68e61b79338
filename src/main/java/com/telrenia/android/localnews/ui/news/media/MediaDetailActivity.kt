package com.telrenia.android.localnews.ui.news.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import helper.NewsActionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A media outlet's page: its name and home page first, then the outlet's news held on the device.
 * A tap on the home page row opens it in the browser, on a news row the news.
 */
class MediaDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mediaId = intent.getIntExtra(EXTRA_MEDIA_ID, 0)
        val name = intent.getStringExtra(EXTRA_NAME) ?: ""
        val homeUrl = intent.getStringExtra(EXTRA_HOME_URL) ?: ""
        title = name
        lifecycleScope.launch {
            val news = withContext(Dispatchers.IO) {
                NewsDb.getInstance(applicationContext).getTopicDao().queryAllNews()
                    .filter { it.mediaId == mediaId }
                    .distinctBy { it.newsId }
            }
            val rows: List<Any> = listOfNotNull(homeUrl.takeIf { it.isNotBlank() }) + news
            MediaListScreen.show(this@MediaDetailActivity, rows, { row ->
                if (row is News) row.title else "$name · $row"
            }) { row ->
                if (row is News) NewsActionHelper.openNews(this@MediaDetailActivity, row, sourceTag = "Media")
                else openHomePage(row.toString())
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
