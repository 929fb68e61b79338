/*
 * Signs outgoing requests with a shared set of headers and rewrites successful responses whose
 * bodies carry a sign_key and an encryp_buffer. intercept first gives a bodiless POST an empty
 * JSON body, then sets every entry from CommonHeaders.buildHeaders on the request and proceeds. A
 * successful body is buffered, parsed as BaseResponse<CryptRsp>, and passed with the current
 * user's id to NSZB.C. When that result's a is 0 and its b is non-empty, the body is replaced by a
 * plain envelope that holds b as data. The single CommonHeaders instance in the companion is also
 * used by TokenRefreshInterceptor to rebuild headers for retries.
 */
package network.interceptor

import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import app.api.UserCenter
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CryptRsp
import com.nszb.NSZB
import com.tencent.mmkv.MMKV
import device.DeviceInfo
import json.JsonConverter
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http.RealInterceptorChain
import org.json.JSONException
import org.json.JSONObject
import util.TimeZoneUtil
import network.NewsApiClient
import java.io.IOException
import java.nio.charset.Charset
import java.util.HashMap
import java.util.Locale

class SignInterceptor : Interceptor {

    /**
     * Has no state of its own, so each call produces its own nonce and timestamp.
     */
    class CommonHeaders {

        /**
         * 构建公用请求头
         */
        fun buildHeaders(originalUrl: String): Map<String, String> {
            // base is serialized even after a failure, so a JSONException partway through leaves
            // only the keys put before it.
            val base = JSONObject().apply {
                try {
                    val deviceId = DeviceInfo.getDeviceId(NewsApplication.appHelper.getInstance())
                    if (deviceId.isNullOrEmpty()) {
                        throw IllegalStateException("CommonHeaderInterceptor throw exception device_id is null.")
                    }
                    put("device_id", deviceId)
                    put("os", 1)
                    val androidDeviceModel = "${Build.BRAND} ${Build.MODEL}"
                    put("device_model", androidDeviceModel)
                    val locale =
                        currentLocale()
                    // A system locale for Portuguese in Brazil gives "pt_BR", and a locale with no
                    // country gives "pt_".
                    val sysLanguage = locale.language + "_" + locale.country
                    put("app_lang", "pt_br")
                    put("sys_lang", sysLanguage)
                    put("app_version", "10113000")
                    put("sys_version", Build.VERSION.RELEASE)
                    put("channel", "")
                    put("version_name", "1.13.0")
                    put("country", "BR")
                    put("time_zone", TimeZoneUtil.getTimeZone())
                    put("package_name", "com.example.android.reader.br")
                    put("guid", DeviceInfo.getGuid(NewsApplication.appHelper.getInstance()))
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    // device_id 为空时 base 为空对象
                }
            }.toString()
            val nonce = StringBuilder().apply {
                // 生成 10 位随机小写字母
                for (i in 0..9) {
                    // Math.random() lies in [0, 1), so this value runs from 97 to 122, the codes
                    // of 'a' to 'z'; for example, 0.5 gives 110, which is 'n'.
                    val random: Int = (Math.random() * 26 + 97).toInt() // 生成随机小写字母
                    append(random.toChar())
                }
            }.toString()

            val map = HashMap<String, String>()
            map["base"] = base
            // The same millisecond string goes into the header and into the signing call, so both
            // must come from this one read.
            val timestamp = System.currentTimeMillis().toString()
            map["timestamp"] = timestamp
            map["nonce"] = nonce
            val baseUrl = NewsApiClient.baseUrl
            val url = originalUrl
            val index = url.indexOf(baseUrl)
            // Starting at index + baseUrl.length - 1 keeps the last '/' of baseUrl, so with index 0 the
            // remainder begins with '/'. A negative index keeps the whole url.
            val apiPath = if (index >= 0) url.substring(index + baseUrl.length - 1, url.length) else url
            // The base, nonce and timestamp passed here are the same strings sent as headers. When
            // the result's a is not 0, sign and c_sign are left out and the request still goes
            // ahead.
            NSZB.B(base, nonce, timestamp, apiPath).apply {
                if (this.a == 0) {
                    map["sign"] = this.b
                    map["c_sign"] = this.c
                }
            }
            // Requests under /api/enter/init never get a token header.
            if (!apiPath.startsWith("/api/enter/init")) {
                // The token comes from the AuthModel JSON stored under key_auth_model. A missing
                // key yields "", which Gson turns into null, and malformed JSON throws into the
                // catch, so both cases end with no token header.
                val token: String = try {
                    val value =
                        JsonConverter.getGson().fromJson(
                            kotlin.runCatching {
                                MMKV.defaultMMKV().decodeString("key_auth_model")!!
                            }.getOrElse {
                                it.toString()
                                ""
                            },
                            AuthModel::class.java)?.token ?: ""
                    value
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                if (!TextUtils.isEmpty((token))) {
                    map["token"] = token
                }
            }

            return map
        }

        fun currentLocale(): Locale {
            // Reads the system-wide configuration rather than the app's Resources, so an app-level
            // locale override is not reflected here. The first entry of the locale list is the
            // user's top preference.
            val configuration = Resources.getSystem().configuration
            return configuration.locales[0]
        }
    }

