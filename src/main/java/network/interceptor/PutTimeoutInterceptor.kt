package network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class PutTimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val chain1 = chain as RealInterceptorChain
        // Only PUT requests proceed through the chain reached via e().f().b(). All other methods
        // proceed on the given chain.
        return if (chain1.request().method == "PUT") {
            // PUT requests proceed on a reconfigured chain
            (chain1.e() as RealInterceptorChain).f().b().proceed(chain1.request())
        } else {
            chain1.proceed(chain1.request())
        }
    }
}
