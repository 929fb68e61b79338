/*
 * Keeps a persistent count of news detail opens in the default MMKV store. It logs an AppsFlyer
 * event at set counts while the time since the first app open, read from the same store, is under
 * 48 hours.
 */
package app.newsdetail2

import app.deeplink.UpEventUtils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit

// checkAgent
class NewsOpenTracker : suspend (CoroutineScope) -> Unit {
    // Counts news detail opens and reports the 4th, 6th, 8th and 10th one
    // made within 48 hours of the first app launch
    override suspend fun invoke(scope: CoroutineScope) {
        // A failed read counts as 0, so the count becomes 1; for example, a stored 3 becomes 4.
        val count = try {
            MMKV.defaultMMKV()!!.decodeLong("last_open_news_count")
        } catch (e: Exception) {
            e.toString()
            0L
        } + 1

        try {
            MMKV.defaultMMKV()!!.encode("last_open_news_count", count)
        } catch (e: Exception) {
            e.toString()
        }

        // If this read fails, firstOpenTime is 0, the elapsed time is then far past 48 hours, and
        // no event is logged.
        val firstOpenTime = try {
            MMKV.defaultMMKV()!!.decodeLong("first_open_app_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }

        if (System.currentTimeMillis() - firstOpenTime < TimeUnit.HOURS.toMillis(48)) {
            // Other counts log nothing, and the counter keeps growing past 10.
            when (count) {
                4L -> UpEventUtils.logAppsFlyerEvent("Read48_NewsDetail_004")
                6L -> UpEventUtils.logAppsFlyerEvent("Read48_NewsDetail_006")
                8L -> UpEventUtils.logAppsFlyerEvent("Read48_NewsDetail_008")
                10L -> UpEventUtils.logAppsFlyerEvent("Read48_NewsDetail_010")
            }
        }
    }
}
