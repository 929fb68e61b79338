/*
 * OkHttp callback that parses a successful response body as a JSON object of string values and
 * stores it, re-serialized, under the MMKV key web_view_js_map, overwriting any earlier value.
 * Network failures, unsuccessful responses and parse errors leave the stored value unchanged.
 */
package app.news.task

import json.JsonConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.util.HashMap

class WebJsCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            if (!response.isSuccessful) {
                response.close()
                return
            }
            val body = response.body
            // string() consumes the body; a null body returns without storing.
            val json = body?.string() ?: return
            val type = object :
                TypeToken<HashMap<String, String?>?>() {}.type
            // A body that is not a JSON object of strings throws here and is swallowed by the
            // outer catch.
            val map: HashMap<String, String> = Gson().fromJson(json, type)
            var stringMap = ""
            var e: Exception? = null

            try {
                val mmkv = MMKV.defaultMMKV()
                // A serialization error is kept in e, and the write below is then skipped.
                stringMap = JsonConverter.getGson().toJson(map)
            } catch (e1: Exception) {
                e = e1
            }

            if (e == null) {
                try {
                    val mmkv = MMKV.defaultMMKV()
                    mmkv.encode(
                        "web_view_js_map",
                        stringMap
                    )
                } catch (e2: Exception) {
                    e2.toString()
                }
            } else {
                try {
                    e.toString()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
