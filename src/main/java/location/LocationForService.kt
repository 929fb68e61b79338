/*
 * Asks the server which city a LocationReq falls in. run starts an async job on Dispatchers.IO
 * within the given scope and returns its Deferred. The job resolves to the first city in the
 * response list, after saving that city's iso under key_location_country.
 */
package location

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.network.req.LocationReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 根据定位信息向服务器查询城市
 */
internal class LocationForService(private val scope: CoroutineScope, private val request: LocationReq) {

    fun run() = scope.async(Dispatchers.IO) {
        val flow = ApiServiceHolder.safeApiCall { getCityLocation(request) }
        val response = flow.response?.data
        val exception = flow.error

        // Any API error or missing data resolves the Deferred to null rather than throwing.
        if (exception != null || response == null) {
            return@async null
        }
        // A null or empty list also gives null, and in that case no country is saved.
        return@async response.list?.firstOrNull()?.apply {
            // 保存定位城市所在国家
            this.let { bean ->
                try {
                    MMKV.defaultMMKV().encode("key_location_country", bean.iso)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
    }
}
