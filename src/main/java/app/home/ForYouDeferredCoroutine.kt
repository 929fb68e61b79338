/*
 * Suspending block that runs the view model's loadForYouTop when it is launched.
 */
package app.home

import kotlinx.coroutines.CoroutineScope

class ForYouDeferredCoroutine(val this_: NewsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        this_.loadForYouTop()
    }
}
