/*
 * Re-authenticates and replays a request when it carries no token header or when the server
 * answers with code -8 or -5. intercept sends /api/enter/init paths straight to retryOrFallback.
 * For other requests without a token, it calls fetchAuthResponse, saves the result through
 * UserCenter.saveAuthModel and proceeds with headers rebuilt by buildRetryRequest. retryOrFallback
 * proceeds, peeks at the body for the code, and runs the same refresh on -8 or -5; a body it
 * cannot parse is reported to Firebase Crashlytics. refreshLock lets one thread refresh while the
 * others wait for it and then retry.
 */
package network.interceptor

import android.text.TextUtils
import app.api.ApiServiceHolder
import app.api.UserCenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.header.ApiClientException
import com.telrenia.android.localnews.network.header.ApiSever502Exception
import com.telrenia.android.localnews.network.header.ApiSeverException
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.tencent.mmkv.MMKV
import json.JsonConverter
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.readBomAsCharset
import okhttp3.internal.http.RealInterceptorChain
import okio.Buffer
import java.io.EOFException
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock

/**
 * token失效时刷新token并重新获取数据
 */
class TokenRefreshInterceptor : Interceptor {

    /**
     * Scoped to this interceptor instance. Because return runs before finally, the refreshing
     * thread still holds the lock while its replayed request proceeds, so waiting threads resume
     * only after that response arrives.
     */
    val refreshLock = ReentrantLock()

    override fun intercept(chain: Interceptor.Chain): Response {
        val chain = chain as RealInterceptorChain
        val originalRequest = chain.request()
        val path = originalRequest.url.toUrl().path
        // Init calls are not refreshed up front, but retryOrFallback still inspects their response
        // codes.
        if (path.startsWith("/api/enter/init"))
            return retryOrFallback(chain, originalRequest)

        val headers = originalRequest.headers
        val finalRequest = if (TextUtils.isEmpty((headers["token"]))) {
            // tryLock does not block: the first thread refreshes, and any other thread takes the
            // else branch and waits.
            if (refreshLock.tryLock()) {
                try {
                    val rsp = fetchAuthResponse()
                    if (rsp != null) {
                        // An init that itself answers -8 or -5 gives up and sends the request
                        // unchanged, skipping the code check in retryOrFallback.
                        if (rsp.code == -8 || rsp.code == -5) {
                            return chain.proceed(originalRequest)
                        }
                        val rspData = rsp.data ?: return chain.proceed(originalRequest)
                        rspData.toString()
                        UserCenter.saveAuthModel(rspData)
                        rspData.token
                        // buildRetryRequest starts from chain.request(), the same original
                        // request, and replaces its headers, including the token that buildHeaders
                        // reads afresh from key_auth_model.
                        val newRequest = buildRetryRequest(chain)
                        return chain.proceed(newRequest)
                    }
                } catch (e: Exception) {
                    // Any exception, including a failed init call, falls back to the original
                    // request, and finally still releases the lock.
                    return chain.proceed(originalRequest)
                } finally {
                    refreshLock.unlock()
                }
                // Reached only when fetchAuthResponse returned null, meaning the init response had
                // no parsed body.
                return retryOrFallback(
                    chain,
                    originalRequest
                )
            } else {
                // lock() blocks until the refreshing thread calls unlock, and the immediate unlock
                // only serves that wait. Headers are then rebuilt with whatever token is stored by
                // that point.
                refreshLock.lock()
                refreshLock.unlock()
                val newRequest = buildRetryRequest(chain)
                return chain.proceed(newRequest)
            }
        } else {
            originalRequest
        }
        // Requests that already carry a token go through the response-code check.
        return retryOrFallback(chain, finalRequest)
    }

    /**
     * Runs the init call synchronously on the calling thread, and an IOException from execute()
     * propagates to the caller's catch. Retrofit's body() is null for a non-2xx response.
     */
    fun fetchAuthResponse(): BaseResponse<AuthModel>? {
        val thirdModel = try {
            JsonConverter.getGson().fromJson(
                kotlin.runCatching {
                    MMKV.defaultMMKV().decodeString(
                        "third_auth_key"
                    )!!
                }.getOrElse {
                    it.toString()
                    ""
                },
                ThirdAuthModel::class.java
            )
        } catch (e: Exception) {
            e.toString()
            null
        }
        // The login type comes from the ThirdAuthModel JSON stored under third_auth_key. Type 2
        // picks createFacebook and 3 picks createGoogle; any other type, or a missing or
        // unreadable record (Gson returns null for ""), gives createDef.
        val initType = if (thirdModel != null) {
            when (thirdModel.type) {
                2 -> InitType.createFacebook()
                3 -> InitType.createGoogle()
                else -> InitType.createDef()
            }
        } else {
            InitType.createDef()
        }
        return ApiServiceHolder.api.initEnterCall(initType)
            .execute().body()
    }

