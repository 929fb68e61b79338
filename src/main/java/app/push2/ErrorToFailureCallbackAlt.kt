package app.push2

import com.telrenia.android.localnews.model.News

/**
 * Reports a failed request to the callback.
 */
class ErrorToFailureCallbackAlt(private val callback: ResultCallback<News>) : (Throwable) -> Unit {

    /**
     * Only onFailure is called, and the Throwable never reaches the callback.
     */
    override fun invoke(error: Throwable) {
        error.toString()
        callback.onFailure()
    }
}
