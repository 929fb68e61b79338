/*
 * Requests special-topic info and posts it to the view model when the response has a name. Request
 * parameters start with an empty token. They gain special-topic fields only when the deep-link
 * data stored in MMKV parses and carries a positive specialId. The request and its handlers go
 * through ApiServiceHolder with a FlowConfig whose filter treats
 * java.util.concurrent.CancellationException as cancellation. Any throwable escaping collection is
 * printed and swallowed.
 */
package app.home

import android.text.TextUtils
import app.api.ApiServiceHolder
import request.CancellationFilter
import request.FlowConfig
import json.JsonConverter
import com.telrenia.android.localnews.model.deeplink.DeepLinkData
import com.telrenia.android.localnews.network.rsp.TopicInfoResp
import com.tencent.mmkv.MMKV
import java.util.HashMap
import java.util.concurrent.CancellationException

class TopicNameLoader(
    private val viewModel: NewsViewModel
) {

    suspend fun load() {
        try {
            ApiServiceHolder.collectFlow(
                ApiServiceHolder.requestFlow {
                    val param = HashMap<String, Any?>()
                    param["token"] = ""
                    // A missing or unreadable stored string falls back to empty, and a parse
                    // failure below gives null, which skips the deep-link fields.
                    val intentDataStr = try {
                        MMKV.defaultMMKV()
                            .decodeString("deeplink_intent_data")
                    } catch (e: Exception) {
                        e.toString()
                        null
                    } ?: ""
                    val intentData = try {
                        JsonConverter.getGson()
                            .fromJson(intentDataStr, DeepLinkData::class.java)
                    } catch (e: Exception) {
                        e.toString()
                        null
                    }
                    intentData?.let {
                        var specialIdStr = it.parameterMap?.get("specialId")
                        if (!TextUtils.isEmpty(specialIdStr)) {
                            // Example: "12" adds special_id, deep_link, is_deeplink and channel.
                            // "abc" becomes 0 and "-3" stays negative, so neither adds any field.
                            val specialId = specialIdStr?.toIntOrNull() ?: 0
                            if (specialId > 0) {
                                param["special_id"] = specialId
                                param["deep_link"] = it.deepLink
                                param["is_deeplink"] = 1
                                param["channel"] = it.apiType()
                            }
                        }
                    }
                    getSpecialNewsWithType(param)
                },
                FlowConfig(true, object : CancellationFilter {
                    override fun isCancellation(e: Throwable): Boolean {
                        return e is CancellationException
                    }
                }),
                {},
                { resp ->
                    if (!resp.name.isNullOrEmpty()) {
                        // Reached only for a non-empty name, so other responses leave
                        // topicInfoLiveData unchanged.
                        viewModel.topicInfoLiveData.postValue(resp)
                    }
                }
            )
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
