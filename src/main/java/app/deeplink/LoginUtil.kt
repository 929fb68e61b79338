/*
 * Wipes user-specific local data. It resets or removes MMKV and MmkvStore keys, deletes the temp
 * share image folder under cacheDir, deletes old bookmarks, resets NotificationHelper and, when
 * the stored media filter type is 1, clears media follow state and media news. Each direct MMKV
 * write has its own try, so one failing write doesn't stop the rest. The other steps have no such
 * guard, so an exception from one of them ends the cleanup at that point.
 */
package app.deeplink

import files.FileUtils
import app.dalrovio.DalroVioRepository
import app.news.repository.NewsRepository
import app.notify.NotificationHelper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.tencent.mmkv.MMKV
import java.io.File

object LoginUtil {
    /**
     * Created the first time LoginUtil is used; neither cleanup method reads it, and
     * cleanMediaFollow builds its own repository.
     */
    val newsDao = NewsRepository(NewsDb.getInstance(NewsApplication.appHelper.getContext()))


    suspend fun cleanData() {
        try {
            MMKV.defaultMMKV().encode("key_last_check_history_news_open_time", 0L)
        } catch (e: Exception) {
            e.toString()
        }
        try {
            MMKV.defaultMMKV().removeValueForKey("key_news_desk_widget_cache_info")
        } catch (e: Exception) {
            e.toString()
        }
        val context = NewsApplication.appHelper.getContext()
        FileUtils.delete(File(context.cacheDir.absolutePath + File.separator + "temp_share_image"))
        MmkvStore.putString("key_local_service", null)
        MmkvStore.putObject("key_consume_category", emptyList<Any>())

        // Media state is cleared only when this stored filter type equals 1; the request sequence
        // is reset before the follow data.
        if(MmkvStore.getInt("media_show_filter_type") == 1){
            MmkvStore.putInt("media_req_sequence", 0)
            cleanMediaFollow()
        }
        NewsDb.getInstance(NewsApplication.appHelper.getContext()).getBookmarkDao().deleteOldNews()
        try {
            MMKV.defaultMMKV().encode("key_category_last_update_time_v2", 0L)
        } catch (e: Exception) {
            e.toString()
        }
        NotificationHelper.reset()
        try {
            MMKV.defaultMMKV().removeValueForKey("history_select_city")
        } catch (e: Exception) {
            e.toString()
        }
        try {
            MMKV.defaultMMKV().removeValueForKey("key_for_open_screen_token")
        } catch (e: Exception) {
            e.toString()
        }
    }

    //清除媒体相关缓存
    suspend fun cleanMediaFollow() {
        //清空关注列表
        val list = DalroVioRepository.followList
        // Clears the follow list and its cache under the list's lock, so code that locks the same
        // list never sees one cleared without the other.
        synchronized(list) {
            list.clear()
            DalroVioRepository.followCache.clear()
        }
        try {
            MMKV.defaultMMKV().encode("key_media_fresh_time", 0L)
        } catch (e: Exception) {
            e.toString()
        }
        try {
            MMKV.defaultMMKV().encode("media_follow_req_sequence", 0L)
        } catch (e: Exception) {
            e.toString()
        }
        //清空媒体新闻列表
        NewsRepository(NewsDb.getInstance(NewsApplication.appHelper.getContext())).deleteMediaNews()
    }

}
