/*
 * Lists the media outlets the user follows, read again on every resume, so an outlet followed or
 * unfollowed elsewhere shows up on return. The database read runs on the IO dispatcher inside
 * lifecycleScope. MediaListScreen then shows the list with each row labelled by mediaName, and a
 * tap opens MediaDetailActivity with the outlet's id, name, icon and home url.
 */
package com.telrenia.android.localnews.ui.me.follow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.news.media.MediaListScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The media outlets the user follows; a tap opens the outlet's page. */
class FollowedMediaActivity : AppCompatActivity() {

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            val media = withContext(Dispatchers.IO) {
                NewsDb.getInstance(applicationContext).getReadDao().getFollowedMediaList()
            }
            // Runs on the main thread once the read has returned.
            MediaListScreen.show(this@FollowedMediaActivity, media, { it.mediaName }) {
                MediaDetailActivity.start(this@FollowedMediaActivity, it.mediaId, it.mediaName, it.iconUrl, it.homeUrl)
            }
        }
    }

    companion object {
        /** from names the screen it was opened from, for the statistics. */
        @JvmStatic
        fun start(activity: Activity, from: String) {
            activity.startActivity(Intent(activity, FollowedMediaActivity::class.java).putExtra("from", from))
        }
    }
}
