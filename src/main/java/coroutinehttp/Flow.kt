package coroutinehttp

import android.util.Log
import com.common.android.coroutinehttp.lib.ApiException
import g8.ApiResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import network.NewsApiClient
import request.FlowConfig
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.flow.Flow as KFlow

/** What a one-shot request gives back: its answer, or the failure that stopped it. */
data class ApiResult<R>(val data: R?, val error: Throwable?) {
    val value: R? get() = data
    val response: R? get() = data
}

/**
 * Request helpers over the API service T (the interface named as the type argument), which
 * NewsApiClient builds on first use. requestFlow builds a request flow; the collect helpers
 * hand each answer's data to onSuccess, and an answer whose code is not 0 fails with
 * ApiException. The helpers that take a FlowConfig catch failures: those its filter calls
 * cancellations are dropped, the others are logged (logEnable) and handed to onError where
 * the helper takes one.
 */
abstract class Flow<T : Any> {
    @Suppress("UNCHECKED_CAST")
    private val serviceClass: Class<T> =
        (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>

    val api: T get() = NewsApiClient.create(serviceClass)

    val requester: Flow<T> get() = this
    val requestHelper: Flow<T> get() = this
    val client: Flow<T> get() = this
    val apiService: Flow<T> get() = this
    val INSTANCE: Flow<T> get() = this

    // One-shot requests: the block's answer, or the failure, never thrown (but cancellation).
    suspend fun <R> request(service: T, block: suspend T.(T) -> R): ApiResult<R> = try {
        ApiResult(block(service, service), null)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Log.w(TAG, "request failed", e)
        ApiResult(null, e)
    }

    suspend fun <R> request(block: suspend T.(T) -> R): ApiResult<R> = request(api, block)
    suspend fun <R> requestImp(block: suspend T.(T) -> R) = request(api, block)
    suspend fun <R> call(block: suspend T.(T) -> R) = request(api, block)
    suspend fun <R> safeCall(block: suspend T.(T) -> R) = request(api, block)
    suspend fun <R> safeRequest(block: suspend T.(T) -> R) = request(api, block)
    suspend fun <R> safeApiCall(apiCall: suspend T.(T) -> R) = request(api, apiCall)
    suspend fun <R> executeRequestWithWrapper(requestBlock: suspend T.(T) -> R) = request(api, requestBlock)

    // Request flows: the block runs when the flow is collected.
    fun <R> requestFlow(block: suspend T.(T) -> KFlow<R>): KFlow<R> = flow {
        val service = api
        emitAll(block(service, service))
    }

    fun <R> buildFlow(block: suspend T.(T) -> KFlow<R>) = requestFlow(block)

    // Collecting: each answer's data goes to onSuccess; a failed code throws ApiException.
    suspend fun <R> collectFlow(flow: KFlow<ApiResponse<R>>, onSuccess: suspend (R) -> Unit) {
        flow.collect { rsp ->
            if (!rsp.isCodeOk()) throw ApiException(rsp.code(), rsp.msg())
            onSuccess(rsp.data())
        }
    }

    suspend fun <R> collect(flow: KFlow<ApiResponse<R>>, onSuccess: suspend (R) -> Unit) = collectFlow(flow, onSuccess)
    suspend fun <R> collectResponse(flow: KFlow<ApiResponse<R>>, onSuccess: suspend (R) -> Unit = {}) = collectFlow(flow, onSuccess)
    suspend fun <R> collectResult(flow: KFlow<ApiResponse<R>>, onSuccess: suspend (R) -> Unit) = collectFlow(flow, onSuccess)
    suspend fun <R> executeWithResponse(flow: KFlow<ApiResponse<R>>, onSuccess: suspend (R) -> Unit) = collectFlow(flow, onSuccess)
    suspend fun <R> onSuccessLaunch(flow: KFlow<ApiResponse<R>>, block: suspend (R) -> Unit) = collectFlow(flow, block)
    suspend fun <R> requestFlow(flow: KFlow<ApiResponse<R>>, onSuccess: suspend (R) -> Unit) = collectFlow(flow, onSuccess)
    suspend fun <R> request(flow: KFlow<ApiResponse<R>>, onSuccess: suspend (R) -> Unit) = collectFlow(flow, onSuccess)

    suspend fun <R> collectFlow(
        flow: KFlow<ApiResponse<R>>,
        config: FlowConfig,
        onError: (Throwable) -> Unit = {},
        onSuccess: suspend (R) -> Unit,
    ) {
        try {
            collectFlow(flow, onSuccess)
        } catch (e: Throwable) {
            if (!config.shouldReport(e)) return
            if (config.logEnable) Log.w(TAG, "request failed", e)
            onError(e)
        }
    }

    suspend fun <R> collectWithConfig(
        flow: KFlow<ApiResponse<R>>, config: FlowConfig, onError: (Throwable) -> Unit = {}, onSuccess: suspend (R) -> Unit,
    ) = collectFlow(flow, config, onError, onSuccess)

    suspend fun <R> execute(
        flow: KFlow<ApiResponse<R>>, config: FlowConfig, onError: (Throwable) -> Unit = {}, onSuccess: suspend (R) -> Unit,
    ) = collectFlow(flow, config, onError, onSuccess)

    suspend fun <R> request(
        flow: KFlow<ApiResponse<R>>, config: FlowConfig, onError: (Throwable) -> Unit = {}, onSuccess: suspend (R) -> Unit,
    ) = collectFlow(flow, config, onError, onSuccess)

    suspend fun <R> collectRequest(
        flow: KFlow<ApiResponse<R>>, config: FlowConfig, onError: (Throwable) -> Unit = {}, onSuccess: suspend (R) -> Unit,
    ) = collectFlow(flow, config, onError, onSuccess)

    suspend fun <R> flowAutoConfig(
        flow: KFlow<ApiResponse<R>>, config: FlowConfig, onError: (Throwable) -> Unit = {}, onSuccess: suspend (R) -> Unit,
    ) = collectFlow(flow, config, onError, onSuccess)

    /**
     * Like collectFlow with a config, but onSuccess gets what transform takes from each answer,
     * and there is no onError: a failure is only logged, as the config says.
     */
    suspend fun <A : ApiResponse<*>, D> requestFlowAndCacheByServer(
        flow: KFlow<A>, config: FlowConfig, transform: (A) -> D, onSuccess: suspend (D) -> Unit,
    ) {
        try {
            flow.collect { rsp ->
                if (!rsp.isCodeOk()) throw ApiException(rsp.code(), rsp.msg())
                onSuccess(transform(rsp))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (config.shouldReport(e) && config.logEnable) Log.w(TAG, "request failed", e)
        }
    }

    /** Collects a request flow: each answer's data goes to onSuccess, any failure to onError. */
    suspend fun <R> KFlow<ApiResponse<R>>.launch(onError: (Throwable) -> Unit = {}, onSuccess: suspend (R) -> Unit) {
        try {
            collectFlow(this, onSuccess)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError(e)
        }
    }

    private companion object {
        const val TAG = "ApiRequest"
    }
}
