/*
 * Decides whether a failure from a LocalNewsApi call counts as a network error. onError returns
 * that verdict, and onException runs the same check. I/O failures count, including one that is the
 * direct cause of a CancellationException; ApiException and anything else do not.
 */
package app.api

import com.common.android.coroutinehttp.lib.ApiException
import coroutinehttp.RetryPolicy
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class RetryErrorPolicy : RetryPolicy<LocalNewsApi> {
    override fun onError(error: Throwable): Boolean {
        error.toString()
        return isNetworkError(error)
    }

    /**
     * SocketTimeoutException and UnknownHostException are IOException subclasses, so the
     * IOException branch alone gives the same answers. ApiException is reached only for errors
     * that are not IOException.
     */
    fun isNetworkError(error: Throwable): Boolean {
        return when {
            error is SocketTimeoutException -> true
            error is UnknownHostException -> true
            error is IOException -> true
            error is ApiException -> false
            // Only one level of cause is examined. A cancellation with no cause falls to else and
            // is treated as non-network.
            error is CancellationException && error.cause != null -> {
                error.toString()
                val e = error.cause
                when {
                    e is SocketTimeoutException -> {
                        error.cause.toString()
                        true
                    }
                    e is UnknownHostException -> {
                        error.cause.toString()
                        true
                    }
                    e is IOException -> {
                        error.cause.toString()
                        true
                    }
                    else -> {
                        error.cause.toString()
                        false
                    }
                }
            }
            else -> {
                error.toString()
                false
            }
        }
    }

    override fun onException(exception: Exception) {
        isNetworkError(exception)
    }
}
