package app.notice2

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

class NoticeService : Service() {

    /**
     * Binding always returns null, so this service can only be started.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /** Starts the service; from the background the system may refuse, and nothing starts. */
        fun start(context: Context) {
            try {
                context.startService(Intent(context, NoticeService::class.java))
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }
}
