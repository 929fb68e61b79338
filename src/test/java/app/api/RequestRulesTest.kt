/*
 * Checks two request rules under Robolectric: which throwables RetryErrorPolicy.onError answers
 * true for, and how ApiServiceHolder.collectFlow splits a flow's outcome between its error and
 * success callbacks under a FlowConfig. The two tests share no state; each builds its own policy
 * or config and feeds it hand-made throwables or one-item flows.
 */
package app.api

import com.common.android.coroutinehttp.lib.ApiException
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import request.CancellationFilter
import request.FlowConfig
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

/** The rules the requests rest on: what counts as a network error, what reaches onError. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RequestRulesTest {
    @Test
    fun networkErrorsAreRetriedServerErrorsAreNot() {
        val policy = RetryErrorPolicy()
        // A timeout is a network error, so the policy answers true.
        assertTrue(policy.onError(SocketTimeoutException()))
        // A server-side ApiException, here with code -1, is not retried.
        assertFalse(policy.onError(ApiException(-1, "bad")))
        // The Flow call adapter ends failed calls as a cancellation that keeps the cause.
        assertTrue(policy.onError(CancellationException("x").apply { initCause(IOException()) }))
        // The same cancellation without a cause answers false, so the decision follows the cause
        // and not the cancellation type itself.
        assertFalse(policy.onError(CancellationException("x")))
    }

    @Test
    fun aFailedCodeReachesOnErrorAndCancellationsAreDropped() = runBlocking {
        // The filter matches every CancellationException, marking it as one to drop instead of
        // passing it to onError.
        val config = FlowConfig(true, CancellationFilter { it is CancellationException })
        val errors = mutableListOf<Throwable>()
        val got = mutableListOf<String>()
        // Code 0 counts as success: the response's data "a" goes to the success callback.
        ApiServiceHolder.collectFlow(flowOf(BaseResponse(0, "ok", "a", "r1")), config, { errors += it }) { got += it }
        // A non-zero code, here -8, is turned into an ApiException carrying that code and sent to
        // the error callback.
        ApiServiceHolder.collectFlow(flowOf(BaseResponse(-8, "expired", "b", "r2")), config, { errors += it }) { got += it }
        // The thrown cancellation matches the filter, so it reaches neither list.
        ApiServiceHolder.collectFlow(flow<BaseResponse<String>> { throw CancellationException("gone") }, config, { errors += it }) { got += it }
        assertEquals(listOf("a"), got)
        // single() also proves the cancellation added nothing to errors.
        assertEquals(-8, (errors.single() as ApiException).code)
    }
}
