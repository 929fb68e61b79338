/*
 * Requests a logout through the shared requester and reports the outcome in expressLoginLiveData.
 * collectFlow runs the request flow with this FlowConfig. One callback posts false and the
 * trailing callback posts true.
 */
package app.home

import app.api.ApiServiceHolder
import request.CancellationFilter
import request.FlowConfig
import java.util.concurrent.CancellationException

class DeleteAccountTask(private val viewModel: ThirdAuthViewModel) {
    suspend fun invokeSuspend() {
        val requester = ApiServiceHolder.requester
        requester.collectFlow(
            requester.requestFlow {
                logout()
            },
            FlowConfig(true, object :
                CancellationFilter {
                // A cancelled request is not reported as a failure
                override fun isCancellation(e: Throwable): Boolean {
                    // Coroutine cancellation also matches here, because kotlinx.coroutines'
                    // CancellationException is this same JVM class.
                    return e is CancellationException
                }
            }),
            {
                viewModel.expressLoginLiveData.postValue(false)
            }
        ) {
            viewModel.expressLoginLiveData.postValue(true)
        }
    }
}
