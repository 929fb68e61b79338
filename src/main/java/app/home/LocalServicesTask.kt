/*
 * Requests the local services list for the city given by CityLocator. When the list is non-empty,
 * it stores the whole response as Gson JSON in the default MMKV instance. An empty list leaves the
 * stored value as it was. The error callback only turns the error into a string, and any exception
 * thrown around the collection is caught and printed.
 */
package app.home

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.network.req.CityReq
import com.telrenia.android.localnews.network.rsp.LocalServiceResp
import com.tencent.mmkv.MMKV
import json.JsonConverter
import location.CityLocator
import request.CancellationFilter
import request.FlowConfig
import java.util.concurrent.CancellationException

/**
 * Fetches the local services list from the server and caches it in MMKV.
 */
suspend fun getLocalServicesFromNet() {
    try {
        ApiServiceHolder.collectWithConfig(
            ApiServiceHolder.requestFlow { getLocalService(CityReq(CityLocator.getCityStateText(), CityLocator.getServiceCityId())) },
            FlowConfig(true, object : CancellationFilter {
                override fun isCancellation(e: Throwable): Boolean {
                    return e is CancellationException
                }
            }),
            { it.toString() }
        ) { card: LocalServiceResp ->
            if (card.list.isNotEmpty()) {
                card.list.toString()
                try {
                    MMKV.defaultMMKV()
                    val json = JsonConverter.getGson().toJson(card)
                    try {
                        // Each successful non-empty response overwrites the earlier JSON under
                        // this same key.
                        MMKV.defaultMMKV().encode("key_local_service", json)
                    } catch (e: Exception) {
                        e.toString()
                    }
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
