package app.news.task

import app.deeplink.CoroutineScopes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TopMediaRequestListener(val task: NewsMediaRequestTask, val callback: (() -> Unit)?) :
    MediaFollowRefreshTask.RefreshListener {
    override fun onFinished() {
        // Starts a coroutine on the refresh task's dispatcher with the shared error handler, so
        // onFinished returns without waiting for the request.
        CoroutineScope(MediaFollowRefreshTask.dispatcher + CoroutineScopes.errorHandler).launch {
            NewsMediaRequestTask.requestNewsMediaFlow(task)
            // Runs after requestNewsMediaFlow returns; a null callback is skipped.
            callback?.invoke()
        }
    }
}