    companion object {
        /**
         * One shared instance; it has no fields, so concurrent calls from different requests do
         * not interfere.
         */
        val headers: CommonHeaders = CommonHeaders()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain

        val originalRequest = realChain.request()
        // Elvis binds tighter than &&, so this reads as (length <= 0, or true when there is no
        // body) && (no content type). A POST with a null body, or with length 0 or unknown (-1)
        // and no media type, is sent with "{}" as JSON. An empty body that declares a content type
        // is left alone.
        val buildRequest =
            if (originalRequest.method == "POST" && (originalRequest.body?.contentLength()?.let { it <= 0 }
                    ?: true && originalRequest.body?.contentType() == null)) {
                originalRequest.newBuilder().post("{}".toRequestBody("application/json;charset=utf-8".toMediaType())).build()
            } else {
                originalRequest
            }
        // Headers are built from the full URL of the possibly rebuilt request, and header()
        // replaces any header already present under the same name.
        val map = headers.buildHeaders(buildRequest.url.toString())

        val requestBuilder = buildRequest.newBuilder()
        for ((key, value) in map) {
            requestBuilder.header(key, value)
        }
        val aNewRequest = requestBuilder.build()
        var response = realChain.proceed(aNewRequest)
        response.isSuccessful.toString()
        // Only 2xx responses are inspected; any other status is returned untouched.
        if (response.isSuccessful) {
            try {
                val responseBody = response.body
                if (responseBody != null) {
                    val source = responseBody.source()
                    // Reading from a clone of the buffered bytes leaves the original source
                    // unconsumed, so the response is still readable when no replacement happens.
                    source.request(Long.MAX_VALUE) // Buffer the entire body.
                    val buffer = source.buffer

                    // Falls back to the platform default charset only when the response has no
                    // content type.
                    var charset = Charset.defaultCharset()
                    val contentType = responseBody.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(charset)!!
                    }
                    val bufferClone = buffer.clone()
                    val readString = bufferClone.readString(bufferClone.size, charset)
                    val isEmpty = TextUtils.isEmpty(readString)
                    if (!isEmpty) {
                        // CryptRspType keeps the generic type argument for Gson. A body that is
                        // not JSON throws and lands in the outer catch, which leaves the response
                        // as it is.
                        val cryptResponse =
                            JsonConverter.getGson().fromJson<BaseResponse<CryptRsp>>(readString.toString(), CryptRspType().type)
                        val code = cryptResponse.code
                        val message = cryptResponse.message
                        val data = cryptResponse.data
                        // Uses the cached user; otherwise it decodes the user from key_auth_model
                        // and caches the result, possibly null, in UserCenter.user.
                        val user = UserCenter.user ?: run {
                            val userModel = try {
                                JsonConverter.getGson().fromJson(
                                    kotlin.runCatching {
                                        MMKV.defaultMMKV().decodeString("key_auth_model")!!
                                    }.getOrElse {
                                        it.toString()
                                        ""
                                    },
                                    AuthModel::class.java
                                )?.user
                            } catch (e: Exception) {
                                e.toString()
                                null
                            }
                            UserCenter.user = userModel
                            userModel
                        }
                        // All four values are required, so a body lacking either field, or a
                        // request with no known user, passes through unchanged.
                        if (data != null && data.sign_key != null && data.encryp_buffer != null && user != null) {
                            val signData = NSZB.C(data.sign_key, data.encryp_buffer, user.id.toString())

                            if (signData.a == 0 && !TextUtils.isEmpty(signData.b)) {
                                // signData.b is inserted raw, so it must itself be JSON text,
                                // while the message and request id are quoted. A null message
                                // becomes the string "null" through the template, giving
                                // "message": "null".
                                val plainJson = "{\"code\": ${code},\"message\": ${JSONObject.quote("${message}")},\"data\": ${signData.b},\"request_id\": ${JSONObject.quote("${cryptResponse.requestId}")}}"
                                try {
                                    val list = JSONObject(signData.b).optJSONArray("list")
                                    if (list != null) {
                                        val length = list.length()
                                        for (index in 0 until length) {
                                            val string = list.getString(index)
                                        }
                                    }
                                } catch (throwable: Throwable) {
                                    throwable.printStackTrace()
                                }
                                // The new body keeps the original content type.
                                val body = plainJson.toResponseBody(contentType)
                                response = response.newBuilder().body(body).build()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure here keeps the original response, whose body was read only through a
                // clone.
                e.printStackTrace()
                e.printStackTrace()
            }
        }
        return response
    }
}
