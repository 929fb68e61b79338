/*
 * Opens a deep-linked news item in the main activity at most once, guarded by a boolean flag
 * stored under deep_link_livedata in the default MMKV store.
 */
package app.base

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV

class DeepLinkNewsAction(private val activity: MainActivity) : (News?) -> Unit {
    override fun invoke(news: News?) {
        // A failed read counts as not yet processed.
        val alreadyProcessed = try {
            MMKV.defaultMMKV().decodeBool("deep_link_livedata", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        
        if (alreadyProcessed) {
            return
        }
        
        // The flag is set before the news opens, so later calls return early even if this open
        // fails. A failed write is ignored.
        try {
            MMKV.defaultMMKV().encode("deep_link_livedata", true)
        } catch (e: Exception) {
            e.toString()
        }
        
        activity.openNewsDetail(news, 100016, "")
    }
}
