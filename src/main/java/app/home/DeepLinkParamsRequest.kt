/*
 * Builds the parameters for the special-news request. The view model's cityId goes in as token,
 * and a positive specialId from a deep link stored in MMKV is added as special_id. A stored link
 * that parses is deleted afterwards, so it shapes only one request.
 */
package app.home

import android.text.TextUtils
import app.api.LocalNewsApi
import json.JsonConverter
import com.telrenia.android.localnews.model.deeplink.DeepLinkData
import com.tencent.mmkv.MMKV

internal class DeepLinkParamsRequest(private val viewModel: NewsViewModel) :
    (LocalNewsApi) -> Any {


    override fun invoke(api: LocalNewsApi): Any {
        val map = HashMap<String, Any?>()
        map["token"] = viewModel.cityId
        // deeplink参数处理
        val deepLinkDataString =
            tryCatch({ MMKV.defaultMMKV().decodeString("deeplink_intent_data").orEmpty() }, "")
        val deepLinkData =
            tryCatch({ JsonConverter.getInstance().fromJson(deepLinkDataString, DeepLinkData::class.java) })
        deepLinkData?.run {
            val specialId = parameterMap?.get("specialId")
            if (!TextUtils.isEmpty(specialId)) {
                // Only a positive whole number is sent: "12" becomes 12, while "0", "-3" or "abc"
                // leave special_id out.
                specialId?.toIntOrNull()?.takeIf { it > 0 }?.run {
                    map["special_id"] = this
                }
            }
            // The key is removed whenever the data parsed, even when no usable specialId was
            // found.
            tryCatch({ MMKV.defaultMMKV().removeValueForKey("deeplink_intent_data") })
        }

        return api.getSpecialNews(map)
    }
}

/** The block's value, or [default] when it throws. */
private inline fun <T> tryCatch(block: () -> T, default: T? = null): T? = try {
    block()
} catch (e: Exception) {
    e.toString()
    default
}
