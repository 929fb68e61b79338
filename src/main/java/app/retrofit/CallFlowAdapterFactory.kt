/*
 * Retrofit factory that supplies CallFlowAdapter for service methods declared to return Flow<T>.
 * It uses T's upper bound as the response type the converters decode, and returns null for any
 * other return type so Retrofit tries the next factory.
 */
package app.retrofit

import kotlinx.coroutines.flow.Flow
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class CallFlowAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation?>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType: Class<Any?> = getRawType(returnType) as Class<Any?>
        if (rawType != Flow::class.java) {
            return null
        }
        val parameterUpperBound: Type = getParameterUpperBound(0, returnType as ParameterizedType)
        return CallFlowAdapter<Any?>(responseType=parameterUpperBound)
    }
}
