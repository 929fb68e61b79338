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
        fun start(context: Context) {
            context.startService(Intent(context, NoticeService::class.java))
        }
    }
}
