/*
 * Implements the view callbacks with empty bodies and treats only CancellationException as a
 * cancellation; the companion holds one shared NO_DECISION value.
 */
package app.newsdetail2

import db.Decision
import request.CancellationFilter
import ll.ViewCallback
import android.view.View
import java.util.concurrent.CancellationException

class NoOpCallback : ViewCallback, CancellationFilter {
    /**
     * Subclasses count too, including coroutine cancellations, which extend this class.
     */
    override fun isCancellation(e: Throwable): Boolean = e is CancellationException

    override fun onBind(view: View) {
    }

    override fun onShow() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onHide() {
    }

    override fun onDestroy() {
    }

    companion object {
        val NO_DECISION = Decision("NO_DECISION", 2)
    }
}
