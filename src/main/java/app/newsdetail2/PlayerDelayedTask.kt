package app.newsdetail2

/** Asks the voice player's handler for the next progress update (see PlaybackProgressHandler). */
class PlayerDelayedTask(private val fragment: NewsContentFragment) : Runnable {
    override fun run() {
        fragment.mainHandler.sendEmptyMessage(0)
    }
}
