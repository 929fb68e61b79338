package share

import com.tencent.mmkv.MMKV

/** Remembers the news the user shared: news id and its publish time, kept in MMKV. */
class ShareRecorder private constructor() {

    fun recordShareNews(newsId: Long, publishTime: Long) {
        try {
            MMKV.defaultMMKV().encode("share_news_$newsId", publishTime)
        } catch (e: Exception) {
            e.toString()
        }
    }

    companion object {
        @JvmStatic
        val instance: ShareRecorder by lazy { ShareRecorder() }
    }
}
