package app.news.task

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.tencent.mmkv.MMKV

/**
 * Refreshes the media the app knows: first the followed media (MediaFollowRefreshTask), then the
 * top media list, stored for the media screens. restart() is for a new account: the follow
 * cursor starts over.
 */
class NewsMediaRequestTask {

    companion object {
        fun start(callback: (() -> Unit)? = null) {
            MediaFollowRefreshTask.run(TopMediaRequestListener(NewsMediaRequestTask(), callback))
        }

        fun restart() {
            MMKV.defaultMMKV().removeValueForKey("media_follow_req_sequence")
            MMKV.defaultMMKV().removeValueForKey("media_follow_req_has_next")
            start()
        }

        suspend fun requestNewsMediaFlow(task: NewsMediaRequestTask) {
            val list = ApiServiceHolder.request { getTopMediaList() }.value?.data?.list ?: return
            val dao = NewsDb.getInstance(NewsApplication.getAppContext()).newsMediaDao()
            list.forEach { dao.insertMedia(it) }
        }
    }
}
