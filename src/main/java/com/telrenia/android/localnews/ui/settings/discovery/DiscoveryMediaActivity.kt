/*
 * On each resume, reads media from the local database on the IO dispatcher and rebuilds the screen
 * through MediaListScreen. Tapping a row opens that outlet's MediaDetailActivity.
 */
package com.telrenia.android.localnews.ui.settings.discovery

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

/** Media outlets to discover: the recommended ones the user does not follow yet. */
class DiscoveryMediaActivity : AppCompatActivity() {

    /**
     * Reloading on every resume picks up database changes made while another screen was on top.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            val media = withContext(Dispatchers.IO) {
                val dao = NewsDb.getInstance(applicationContext).getReadDao()
                // Recommended media are shown when any exist. Only when there are none does it
                // fall back to at most LIMIT (50) unfollowed ones.
                dao.getRecommendedMedia(recommend = 1).ifEmpty { dao.getUnfollowedMedia(LIMIT) }
            }
            MediaListScreen.show(this@DiscoveryMediaActivity, media, { it.mediaName }) {
                MediaDetailActivity.start(this@DiscoveryMediaActivity, it.mediaId, it.mediaName, it.iconUrl, it.homeUrl)
            }
        }
    }

    companion object {
        private const val LIMIT = 50
        @JvmStatic
        fun start(activity: Activity?) {
            // A null activity starts nothing.
            activity ?: return
            activity.startActivity(Intent(activity, DiscoveryMediaActivity::class.java))
        }
    }
}
