/*
 * Launches block in this scope and keeps a JobLifecycleObserver built from that job registered on
 * the given lifecycle until the job completes.
 */
package app.deeplink

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun LifecycleCoroutineScope.launchWhenPaused(
    lifecycle: Lifecycle,
    block: suspend () -> Unit
): Job {
    val runnerJob = launch {
        block()
    }
    val cancelLifecycleObserver = JobLifecycleObserver(runnerJob)
    lifecycle.addObserver(cancelLifecycleObserver)
    // Runs when the job completes for any reason, so the observer is removed on normal completion,
    // on failure and on cancellation.
    runnerJob.invokeOnCompletion {
        lifecycle.removeObserver(cancelLifecycleObserver)
    }
    return runnerJob
}
