package network

import app.api.LocalNewsApi
import app.retrofit.CallFlowAdapterFactory
import json.JsonConverter
import network.interceptor.PutTimeoutInterceptor
import network.interceptor.SignInterceptor
import network.interceptor.TokenRefreshInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The news server's Retrofit client: OkHttp with the signing, token-refresh and PUT-timeout
 * interceptors, Gson answers, and Flow return types through CallFlowAdapterFactory.
 * The base URL is the system property [BASE_URL_PROPERTY] when it is set (runs and tests point
 * it at this machine), else [DEFAULT_BASE_URL]; the client is rebuilt when the property changes.
 */
object NewsApiClient {
    const val DEFAULT_BASE_URL = "https://api.sample-app.example/"
    const val BASE_URL_PROPERTY = "localnews.api.base_url"

    private var retrofit: Retrofit? = null

    val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotEmpty() } ?: DEFAULT_BASE_URL

    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(SignInterceptor())
            .addInterceptor(TokenRefreshInterceptor())
            .addInterceptor(PutTimeoutInterceptor())
            .build()
    }

    @Synchronized
    fun retrofit(): Retrofit {
        val base = baseUrl
        val current = retrofit
        if (current != null && current.baseUrl().toString() == base) return current
        return Retrofit.Builder()
            .baseUrl(base)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(JsonConverter.getGson()))
            .addCallAdapterFactory(CallFlowAdapterFactory())
            .build()
            .also { retrofit = it }
    }

    fun <T> create(service: Class<T>): T = retrofit().create(service)

    @JvmStatic
    val instance: LocalNewsApi
        get() = create(LocalNewsApi::class.java)
}
