package network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.util.concurrent.TimeUnit

class PutTimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        // Only PUT requests (uploads) proceed on a chain with longer timeouts. All other methods
        // proceed on the given chain.
        return if (realChain.request().method == "PUT") {
            // PUT requests proceed on a reconfigured chain
            realChain.withConnectTimeout(60, TimeUnit.SECONDS).withReadTimeout(60, TimeUnit.SECONDS)
                .withWriteTimeout(60, TimeUnit.SECONDS).proceed(realChain.request())
        } else {
            realChain.proceed(realChain.request())
        }
    }
}