    /**
     * Copies the current request and overwrites it with freshly built headers, keeping the method
     * and body. Here buildHeaders receives only the URL path, not the full URL as in
     * SignInterceptor.
     */
    fun buildRetryRequest(chain: Interceptor.Chain): Request {
        val realChain = chain as RealInterceptorChain
        val originalRequest = realChain.request()
        val originalUrl = originalRequest.url.toUrl().path
        val builder = originalRequest.newBuilder()
        val map = SignInterceptor.headers.buildHeaders(originalRequest.url.toUrl().path)
        val arrayList = ArrayList<Request.Builder>(map.size)
        for ((key, value) in map) {
            builder.header(key, value)
            arrayList.add(builder)
        }
        builder.method(originalRequest.method, originalRequest.body)
        return builder.build()
    }

    /**
     * 判断异常，尝试触发登录
     */
    @Throws(IOException::class)
    fun retryOrFallback(
        chain: Interceptor.Chain,
        request: Request
    ): Response {
        // The first response is returned in every case except when a refresh produces a replayed
        // one.
        val realChain = chain as RealInterceptorChain
        val response = realChain.proceed(request)
        // Throws IllegalStateException if the response has no body.
        val responseBody = checkNotNull(response.body)
        // 从 peek 的 source 复制完整 body，原响应仍可读取
        val source = responseBody.source().peek()
        val buffer = Buffer()
        // peek() reads ahead without consuming, so the caller later reads the same bytes, and
        // request(Long.MAX_VALUE) loads the whole body.
        source.request(Long.MAX_VALUE)
        // minOf with Long.MAX_VALUE is just the buffered size. The loop copies that many bytes and
        // throws EOFException if the source ends first.
        var byteCount = minOf(Long.MAX_VALUE, source.buffer.size)
        while (byteCount > 0L) {
            val read = source.read(buffer, byteCount)
            if (read == -1L) {
                throw EOFException()
            }
            byteCount -= read
        }
        val contentType = responseBody.contentType()
        val readString = buffer.use {
            // Uses the content type's charset, else UTF-8, and a byte-order mark in the body
            // overrides both.
            val charset = contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
            val bodyCharset = buffer.readBomAsCharset(charset)
            val readString = buffer.readString(buffer.size, bodyCharset)
            readString
        }
        if (!TextUtils.isEmpty((readString))) {
            try {
                val path = request.url.toUrl().path
                // Parsed as a raw BaseResponse only to read code; a body that is not a JSON object
                // throws into the reporting catch below.
                val base =
                    JsonConverter.getGson().fromJson(
                        readString,
                        BaseResponse::class.java
                    )
                if (base.code == -8 || base.code == -5) {
                    if (refreshLock.tryLock()) {
                        try {
                            val rsp = fetchAuthResponse()
                                ?: return response
                            if (rsp.code == -8 || rsp.code == -5) {
                                return response
                            }
                            val rspData = rsp.data
                                ?: return response
                            rspData.toString()
                            UserCenter.saveAuthModel(rspData)
                            rspData.token
                            // Replays the original request with rebuilt headers through the rest
                            // of the chain, and its response is returned without another check.
                            return realChain.proceed(buildRetryRequest(chain))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return response
                        } finally {
                            refreshLock.unlock()
                        }
                    } else {
                        // Same waiting pattern as in intercept: wait for the refresh to finish,
                        // then replay.
                        refreshLock.lock()
                        refreshLock.unlock()
                        return realChain.proceed(buildRetryRequest(chain))
                    }
                }
            } catch (e: Exception) {
                // Exceptions that escape the code check, such as a parse failure or a failed
                // replay by a waiting thread, are logged here with the user, path and body. The
                // response is still returned as received.
                e.printStackTrace()
                // 上传日志
                try {
                    val path = request.url.toUrl().path
                    val instance = FirebaseCrashlytics.getInstance()
                    instance.setCustomKey(
                        "User",
                        (UserCenter.user ?: run {
                            val userModel = try {
                                JsonConverter.getGson().fromJson(
                                    kotlin.runCatching {
                                        MMKV.defaultMMKV().decodeString(
                                            "key_auth_model"
                                        )!!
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
                        })?.toString() ?: ""
                    )
                    instance.log("requestApi: $path, response json: $readString")
                    val code = response.code
                    // 502 is tested before the 5xx range, so 502 records ApiSever502Exception, 503
                    // records ApiSeverException, 404 records ApiClientException, and 200 records
                    // the original exception.
                    if (code == 502) {
                        instance.recordException(ApiSever502Exception(e.message))
                    } else if (code in 500..599) {
                        instance.recordException(ApiSeverException(e.message))
                    } else if (code in 400..499) {
                        instance.recordException(ApiClientException(e.message))
                    } else {
                        instance.recordException(e)
                    }
                    return response
                } catch (e1: Exception) {
                    // A failure while reporting still returns the response.
                    e1.printStackTrace()
                    return response
                }
            }
        }
        return response
    }
}
